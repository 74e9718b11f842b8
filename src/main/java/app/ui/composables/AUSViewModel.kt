/*
 * Holds the state behind the AUS screens for one loan or loan application and fetches it over
 * GraphQL. loadLoan must come first: it stores the loan, which every later query reads through
 * loanGuids, builds a status row per permitted provider and loads the borrowers for the loan type.
 * Each network call goes through tryLaunch on the IO dispatcher with a success block and an error
 * block, and writes its result into the Compose state lists or the nav bar flow that the screens
 * read. Running a provider orders a run, then polls updateAUSProviderStatus until that provider's
 * row leaves RUNNING.
 */
package app.ui.composables

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.aus.AusFinding
import app.aus.BorrowerChoice
import app.aus.FindingItem
import app.aus.RunState
import app.drawing.getString
import app.drawing.tryLaunch
import app.graphql.AusFindingQuery
import app.graphql.AusFindingsQuery
import app.graphql.AusStateQuery
import app.graphql.GetAUSLoanBorrowersQuery
import app.graphql.GetAusLoanAppBorrowersQuery
import app.graphql.OrderAusMutation
import app.hermes.AusProvider
import app.loan.Loan
import app.loan.LoanType
import app.mapper.LoanMappers
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.res.R as LR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import loan.graphql.AUSLoanBorrowerFragment
import loan.graphql.BorrowerFragment
import loan.graphql.AusFinding as ObjectOrder
import loan.graphql.AusFindingLite as ObjectOrderLite

class AUSViewModel(app: Application) : SNBaseViewModel(app) {
    init {
        GlobalApplication.component.inject(this)
    }

    /**
     * Set only by loadLoan; as a lateinit property, reading it in loanGuids or the borrower
     * queries before loadLoan throws UninitializedPropertyAccessException.
     */
    private lateinit var loanID: Loan

    val loanSubtitle = mutableStateOf("")
    val loanTitle = mutableStateOf(getString(LR.string.aus_unknown))
    val borrowerNames = mutableStateListOf<String>()

    /**
     * Exposed as a flow with a private setter, so callers change it only through updateNavBar,
     * which copies the current NavBarState.
     */
    var navBarState = MutableStateFlow(NavBarState())
        private set
    val selectedTab = mutableStateOf(0)
    val selectedBorrowers = mutableStateListOf<BorrowerChoice>()

    /**
     * One row per provider the user may use, DU before LPA; rows are located by providerType and
     * replaced whole rather than edited.
     */
    val providerStatuses = mutableStateListOf<FindingItem>()

    val isRunning = MutableStateFlow(false)
    val findings = mutableListOf<AusFinding>()
    val selectedFinding = mutableStateOf<AusFinding?>(null)

    /**
     * Shared by all providers, so it holds only the message from whichever error was marked last.
     */
    val errorMessage = mutableStateOf("")

    // The recommendations that the recommendations screen lists, filled from the finding tapped.
    private val recommendationsShown = mutableStateListOf<String>()

    /**
     * Returns the live state list rather than a copy, so a caller that fills it updates the
     * recommendations screen directly.
     */
    fun getSelectedRecommendations(): MutableList<String> = recommendationsShown

    /**
     * The previous finding's detail screen: the back arrow shows; the activity always has its
     * close button and no logo, so those two are not kept.
     */
    fun updateNavBar(showBackButton: Boolean, showCloseButton: Boolean, showLogo: Boolean) =
        updateNavBar(showBackIcon = showBackButton)

    /**
     * Every parameter defaults to the field's current value, so a call such as
     * updateNavBar(subtitle = x) changes only the subtitle; update applies the copy against the
     * latest state.
     */
    fun updateNavBar(
        title: String = navBarState.value.title,
        subtitle: String = navBarState.value.subtitle,
        showBackIcon: Boolean = navBarState.value.showBackIcon,
        showElevation: Boolean = navBarState.value.showElevation,
        showTabs: Boolean = navBarState.value.showTabs
    ) {
        navBarState.update {
            it.copy(
                title = title,
                subtitle = subtitle,
                showBackIcon = showBackIcon,
                showElevation = showElevation,
                showTabs = showTabs)
        }
    }

    /**
     * Provider rows are rebuilt first; borrowers are then loaded by loan type, LOAN and
     * REMOTE_LOAN through the loan query, LOAN_APP through the loan app query, and any other type
     * loads none.
     */
    fun loadLoan(abstractLoanID: Loan) {
        loanID = abstractLoanID
        initProviderStatuses()
        when (loanID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> initAUSLoanBorrowers()
            LoanType.LOAN_APP -> initAUSLoanAppBorrowers()
            else -> {}
        }
    }

