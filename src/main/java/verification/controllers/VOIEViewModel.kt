/*
 * Runs the VOIE ordering flow for each borrower of one loan or loan application, keeping one
 * VOIEStateData LiveData per borrower position. setOwner must be called first. It stores the Loan,
 * queries the borrower and co-borrower, publishes them through borrowers, and adds the
 * per-position states. Each later call takes a position and sends the loan GUID or the loan-app
 * GUID, chosen by loanType. It runs a GraphQL query or mutation and writes the resulting state
 * into that position's LiveData, where observers registered through observeStates receive it.
 * fetchVOIEOrder maps the existing orders to a display state and, when there are none, goes on to
 * load the order form.
 */
package verification.controllers

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.drawing.DateUtils2
import app.drawing.isTruthy
import app.drawing.setValue
import app.drawing.tryAsync
import app.graphql.ApproveVoieMutation
import app.graphql.GetVOIELoanAppDetailsQuery
import app.graphql.GetVOIEOrdersQuery
import app.graphql.GetVoieLoanDetailsQuery
import app.graphql.GetVoieOrderFormDataQuery
import app.graphql.LoanDocQuery
import app.graphql.OrderVoieMutation
import app.graphql.RefreshVoieMutation
import app.graphql.SendReminderEmailVoieMutation
import app.hermes.BorrowerType
import app.hermes.OrderVOIEInput
import app.loan.Loan
import app.loan.LoanDoc
import app.loan.LoanType
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.verification.models.VOIEBorrower
import com.ralmetia.verification.models.VOIEOrder
import com.ralmetia.verification.models.VOIEOrderFormData
import com.ralmetia.verification.models.VOIEStateData
import kotlinx.coroutines.Dispatchers

class VOIEViewModel(app: Application) : SNBaseViewModel(app) {
    init {
        GlobalApplication.component.inject(this)
    }

    /**
     * Set only by setOwner. loadVOIEOrder, placeOrder and loadOrderFormData read it, so calling
     * them first throws UninitializedPropertyAccessException.
     */
    private lateinit var ownerID: Loan

    // One state per borrower position
    private val orderStates = ArrayList<MutableLiveData<VOIEStateData>>()

    /**
     * Index 0 holds the borrower and index 1 the co-borrower. An entry is null when the response
     * lacked that person's fragment.
     */
    private val borrowersData = MutableLiveData<List<VOIEBorrower?>>()
    val borrowers: LiveData<List<VOIEBorrower?>> = borrowersData

    private fun orderVOIE(
        borrowerPosition: Int,
        orderData: OrderVOIEInput,
        loanGuid: String?,
        loanAppGuid: String?
    ) {
        // The servicer guid and borrower type are read on the calling thread before the IO work
        // starts.
        val servicerProfileGuid = userPermissions.getContact().guid
        val borrowerType = borrowerType(borrowerPosition)
        tryAsync(this, Dispatchers.IO, {
            val orderResponse = snServiceProvider.graphQlClient.mutation(
                OrderVoieMutation(
                    servicerProfileGuid,
                    loanGuid.orEmpty(),
                    loanAppGuid.orEmpty(),
                    borrowerType,
                    Optional.Present(orderData)
                )
            ).execute()
            // A present report with success gives VOIEOrderSuccess. The name can be null if
            // borrowers are not loaded or that entry is null. A missing report or a failed report
            // both give "Order Failed".
            val fragment = orderResponse.data?.verificationVoieOrderReport?.let {
                if (it.success) {
                    VOIEStateData.VOIEOrderSuccess(borrowersData.value?.get(borrowerPosition)?.name)
                } else {
                    VOIEStateData.VOIEBreakingError("Order Failed")
                }
            } ?: VOIEStateData.VOIEBreakingError("Order Failed")
            orderStates[borrowerPosition] setValue fragment
        }, {
            // This failure path writes the same error as an unsuccessful report, so observers
            // cannot tell the two apart.
            orderStates[borrowerPosition] setValue VOIEStateData.VOIEBreakingError("Order Failed")
        })
    }

    private fun borrowerType(borrowerPosition: Int): BorrowerType {
        // Only position 0 is the borrower. Every other position, including out-of-range ones, maps
        // to CO_BORROWER.
        return if (borrowerPosition == 0) BorrowerType.BORROWER else BorrowerType.CO_BORROWER
    }

    private fun loadBorrowersFor(loan: Loan) {
        when (loan.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> loadBorrowersForLoan(loan.guid)
            LoanType.LOAN_APP -> loadBorrowersForLoanApp(loan.guid)
            // With no loan type, nothing is queried and no states are added.
            null -> {
            }
        }
    }

