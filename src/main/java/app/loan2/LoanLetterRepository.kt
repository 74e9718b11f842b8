/*
 * Connects loan screens to the letter endpoints, the GraphQL loans query, the verification-order
 * mutation and the loan repository's caches. Methods that take a Loan send its guid in the
 * application slot when its type is LOAN_APP, and in the loan slot otherwise. Most network calls
 * are subscribed on the IO scheduler and observed on the main thread. loadLoan races the memory
 * cache, disk cache and network for one Loan2 and records the winner through LastLoanSaver. All
 * cached loan state belongs to LoanRepository; this class keeps none of its own.
 */
package app.loan2

import app.api.ApiServices
import app.customform.LoanForm
import app.drawing.DateUtils2
import app.drawing.JsonUtils
import app.drawing.ioMaybe
import app.drawing.logMaybe
import app.drawing.toMaybe
import app.graphql.AppUserLoansAndAppsQuery
import app.graphql.OrderVoaMutation
import app.hermes.VerificationOrderFormType
import app.hermes.VerificationOrderOwnerType
import app.loan.AbstractLoan
import app.loan.AppraisalHistoryEvent
import app.loan.LetterParameterResponse
import app.loan.Loan
import app.loan.Loan2
import app.loan.LoanType
import app.loan.RefreshPair
import app.loans.LastLoanSaver
import app.loans.LoanRepository
import app.loans.UncachedLoanFilter
import app.loans.UncachedLoanIdFilter
import app.logging.AnalyticsTracker
import app.prefs.StringPref
import app.session.PermissionChecker
import app.drawing.StringUtils
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.rx2.Rx2Apollo
import com.ralmetia.GlobalApplication
import com.ralmetia.core.exceptions.NotConnectedException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import push.MessageRequest
import unnamed.ShareSearchResult
import app.strings.CustomStrings
import java.util.Date