    fun runAUSForProvider(providerType: AusProviderType) {
        val index = providerStatuses.indexOfFirst { it.providerType == providerType }
        // Marked RUNNING before the order is sent, which is the state the polling loop below waits
        // on.
        providerStatuses[index] = providerStatuses[index].copy(runState = RunState.RUNNING)
        this.tryLaunch(
            Dispatchers.IO,
            {
                val (loanGuid, loanAppGuid) = loanGuids()
                val runResponse =
                    snServiceProvider.graphQlClient
                        .mutation(
                            OrderAusMutation(
                                loanAppGuid = Optional.Present(loanAppGuid),
                                loanGuid = Optional.Present(loanGuid),
                                provider = providerType.toAusType()))
                        .execute()

                // GraphQL errors arrive in the response rather than as exceptions; the first
                // message is shown and polling is skipped.
                val runErrors = runResponse.errors
                if (!runErrors.isNullOrEmpty()) {
                    markProviderError(providerType, runErrors.firstOrNull()?.message ?: "")
                    return@tryLaunch
                }

                // Poll the provider status until the run finishes or the retries run out.
                var waitTime = 20_000L
                var retries = 0
                // Worked through: the first pass waits 20,000 ms (retries is 0), the second 20,005
                // ms, the third 20,015 ms, as each pass adds 5 ms times the retry count; at most
                // 21 passes run. updateAUSProviderStatus replaces the row at this index, which is
                // what lets this check see a state other than RUNNING, and each refresh is
                // followed by a further 1,000 ms delay before the check.
                while (providerStatuses[index].runState == RunState.RUNNING && retries <= 20) {
                    waitTime += retries * 5L
                    delay(waitTime)
                    retries++
                    updateAUSProviderStatus(providerType)
                    delay(1_000L)
                }
            },
            { e -> markProviderError(providerType, e.message.toString()).also { handleError(e) } })
    }

    private fun initProviderStatuses() {
        val statuses = mutableListOf<FindingItem>()
        // Each provider appears only when its permission is held, so the list may have zero, one
        // or two rows.
        if (userPermissions.hasPermission("du_enabled")) {
            statuses += FindingItem(AusProviderType.DU, RunState.LOADING, null)
        }
        if (userPermissions.hasPermission("lpa_enabled")) {
            statuses += FindingItem(AusProviderType.LPA, RunState.LOADING, null)
        }
        // The list is filled before the refreshes start because each refresh finds its row by
        // providerType.
        providerStatuses.clear()
        providerStatuses.addAll(statuses)
        providerStatuses.forEach { updateAUSProviderStatus(it.providerType) }
    }

    private fun markProviderError(providerType: AusProviderType, message: String) {
        val index = providerStatuses.indexOfFirst { it.providerType == providerType }
        // The new row keeps only the provider and the ERROR state, dropping any finding the row
        // held.
        providerStatuses[index] = FindingItem(providerType, RunState.ERROR)
        errorMessage.value = message
    }

    private fun ObjectOrder.toLoanDetails(): AusFinding = LoanMappers.toAusFinding(this)

    private fun ObjectOrderLite.toBasicLoanDetails(): AusFinding =
        LoanMappers.toBasicAusFinding(this)

    /**
     * Queries the latest finding for the provider and replaces its row: NOT_RUN when there is
     * none, otherwise the mapped finding, its status and the size of getListQuery, 0 when absent.
     */
    private fun updateAUSProviderStatus(providerType: AusProviderType) {
        this.tryLaunch(
            Dispatchers.IO,
            {
                val (loanGuid, loanAppGuid) = loanGuids()
                val response =
                    snServiceProvider.graphQlClient
                        .query(
                            AusStateQuery(
                                loanAppGuid = Optional.Present(loanAppGuid),
                                loanGuid = Optional.Present(loanGuid),
                                provider = providerType.toAusType()))
                        .execute()

                val errors = response.errors
                if (!errors.isNullOrEmpty()) {
                    markProviderError(providerType, errors.firstOrNull()?.message ?: "")
                    return@tryLaunch
                }

                // Get last run state.
                val finding = response.data?.latestFinding
                val status =
                    if (finding == null) {
                        FindingItem(
                            providerType,
                            RunState.NOT_RUN,
                        )
                    } else {
                        // The status is taken from the mapped finding, so it is null when
                        // latestFinding carries no ausFinding.
                        val loanDetails = finding.ausFinding?.toLoanDetails()
                        FindingItem(
                            providerType,
                            loanDetails?.status,
                            loanDetails,
                            response.data?.getListQuery?.size ?: 0)
                    }

                val index = providerStatuses.indexOfFirst { it.providerType == providerType }
                providerStatuses[index] = status
            },
            { e -> markProviderError(providerType, e.message.toString()).also { handleError(e) } })
    }

    /**
     * Borrower and co-borrower may each be missing; listOfNotNull keeps only those present, so the
     * selection holds zero to two entries. This path updates the nav bar subtitle but leaves
     * loanTitle and loanSubtitle as they were.
     */
    private fun initAUSLoanAppBorrowers() {
        this.tryLaunch(
            Dispatchers.IO,
            {
                val borrowers =
                    snServiceProvider.graphQlClient
                        .query(GetAusLoanAppBorrowersQuery(loanID.guid))
                        .execute()
                val borrower = borrowers.data?.userLoanApp?.borrower?.aUSLoanAppBorrowerFragment
                val coBorrower = borrowers.data?.userLoanApp?.coBorrower?.aUSLoanAppBorrowerFragment
                val bor = borrower?.toBorrowerChoice()
                val coBor = coBorrower?.toBorrowerChoice()
                selectedBorrowers.clear()
                selectedBorrowers.addAll(listOfNotNull(bor, coBor))
                updateNavBar(subtitle = joinSelectedBorrowerNames())
            },
            { e ->
                run { handleError(e) }
            })
    }