    fun loadVOIEOrder(position: Int) {
        when (ownerID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> fetchVOIEOrder(position, ownerID.guid, null)
            LoanType.LOAN_APP -> fetchVOIEOrder(position, null, ownerID.guid)
            null -> {
            }
        }
    }

    private fun loadOrderFormData(position: Int) {
        when (ownerID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> fetchOrderFormData(position, ownerID.guid, null)
            LoanType.LOAN_APP -> fetchOrderFormData(position, null, ownerID.guid)
            null -> {
            }
        }
    }

    fun setOwner(ownerID: Loan) {
        this.ownerID = ownerID
        loadBorrowersFor(ownerID)
    }

    /**
     * Positions 0 and 1 observe a single state. Any other position attaches the same block to
     * every state. States must already exist, because the borrower load is what adds them.
     */
    fun observeStates(position: Int, lifecycleOwner: LifecycleOwner, block: (VOIEStateData) -> Unit) {
        when (position) {
            0 -> orderStates[0].observe(lifecycleOwner) { block(it) }
            1 -> orderStates[1].observe(lifecycleOwner) { block(it) }
            else -> orderStates.forEach { state -> state.observe(lifecycleOwner, block) }
        }
    }

    fun placeOrder(position: Int, orderData: OrderVOIEInput) {
        when (ownerID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> orderVOIE(position, orderData, ownerID.guid, null)
            LoanType.LOAN_APP -> orderVOIE(position, orderData, null, ownerID.guid)
            null -> {
            }
        }
    }

    private fun loadBorrowersForLoan(loanGuid: String) {
        launchJob {
            val response = snServiceProvider.graphQlClient.query(
                GetVoieLoanDetailsQuery(loanGuid)
            ).execute()
            val loan = response.data?.loan
            val borrower = loan?.borrower?.vOIELoanBorrowerFragment?.let { VOIEBorrower.fromLoanBorrower(it) }
            val coBorrower = loan?.coBorrower?.coBorrowerFragment?.let { VOIEBorrower.fromLoanBorrower(it) }
            // The list always has two entries, even when both are null.
            val borrowers = listOf(borrower, coBorrower)
            borrowersData setValue borrowers
            // Adds one state per entry, so two per load. Calling setOwner again appends two more,
            // and positions 0 and 1 still address the first pair.
            borrowers.indices.forEach { _ -> orderStates.add(MutableLiveData()) }
        }
    }

    private fun loadBorrowersForLoanApp(loanAppGuid: String) {
        launchJob {
            val response = snServiceProvider.graphQlClient.query(
                GetVOIELoanAppDetailsQuery(loanAppGuid)
            ).execute()
            val loanApp = response.data?.userLoanApp
            val borrower = loanApp?.borrower?.vOIELoanAppBorrowerFragment?.let { VOIEBorrower.fromLoanAppBorrower(it) }
            val coBorrower = loanApp?.coBorrower?.vOIELoanAppBorrowerFragment?.let { VOIEBorrower.fromLoanAppBorrower(it) }
            val borrowers = listOf(borrower, coBorrower)
            borrowersData setValue borrowers
            borrowers.indices.forEach { _ -> orderStates.add(MutableLiveData()) }
        }
    }

    /**
     * Both GUIDs are wrapped in Optional.Present even when null, so the query sends an explicit
     * null instead of leaving the argument out.
     */
    private fun fetchVOIEOrder(position: Int, loanGuid: String?, loanAppGuid: String?) {
        launchJob {
            val response = snServiceProvider.graphQlClient.query(
                GetVOIEOrdersQuery(
                    Optional.Present(loanGuid),
                    Optional.Present(loanAppGuid),
                    borrowerType(position)
                )
            ).execute()
            // Newest order first
            val orders = response.data?.voieOrders
                ?.map { VOIEOrder.fromFragment(it.vOIEOrderFragment) }
                ?.sortedWith { order, oorder -> compareValues(oorder.orderedAt, order.orderedAt) }
                ?: emptyList()

            // The latest order comes from maxByOrNull, not from the sort. For orders at t1 < t2
            // the list is [t2, t1] and latest is t2. The sort only sets the order shown in
            // VOIEOrderSummary.
            val latestOrder = orders.maxByOrNull { it.orderedAt }
            if (latestOrder == null) {
                // VOIENoOrder is shown first. loadOrderFormData then replaces it with the form or
                // with "Unable to load form" once that call returns.
                orderStates[position] setValue VOIEStateData.VOIENoOrder
                loadOrderFormData(position)
            } else if (orders.any { it.isRefreshable }) {
                val borrowerName = borrowersData.value?.get(position)?.name
                orderStates[position] setValue VOIEStateData.VOIERefreshOrdered(
                    latestOrder.guid,
                    borrowerName,
                    DateUtils2.formatDate(latestOrder.refreshedAt)
                )
            } else if (latestOrder.isComplete) {
                // Once the latest order is complete, an error message on any order shows
                // VOIEOrderWithErrors instead of the summary of all orders.
                if (orders.any { it.errorMessage != null }) {
                    orderStates[position] setValue VOIEStateData.VOIEOrderWithErrors
                } else {
                    orderStates[position] setValue VOIEStateData.VOIEOrderSummary(orders)
                }
            } else {
                // The latest order is not complete and nothing is refreshable, so the order is
                // shown as placed, with its orderedAt date.
                val borrowerName = borrowersData.value?.get(position)?.name
                orderStates[position] setValue VOIEStateData.VOIEOrdered(
                    latestOrder.guid,
                    borrowerName,
                    DateUtils2.formatDate(latestOrder.orderedAt)
                )
            }

        }
    }

