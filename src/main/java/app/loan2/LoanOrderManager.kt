/*
 * Runs GraphQL queries and mutations for the verification order owned by a loan or a loan app,
 * chosen from a RefreshPair. When both ids are set, loanId wins. Public methods deliver results on
 * the Android main thread. The mutations that change an order (confirm, decline, select or save
 * accounts) then reload the loan and loan app through the repositories. A null RefreshPair skips
 * that reload. Read paths turn missing response data either into an error (fetchOrderGuid) or into
 * a default object (getLoanApp, fetchLoanDetails).
 */
package app.loan2

import app.api.ApiServices
import app.customform.LoanForm
import app.drawing.ioMaybe
import app.drawing.isTrue
import app.graphql.FetchVerificationOrderGuidQuery
import app.graphql.GetVerificationOrderReportJsonQuery
import app.graphql.OrderVoaFormQuery
import app.graphql.RefineVOAReportMutation
import app.graphql.RefreshVoaMutation
import app.graphql.SubmitVoaReportMutation
import app.graphql.UpgradeVoaMutation
import app.graphql.VoaBorrowerFixLinkMutation
import app.graphql.VoaResendEmailMutation
import app.hermes.VerificationOrderOwnerType
import app.loan.AbstractLoan
import app.loan.Account
import app.loan.Loan
import app.loan.RefreshPair
import app.loan.VoaResponse
import app.loans.LoanAppsRepository
import app.loans.LoanRepository
import app.mapper.toLoanForm
import app.mapper.toVoaResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.rx2.Rx2Apollo
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoanOrderManager(
    private val snServiceProvider: ApiServices,
    private val loansRepository: LoanRepository,
    private val loanAppsRepository: LoanAppsRepository,
) {
    companion object

    /**
     * Resolves the guid of the first verification order on the owner. An owner with no orders, or
     * a response with no data, fails the Maybe rather than completing empty. A pair with neither
     * id fails at once without a network call.
     */
    private fun fetchOrderGuid(pair: RefreshPair): Maybe<String> {
        return if (pair.loanId != null) {
            Rx2Apollo.flowable(
                snServiceProvider.graphQlClient.query(
                    FetchVerificationOrderGuidQuery(
                        isLoan = true,
                        isLoanApp = false,
                        ownerGuid = pair.loanId.guid,
                    )
                )
            ).firstElement().map {
                // An exception thrown inside map is delivered as onError to the subscriber.
                it.data?.loan?.verificationOrders?.firstOrNull()?.guid
                    ?: throw Exception("Error finding order on loan")
            }.ioMaybe().observeOn(AndroidSchedulers.mainThread())
        } else if (pair.loanAppId != null) {
            Rx2Apollo.flowable(
                snServiceProvider.graphQlClient.query(
                    FetchVerificationOrderGuidQuery(
                        isLoan = false,
                        isLoanApp = true,
                        ownerGuid = pair.loanAppId.guid
                    )
                )
            ).firstElement().map {
                it.data?.userLoanApp?.verificationOrders?.firstOrNull()?.guid
                    ?: throw Exception("Error finding order on loan")
            }.ioMaybe().observeOn(AndroidSchedulers.mainThread())
        } else {
            Maybe.error(Exception("Loan/Loan App ID not being passed"))
        }
    }

    /**
     * mergeDelayError subscribes to both reloads together. If one fails, the other still runs to
     * the end, and the error is reported only after both finish.
     */
    private fun refreshLoansAndLoanApps(refreshPair: RefreshPair): Completable {
        val loansToRefresh = listOf(refreshLoan(refreshPair.loanId), refreshLoanApp(refreshPair.loanAppId))
        return Completable.mergeDelayError(loansToRefresh)
    }

    /**
     * The fetched loan is discarded. Only success or failure of the reload matters. A null id
     * finishes at once.
     */
    private fun refreshLoanApp(loanAppId: Loan?): Completable {
        return if (loanAppId != null) {
            loanAppsRepository.getLoan(loanAppId, true).flatMapCompletable {
                Completable.complete()
            }
        } else Completable.complete()
    }

    /**
     * Same pattern as refreshLoanApp, but through the loans repository without its filter.
     */
    private fun refreshLoan(loanId: Loan?): Completable {
        return if (loanId != null) {
            loansRepository.getLoanNoFilter<AbstractLoan>(loanId, true)
                .flatMapCompletable {
                    Completable.complete()
                }
        } else {
            Completable.complete()
        }
    }

    /**
     * Optional.Present(message) sends the field even when message is null, so the server gets an
     * explicit null. The result is true only when success is exactly true, and missing data gives
     * false.
     */
    fun linkOrderWithMessage(orderGuid: String, message: String?): Maybe<Boolean> {
        return Rx2Apollo.flowable(
            snServiceProvider.graphQlClient.mutation(
                VoaBorrowerFixLinkMutation(orderGuid, Optional.Present(message))
            )
        ).firstElement().map { it.data?.voaSendBorrowerFixAccountsLink?.success == true }.ioMaybe()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * ignoreElements drops the mutation response, so GraphQL errors in the payload do not fail
     * this Completable. andThen starts the reload only after the mutation completes, and a
     * transport error skips the reload.
     */
    fun confirmOrder(orderGuid: String, refreshPair: RefreshPair?): Completable = Rx2Apollo
        .flowable(snServiceProvider.graphQlClient.mutation(SubmitVoaReportMutation(orderGuid)))
        .ignoreElements()
        .andThen(refreshPair?.let(::refreshLoansAndLoanApps) ?: Completable.complete())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Same chain as confirmOrder, but it sends UpgradeVoaMutation.
     */
    fun declineOrder(orderGuid: String, refreshPair: RefreshPair?): Completable {
        return Rx2Apollo
            .flowable(snServiceProvider.graphQlClient.mutation(UpgradeVoaMutation(orderGuid)))
            .ignoreElements()
            .andThen(refreshPair?.let(::refreshLoansAndLoanApps) ?: Completable.complete())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Both branches map a missing order or missing voaFields to an empty VoaResponse(), so an
     * owner without orders emits a default value, not an error. The loan branch uses
     * Rx2Apollo.single and the loan-app branch uses flowable.firstElement, but each yields at most
     * one response.
     */
    fun getLoanApp(pair: RefreshPair): Maybe<VoaResponse> {
        return if (pair.loanId != null) {
            Rx2Apollo.single(
                snServiceProvider.graphQlClient.query(
                    GetVerificationOrderReportJsonQuery(
                        isLoanApp = false,
                        isLoan = true,
                        ownerGuid = pair.loanId.guid
                    )
                )
            ).toMaybe()
                .map {
                    it.data?.loan?.verificationOrders?.firstOrNull()?.voaFields?.toVoaResponse()
                        ?: VoaResponse()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        } else if (pair.loanAppId != null) {
            Rx2Apollo.flowable(
                snServiceProvider.graphQlClient.query(
                    GetVerificationOrderReportJsonQuery(
                        isLoanApp = true,
                        isLoan = false,
                        ownerGuid = pair.loanAppId.guid
                    )
                )
            ).firstElement()
                .map {
                    it.data?.userLoanApp?.verificationOrders?.firstOrNull()?.voaFields?.toVoaResponse()
                        ?: VoaResponse()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        } else Maybe.error(Throwable("App user id or loan guid not found"))
    }

    fun selectOrderAccounts(
        orderGuid: String,
        refreshPair: RefreshPair?,
        selectedAccounts: List<Account>
    ): Completable {
        // An empty selection sends an empty id list rather than skipping the mutation.
        val accountIds = selectedAccounts.map { it.id }
        return Rx2Apollo
            .flowable(snServiceProvider.graphQlClient.mutation(RefineVOAReportMutation(orderGuid, accountIds)))
            .ignoreElements()
            .andThen(refreshPair?.let(::refreshLoansAndLoanApps) ?: Completable.complete())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun saveOrderAccounts(
        orderGuid: String,
        refreshPair: RefreshPair?,
        selectedAccounts: List<Account>?
    ): Completable {
        // A null selection gives null ids, which Optional.Present still sends as an explicit null.
        val accountIds = selectedAccounts?.map { it.id }
        return Rx2Apollo
            .flowable(snServiceProvider.graphQlClient.mutation(RefreshVoaMutation(orderGuid, Optional.Present(accountIds))))
            .ignoreElements()
            .andThen(refreshPair?.let(::refreshLoansAndLoanApps) ?: Completable.complete())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Never fails locally for a bad pair. With neither id it sends id "" and ownerType UNKNOWN__
     * and leaves the outcome to the server.
     */
    fun fetchLoanDetails(pair: RefreshPair): Single<LoanForm> {
        return Rx2Apollo.flowable(
            snServiceProvider.graphQlClient.query(
                OrderVoaFormQuery(
                    id = when {
                        pair.loanId != null -> pair.loanId.guid
                        pair.loanAppId != null -> pair.loanAppId.guid
                        else -> ""
                    },
                    ownerType = when {
                        pair.loanId != null -> VerificationOrderOwnerType.LOAN
                        pair.loanAppId != null -> VerificationOrderOwnerType.USER_LOAN_APP
                        else -> VerificationOrderOwnerType.UNKNOWN__
                    }
                )
            )
        ).firstOrError().map { it.data?.voaOrderForm?.toLoanForm() ?: LoanForm() }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Despite its name, this sends the resend-email mutation for the owner's first order and
     * reports whether the server returned success. A lookup failure from fetchOrderGuid skips the
     * mutation and fails the Maybe.
     */
    fun isOrderLinked(pair: RefreshPair): Maybe<Boolean> {
        // Unlike the other public methods, nothing after this flatMap sets the thread that the
        // result is delivered on.
        return fetchOrderGuid(pair).flatMap { guid ->
            Rx2Apollo.flowable(snServiceProvider.graphQlClient.mutation(VoaResendEmailMutation(guid)))
                .firstElement()
                .map { it.data?.voaResendEmail?.success.isTrue() }
        }
    }
}
