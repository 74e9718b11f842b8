/*
 * Loads a loan or loan application and merges it with its form requests, disclosure packages and
 * document folders, and sends document, folder and task changes to the server. getLoan picks a
 * loader by loan type, then loadLoanDetails zips three lookups into one CombinedLoanRequests. Each
 * lookup is chosen by the loan's concrete type and by permission checks. The REST document changes
 * first call the service, then refreshLoan forces a reload of the cached loan. Most public results
 * are observed on the Android main thread.
 */
package app.loan2

import app.api.ApiServices as SnServiceProvider
import app.customform.data.FormRequestRepository
import app.disclosure.DisclosurePackageRepository
import app.graphql.CreateBorrowerTaskMutation
import app.graphql.LoanDocFoldersForAppUserQuery
import app.graphql.LoanDocFoldersForLoanAppQuery
import app.graphql.LoanDocFoldersForLoanQuery
import app.graphql.LoanDocQuery
import app.graphql.RemoveLoanDocFolderMutation
import app.graphql.RenameLoanDocFolderMutation
import app.loan.AbstractLoan
import app.loan.CombinedLoanRequests
import app.loan.Loan2.LocalLoan as Loan
import app.loan.LoanApp
import app.loan.LoanDoc
import app.loan.LoanDocFolder
import app.loan.Loan as LoanId
import app.loan.LoanRequirementRequest
import app.loan.LoanType
import app.mivovio.assignLoanAppId
import app.mivovio.assignLoanId
import app.loans.LoanRepository as LoansRepository
import app.session.PermissionChecker
import com.apollographql.apollo3.api.Optional.Present
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.rx2.Rx2Apollo
import contacts.Contact.AppUserContact
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Maybe.just
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Maybes

/**
 * Permission checks run while the Rx chains are being built, not on subscription. A permission
 * change after a method returns does not alter that chain.
 */