    private fun fetchOrderFormData(position: Int, loanGuid: String?, loanAppGuid: String?) {
        tryAsync(this, Dispatchers.IO, {
            val response = snServiceProvider.graphQlClient.query(
                GetVoieOrderFormDataQuery(
                    Optional.Present(loanGuid),
                    Optional.Present(loanAppGuid),
                    borrowerType(position)
                )
            ).execute()

            // A response missing the form fragment gives the same "Unable to load form" error as a
            // failed call.
            response.data?.verificationBorrower?.vOIEOrderFormDataFragment?.let {
                val orderForm = VOIEOrderFormData.fromFragment(it)
                orderStates[position] setValue VOIEStateData.VOIEOrderFormStateData(orderForm)
            } ?: run {
                orderStates[position] setValue VOIEStateData.VOIEBreakingError("Unable to load form")
            }
        }, {
            orderStates[position] setValue VOIEStateData.VOIEBreakingError("Unable to load form")
        })
    }

    fun refreshVOIE(position: Int, orderGuid: String) {
        launchJob {
            val response = snServiceProvider.graphQlClient.mutation(
                RefreshVoieMutation(orderGuid)
            ).execute()

            val refreshedData = response.data?.verificationVoieRefreshReport
            // A present report whose success is not truthy leaves the state unchanged. Only a
            // missing report writes an error.
            if (refreshedData != null) {
                if (refreshedData.success.isTruthy()) {
                    orderStates[position] setValue VOIEStateData.VOIERefreshed
                }
            } else {
                orderStates[position] setValue VOIEStateData.VOIEError("Approval failed")
            }
        }
    }

    /**
     * The mutation result is not read and no state is written.
     */
    fun sendReminderEmail(orderGuid: String) {
        launchJob {
            snServiceProvider.graphQlClient.mutation(
                SendReminderEmailVoieMutation(orderGuid)
            ).execute()
        }
    }

    /**
     * Writes to the last state in the list, which after one borrower load is position 1. With no
     * states yet, last() throws NoSuchElementException.
     */
    override fun handleError(t: Throwable) {
        orderStates.last() setValue VOIEStateData.VOIEError(t.message ?: "Some error")
    }

    fun approveVOIE(position: Int, orderGuid: String) {
        launchJob {
            val response = snServiceProvider.graphQlClient.mutation(
                ApproveVoieMutation(orderGuid)
            ).execute()

            val approvedData = response.data?.verificationVoieApproveReport
            // As with refresh, a report without a truthy success changes nothing, and a missing
            // report sets VOIEError.
            if (approvedData != null) {
                if (approvedData.success.isTruthy()) {
                    orderStates[position] setValue VOIEStateData.VOIEApproved
                }
            } else {
                orderStates[position] setValue VOIEStateData.VOIEError("Approval failed")
            }
        }
    }

    fun fetchOrderPDF(position: Int, loanDocGuid: String) {
        launchJob {
            val response = snServiceProvider.graphQlClient.query(
                LoanDocQuery(Optional.Present(loanDocGuid))
            ).execute()
            // The document fragment is converted with LoanDoc.RECORD_TO_LOAN_DOC. A missing
            // document or fragment sets "Couldn't download PDF".
            response.data?.document?.loanDocFragment?.let {
                orderStates[position] setValue VOIEStateData.VOIEOrderPDF(LoanDoc.RECORD_TO_LOAN_DOC(it))
            } ?: run {
                orderStates[position] setValue VOIEStateData.VOIEError("Couldn't download PDF")
            }
        }
    }

    companion object
}