    private fun AUSLoanBorrowerFragment.toBorrowerChoice(): BorrowerChoice {
        return BorrowerChoice.fromLoanBorrower(this)
    }

    private fun BorrowerFragment.toBorrowerChoice(): BorrowerChoice {
        return BorrowerChoice.fromLoanAppBorrower(this)
    }

    /**
     * Works like the loan application path, and also sets loanTitle from the loan purpose and
     * loanSubtitle from the loan number, each empty when missing.
     */
    private fun initAUSLoanBorrowers() {
        this.tryLaunch(
            Dispatchers.IO,
            {
                val borrowers =
                    snServiceProvider.graphQlClient
                        .query(GetAUSLoanBorrowersQuery(loanID.guid))
                        .execute()
                val loan = borrowers.data?.loan
                val borrower = loan?.borrower?.aUSLoanBorrowerFragment
                val coBorrower = loan?.coBorrower?.aUSLoanBorrowerFragment
                val bor = borrower?.toBorrowerChoice()
                val coBor = coBorrower?.toBorrowerChoice()

                selectedBorrowers.clear()
                selectedBorrowers.addAll(listOfNotNull(bor, coBor))
                loanTitle.value = loan?.loanPurpose ?: ""
                loanSubtitle.value = loan?.loanNumber ?: ""

                updateNavBar(subtitle = joinSelectedBorrowerNames())
            },
            { e ->
                run { handleError(e) }
            })
    }

    /**
     * Replaces findings with the lite list for the provider; a failure marks that provider's row
     * ERROR as well as reaching handleError.
     */
    fun loadAllPreviousAUSFindings(providerType: AusProviderType) {
        this.tryLaunch(
            Dispatchers.IO,
            {
                val (loanGuid, loanAppGuid) = loanGuids()
                val response =
                    snServiceProvider.graphQlClient
                        .query(
                            AusFindingsQuery(
                                loanAppGuid = Optional.Present(loanAppGuid),
                                loanGuid = Optional.Present(loanGuid),
                                provider = providerType.toAusType()))
                        .execute()
                // When data or listQuery is null the block is skipped and the previous findings
                // stay in place.
                response.data?.listQuery?.map { it.ausFindingLite.toBasicLoanDetails() }?.also {
                    val items = it
                    findings.clear()
                    findings.addAll(items)
                }
            },
            { e -> markProviderError(providerType, e.message.toString()).also { handleError(e) } })
    }

    /**
     * selectedFinding becomes null when the record or its ausFinding is missing; failures only
     * reach handleError and leave provider rows alone.
     */
    fun loadSingleAUSFinding(guid: String) {
        this.tryLaunch(
            Dispatchers.IO,
            {
                val response = snServiceProvider.graphQlClient.query(AusFindingQuery(guid)).execute()
                selectedFinding.value = response.data?.ausFindingRecord?.ausFinding?.toLoanDetails()
            },
            { e -> handleError(e) })
    }

    /**
     * One-to-one mapping to the GraphQL provider enum; the when is exhaustive, so a new provider
     * type needs a branch here.
     */
    private fun AusProviderType.toAusType(): AusProvider {
        return when (this) {
            AusProviderType.DU -> AusProvider.DU
            AusProviderType.LPA -> AusProvider.LPA
        }
    }

    /**
     * Exactly one slot carries loanID.guid, chosen by loan type: a LOAN or REMOTE_LOAN with guid g
     * yields (g, ""), a LOAN_APP yields ("", g), and any other type yields both empty.
     */
    private fun loanGuids(): Pair<String, String> {
        val (loanGuid, loanAppGuid) =
            when (loanID.loanType) {
                LoanType.LOAN, LoanType.REMOTE_LOAN -> {
                    loanID.guid to ""
                }
                LoanType.LOAN_APP -> {
                    "" to loanID.guid
                }
                else -> {
                    "" to ""
                }
            }
        return loanGuid to loanAppGuid
    }

    /**
     * The defaults describe the initial bar: title AUS, empty subtitle, no back icon, no
     * elevation, tabs shown.
     */
    data class NavBarState(
        val title: String = "AUS",
        val subtitle: String = "",
        val showBackIcon: Boolean = false,
        val showElevation: Boolean = false,
        val showTabs: Boolean = true,
    )

    /**
     * Joins in selection order, borrower before co-borrower: names A and B give "A & B", one name
     * gives itself, and no selection gives an empty string.
     */
    fun joinSelectedBorrowerNames(): String {
        return selectedBorrowers.joinToString(" & ") { it.name }
    }

    /**
     * displayName holds the full provider name for display, while toAusType maps each value to the
     * GraphQL provider.
     */
    enum class AusProviderType(val displayName: String) {
        DU("Desktop Underwriter"),
        LPA("Loan Product Advisor")
    }
}