class LoanRepository(private val snServiceProvider: SnServiceProvider,
                     private val loansRepo: LoansRepository,
                     private val formRequestsRepository: FormRequestRepository,
                     private val packageRepo: DisclosurePackageRepository,
                     private val userPermissions: PermissionChecker) {

    /**
     * REMOTE_LOAN and LOAN both load as the local Loan class. A null loanId gives a null type and
     * falls to the empty branch. That branch returns directly, so it skips the flatMap and the
     * main-thread observeOn.
     */
    fun getLoan(loanId: LoanId?, forceReload: Boolean = false): Maybe<CombinedLoanRequests> {
        return when(loanId?.loanType) {
            LoanType.REMOTE_LOAN, LoanType.LOAN -> loansRepo.getAbstractLoan<Loan>(loanId, forceReload)
            LoanType.LOAN_APP -> loansRepo.getAbstractLoan<LoanApp>(loanId, forceReload)
            // Unknown or missing loan type: nothing to load
            else -> return Maybe.empty()
        }.flatMap { loan: AbstractLoan -> loadLoanDetails(loan, forceReload) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Maybes.zip emits only when all three sources emit. If any source completes empty, the whole
     * result is empty. An error from any source fails the result.
     */
    fun loadLoanDetails(loan: AbstractLoan, forceReload: Boolean): Maybe<CombinedLoanRequests> {
        return Maybes.zip(
            when {
                // A Loan uses its own form requests only when it reports having custom ones. Any
                // other AbstractLoan, such as a LoanApp, falls back to the current user's
                // requests, and only with the "hasFormRequests" permission.
                loan is Loan && loan.hasCustomFormRequests() ->
                    formRequestsRepository.getLoanRequests(loan.id, forceReload).toMaybe()
                loan !is Loan && userPermissions.hasPermission("hasFormRequests") ->
                    formRequestsRepository.getCurrentUserRequests(forceReload).toMaybe()
                else ->
                    just(listOf())
            },
            when {
                // Disclosure packages are loaded only for a Loan. Other loan kinds get an empty
                // list.
                loan is Loan && userPermissions.hasPermission("user_has_disclosures") ->
                    packageRepo.loadPackages(loan.id, forceReload)
                else ->
                    just(listOf())
            },
                when {
                    // With multi-loan/multi-doc permission, folders are fetched per loan type.
                    // Otherwise only a Loan's inline mivoVio are used.
                    userPermissions.hasMultiLoanAndMultiDoc() -> when(loan) {
                        is Loan -> getMivoVio(loan)
                        is LoanApp -> getLoanAppDocs(loan)
                        else -> just(listOf())
                    }
                    else -> just(if (loan is Loan) loan.mivoVio else listOf())
            }
        ) { t1, t2, t3 -> CombinedLoanRequests(loan, t1, t2, t3) }
    }

    /**
     * The rejection call runs first, and the refresh only after it succeeds. With a null loanId
     * the refresh is replaced by an immediate completion. Because refreshLoan swallows its own
     * errors, only a rejection failure reaches the caller.
     */
    fun rejectLoan(loanId: LoanId?, id: String?, rejectionMessage: String): Completable {
        return snServiceProvider.snService.rejectDoc(id, rejectionMessage)
            .andThen(loanId?.let {
                refreshLoan(loanId)
            } ?: Completable.complete())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Forces a reload so the repository's cached loan is replaced, and throws the loaded value
     * away. An empty result or any error still completes, so callers chaining this after a server
     * change never fail on the refresh.
     */
    fun refreshLoan(loanId: LoanId?): Completable {
        return loansRepo.getAbstractLoan<AbstractLoan>(loanId, true)
            .flatMapCompletable { Completable.complete() }
            .onErrorComplete()
    }

    fun deleteLoanDocument(loanId: LoanId?, docGuid: String): Completable {
        return snServiceProvider.snService.deleteDocument(docGuid)
            .andThen(refreshLoan(loanId))
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun renameLoanDocument(loanId: LoanId?, guid: String, name: String?): Completable {
        // Null, empty and whitespace-only names fail at once, without a network call.
        return if (name == null || name.isBlank())
            Completable.error(IllegalAccessException("Name cannot be blank"))
        else
            snServiceProvider.snService.renameDocument(guid, name)
                .andThen(refreshLoan(loanId))
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Takes only the first response the query flowable emits. A null guid is sent as an absent
     * optional, not as an explicit null.
     */
    fun getAppUser(guid: String?): Maybe<LoanDoc> {
        return Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(LoanDocQuery(Optional.presentIfNotNull(guid))))
            .firstElement()
            .map { it.convert() }
    }

    /**
     * With the multi-loan permission, folders are queried by the contact's guid and tagged with
     * the user's loanAppID. Without it, the contact's inline mivoVio are mapped to summaries, and
     * a null list becomes empty.
     */
    fun getAppUserMivoVio(appUser: AppUserContact?): Maybe<List<LoanDocFolder>> {
        return when {
            appUser == null ->
                just(listOf())
            userPermissions.hasMultiLoanAndMultiDoc() ->
                Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(LoanDocFoldersForAppUserQuery(Present(appUser.contactId.guid))))
                    .firstElement()
                    .map { it.convert() }
                    .map {
                        assignLoanAppId(it, appUser.loanAppID)
                    }
            else ->
                just(appUser.mivoVio.orEmpty().map { it.toSummary() })
        }
    }

    /**
     * Order matters: folders already attached to the loan win over a query. The query runs only
     * with the multi-loan permission, and results are tagged with the loan id. The last fallback
     * is the loan's inline mivoVio.
     */
    private fun getMivoVio(loan: Loan?): Maybe<List<LoanDocFolder>> {
        return when {
            loan == null ->
                just(listOf())
            loan.loanDocFolders != null ->
                just(loan.loanDocFolders)
            userPermissions.hasMultiLoanAndMultiDoc() ->
                Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(LoanDocFoldersForLoanQuery(Present(loan.id.guid))))
                    .firstElement()
                    .map { it.convert() }
                    .map {
                        assignLoanId(it, loan.id)
                    }
            else ->
                just(loan.mivoVio)
        }
    }

    /**
     * Mirrors getMivoVio for loan applications. Here the final fallback is an empty list, because
     * there is no inline field to use.
     */
    private fun getLoanAppDocs(loanApp: LoanApp?): Maybe<List<LoanDocFolder>> {
        return when {
            loanApp == null ->
                just(listOf())
            loanApp.loanDocFolders != null->
                just(loanApp.loanDocFolders)
            userPermissions.hasMultiLoanAndMultiDoc() ->
                Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(LoanDocFoldersForLoanAppQuery(loanApp.id.guid)))
                    .firstElement()
                    .map { it.convert() }
                    .map {
                        assignLoanAppId(it, loanApp.id)
                    }
            else ->
                just(listOf())
        }
    }

    /**
     * Sends RenameLoanDocFolderMutation with the folder guid and name through longGraphQlClient.
     * Response data is dropped; only completion or error reaches the caller.
     */
    fun createDocFolder(docFolderGuid: String, name:String): Completable {
        return Rx2Apollo.flowable(snServiceProvider.longGraphQlClient.mutation(RenameLoanDocFolderMutation(docFolderGuid, name)))
            .observeOn(AndroidSchedulers.mainThread()).ignoreElements()
    }

    /**
     * Emissions are ignored, so the caller learns only success or failure.
     */
    fun deleteDocFolder(docFolderGuid: String): Completable {
        return Rx2Apollo.flowable(snServiceProvider.longGraphQlClient.mutation(RemoveLoanDocFolderMutation(docFolderGuid)))
            .observeOn(AndroidSchedulers.mainThread()).ignoreElements()
    }

    /**
     * Unlike the document edits above, this does not refresh the loan afterwards.
     */
    fun updateLoan(loanID: LoanId, request: LoanRequirementRequest): Completable {
        return snServiceProvider.snService.requestDocument(loanID.guid, request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Every optional argument is wrapped in Present even when null, unlike the presentIfNotNull
     * used in getAppUser. onErrorComplete turns any failure into completion, so the caller cannot
     * tell whether the task was created.
     */
    fun sendLoanTask(loanGuid: String?, taskName: String, appUserGuid: String?, loanAppGuid: String?,
                     eventMessage: String?,
                     sendEmail: Boolean, sendNotification: Boolean): Completable {
        return Rx2Apollo.flowable(snServiceProvider.graphQlClient.mutation(
                CreateBorrowerTaskMutation(Present(loanGuid),
                        taskName,
                        Present(appUserGuid),
                        Present(loanAppGuid),
                        Present(""),
                        Present(eventMessage),
                        Present(sendEmail),
                        Present(sendNotification))))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { Completable.complete() }.onErrorComplete()
    }
}