class LoanLetterRepository
constructor(
        private val application: GlobalApplication,
        private val customResources: CustomStrings,
        private val snServiceProvider: ApiServices,
        private val loansRepository: LoanRepository,
        private val logUtils: AnalyticsTracker,
        private val userPermissions: PermissionChecker
) {
    companion object

    // Flattens the query response into a single list: converted loans first, then converted loan
    // applications. Entries without a fragment are dropped. Example: two loans and one app give
    // three items for a non-partner and two items for a partner.
    private fun toLoanItems(resp: ApolloResponse<*>): List<AbstractLoan> {
        // The cast is to a nullable type, so a response with no data gives an empty list.
        val loadAppUserLoans = resp.data as AppUserLoansAndAppsQuery.AppUserLoansAndAppsData?

        val loansList = loadAppUserLoans
                ?.app_user
                ?.loans
                ?.filter {
                    it?.loanFragment != null
                }?.mapNotNull { it?.loanFragment }
                ?.map { ShareSearchResult.Converter.toLocalLoan(it) }
                ?: listOf()

        val loansAppList = when {
            // Partners get loans only; their loan applications are never converted.
            !userPermissions.isPartner() -> loadAppUserLoans
                    ?.app_user
                    ?.loanApps
                    ?.filter {
                        it?.loanAppFragment != null
                    }?.mapNotNull { it?.loanAppFragment }
                    ?.map { ShareSearchResult.Converter.toLoanApp(it) }
                    ?: listOf()
            else -> listOf()
        }
        return loansList.plus(loansAppList)
    }

    private fun logError(e: Throwable) {
        e.printStackTrace()
        logUtils.recordError(e)
    }

    // The loan's guid goes into exactly one of guid and appGuid, and the other stays null; a null
    // loan sends both as null.
    fun sendLetterEmail(letterType: String, form: LoanForm, loanID: Loan?): Maybe<LetterParameterResponse> {
        var guid: String? = null
        val appGuid: String?
        if (loanID?.loanType == LoanType.LOAN_APP) {
            appGuid = loanID.guid
        } else {
            guid = loanID?.guid
            appGuid = null
        }

        // This mutates the caller's form, so the same LoanForm object afterwards holds today's
        // formatted date under "date".
        form.put("date", DateUtils2.formatDate(Date()))

        return snServiceProvider.service
                .sendLetterEmailParameters(letterType, guid, appGuid, form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    // firstElement keeps only the first response the flowable emits, so later cache or network
    // updates from Apollo are not delivered.
    fun fetchLetters(appUserGuid: String): Maybe<List<AbstractLoan>> {
        return Rx2Apollo.flowable(snServiceProvider
                .graphQlClient
                .query(AppUserLoansAndAppsQuery(appUserGuid)))
                .map { resp -> toLoanItems(resp) }.firstElement().ioMaybe()

    }

    fun getLetterTerm(letterType: String): String {
        // Only "pre_approval" has its own term; "prequal" and any unknown type both resolve to the
        // pre_qual_term string.
        return when (letterType) {
            "pre_approval" -> customResources.getString("pre_approval_term")
            "prequal" -> customResources.getString("pre_qual_term")
            else -> customResources.getString("pre_qual_term")
        }
    }

    // Uses the same LOAN_APP guid split as sendLetterEmail before requesting the letter's input
    // fields.
    fun fetchLetterForm(letterType: String, loanID: Loan?): Single<LoanForm> {
        var guid: String?
        guid = null
        val appGuid: String?

        if (loanID?.loanType == LoanType.LOAN_APP) {
            appGuid = loanID.guid
        } else {
            guid = loanID?.guid
            appGuid = null
        }

        return snServiceProvider.service
                .getLetterInputs(letterType, guid, appGuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun loadLoan(inputID: Loan?, forceReload: Boolean = false): Maybe<Loan2> {
        // With no usable id, this falls back to the last saved loan guid, or to an empty guid when
        // nothing is saved.
        val loanId = if (inputID == null || !inputID.hasGuid()) {
            Loan(LoanType.LOAN, loansRepository.prefs().getString(StringPref.LAST_LOAN_GUID) ?: "")
        } else inputID

        // Both cache sources pass through filters built from forceReload and the repository.
        val fromMemoryCache = loansRepository.memoryCache().get(loanId.guid).toMaybe()
                .filter(UncachedLoanFilter(forceReload, loansRepository))
                .logMaybe("LOAN_RETRIEVED", "FROM MEMORY")

        val fromCache = Maybe.just(loanId)
                .filter(UncachedLoanIdFilter(forceReload, loansRepository))
                .flatMap { loansRepository.cache().getLoan(it) }
                .doOnSuccess {
                    // A disk hit is copied into the memory cache, so the next call can be served
                    // from memory.
                    loansRepository.memoryCache().put(it)
                }
                .logMaybe("LOAN_RETRIEVED", "FROM DISK")

        // merge subscribes to memory, disk and network together, and firstElement takes the first
        // Loan2 any of them emits. Other AbstractLoan types are filtered out, so the result is
        // empty if no source yields a Loan2.
        return Maybe.merge(fromMemoryCache,
                fromCache,
                loansRepository.fetchLoan(loanId).logMaybe("LOAN_RETRIEVED", "FROM NETWORK")
        )
                .filter(object : Predicate<AbstractLoan> {
                    override fun test(t: AbstractLoan): Boolean {
                        return t is Loan2
                    }
                })
                .cast(Loan2::class.java)
                .firstElement()
                .doOnSuccess(LastLoanSaver(loansRepository))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    // Fire-and-forget: a null event or blank guid makes no request, and errors are printed and
    // swallowed by logAndContinue.
    fun cancelLetter(event: AppraisalHistoryEvent?) {
        if (event != null && !StringUtils.isBlank(event.appraisalHistoryGuid)) {

            snServiceProvider.service.markAppraisalHistoryItemRead(event.appraisalHistoryGuid)
                    .subscribeOn(Schedulers.io())
                    .onErrorComplete { logAndContinue(it) }
                    .subscribe()
        }
    }

    fun submitApplication(pair: RefreshPair, values: JSONObject): Single<Boolean> {
        return when {
            // When offline, the call fails at once with NotConnectedException and no mutation is
            // sent.
            application.isNetworkAvailable() -> {
                val partnerType = when {
                    // A loan id takes priority over an application id; with neither, the owner
                    // type is UNKNOWN__ and the guid is empty.
                    pair.loanId != null -> VerificationOrderOwnerType.LOAN
                    pair.loanAppId != null -> VerificationOrderOwnerType.USER_LOAN_APP
                    else -> VerificationOrderOwnerType.UNKNOWN__
                }

                val guid = pair.loanId?.guid ?: pair.loanAppId?.guid ?: ""

                // Every field is read from values by the key shown, and street2 is wrapped as
                // present so it is sent as given.
                val verificationOrder = VerificationOrderFormType(
                        JsonUtils.getString(values, "email"),
                        JsonUtils.getString(values, "first_name"),
                        JsonUtils.getString(values, "last_name"),
                        JsonUtils.getString(values, "ssn"),
                        JsonUtils.getString(values, "dob"),
                        JsonUtils.getString(values, "street1"),
                        Optional.Present(JsonUtils.getString(values, "street2")),
                        JsonUtils.getString(values, "city"),
                        JsonUtils.getString(values, "state"),
                        JsonUtils.getString(values, "zip"),
                        JsonUtils.getString(values, "phone")
                )

                // singleOrError turns a flowable that emits no response, or more than one, into an
                // error.
                Rx2Apollo.flowable(snServiceProvider.graphQlClient
                        .mutation(
                                OrderVoaMutation(partnerType, guid, verificationOrder
                        )))
                        .singleOrError()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { resp ->
                            val voaResp = resp.data
                            // Missing data, a missing order or a missing success flag all count as
                            // false.
                            voaResp?.voaOrderWithForm?.success ?: false

                        }.doOnError { logError(it) }
                        .onErrorReturn { false }

            }
            else -> Single.error(NotConnectedException())
        }
    }


    fun sendMessage(id: Loan?, message: String?): Completable {
        // A null or empty message is rejected before the network check.
        return if (message.isNullOrEmpty()) {
            Completable.error(IllegalArgumentException("Message cannot be empty"))
        } else {
            when {
                application.isNetworkAvailable() -> {
                    val request = when {
                        // For an application, the guid goes in the second slot and the loan slot
                        // is null.
                        id?.loanType == LoanType.LOAN_APP -> MessageRequest(null, id.guid, message)
                        else -> MessageRequest(id?.guid, null, message)

                    }
                    snServiceProvider.service.sendMessageRequest(request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())

                }
                else -> Completable.error(NotConnectedException())
            }
        }
    }

    // A null loan is ignored. Otherwise the serialized map is reset and the loan is saved, without
    // waiting for the save to finish.
    fun deleteLetter(loan: AbstractLoan?) {
        loan?.let {
            loananer ->
            loananer.resetSerializedMap()
            loansRepository.saveLoan(loananer).ignoreElement().subscribe()
        }
    }

    // Returning true tells onErrorComplete to swallow the error so the Completable completes
    // normally.
    private fun logAndContinue(error: Throwable): Boolean {
        error.printStackTrace()
        return true
    }

    fun loadLoans(forceReload: Boolean = false): Maybe<Loan2> {
        // A null id makes loadLoan use the last saved loan guid.
        return loadLoan(null, forceReload)
    }

    fun clearCache() {
        loansRepository.clearAll()
    }
}
