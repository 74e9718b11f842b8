package app.loans

import app.api.LoanApi
import app.loan.AllLoans
import app.loan.LoanBorrower
import app.model3.Meta
import io.reactivex.Observable

// Members of the loan models and services under the names the loan repositories and sync use.

/** The borrower's app user id: null for a borrower with no app account. */
val LoanBorrower.id: String? get() = appUser?.contactId?.guid
val LoanBorrower.userId: String? get() = id

val LoanApi.loans: Observable<AllLoans> get() = getLoans()

fun Meta.MetaCompanion.fromList(items: Collection<*>): Meta = ofCollection(items)
fun Meta.MetaCompanion.fromItems(items: Collection<*>): Meta = ofCollection(items)
fun Meta.MetaCompanion.fromCount(size: Int): Meta = ofSize(size)
fun Meta.MetaCompanion.fromSize(size: Int): Meta = ofSize(size)

/** A loan reference's id as the loan-app calls send it: its guid. */
val app.loan.Loan.id: String get() = guid

// The loan-app status as the loan-app repository reads it.
val app.loan.LoanAppStatus.loanAppId: app.loan.Loan? get() = loanAppID
val app.loan.LoanAppStatus.editable: Boolean get() = allowChanges
val app.loan.LoanAppStatus.hasLoanObject: Boolean get() = hasLoan

/** Stores the loan in the loan database (LoanCache.saveLoan). */
fun <T : app.loan.AbstractLoan> LoanCache.insert(loan: T): io.reactivex.Maybe<T> = saveLoan(loan)

/** Keeps the loan in the in-memory loan cache. */
fun app.cache.AccountCache.store(loan: app.loan.AbstractLoan) = put(loan)

/** Whether the loan app may still be edited. */
val app.loan.LoanApp.editable: Boolean get() = isAllowEdit

/** Stores the list's paging meta (LoanMetaStore.saveMeta). */
fun LoanMetaStore.updateMeta(type: app.loan.LoanListType, meta: Meta?) = saveMeta(type, meta)

/** Stores the loan in the loan database and memory (LoanRepository.saveLoan). */
fun <T : app.loan.AbstractLoan> LoanRepository.insert(loan: T): io.reactivex.Maybe<T> = saveLoan(loan)

/** Drops the loan from memory and the loan database (LoanRepository.deleteLoan). */
fun LoanRepository.deleteFromCache(id: app.loan.Loan): io.reactivex.Completable = deleteLoan(id)

/** Stores the values in the session (SessionStorage's put-all). */
fun app.session.SessionStorage.save(values: Map<String, Any>) = setFeatureFlags(values)

/** Whether the user works with loan applications (the loan application permission). */
val app.session.PermissionChecker.hasLoanApps: Boolean get() = hasPermission("user_has_1003")

/** The loan the loan app belongs to, if any. */
val app.loan.LoanApp.loanId: app.loan.Loan? get() = loanID

/** The pair's number in the loan, which the borrower contacts' ids carry (as in LoanSyncManager). */
val app.loan.BorrowerPair.id: Int get() = index

/** Stores the contact list's paging meta (ContactsMetaStore.setMeta). */
fun app.contacts2.ContactsMetaStore.updateMeta(type: contacts.ContactType, meta: app.model3.GraphqlMeta?) = setMeta(type, meta)

/** Puts the contacts of [type] in place of the cached ones (ContactsCache.replaceContactsOfType). */
fun app.contacts2.ContactsCache.saveContacts(type: contacts.ContactType, contacts: List<contacts.Contact>) =
    replaceContactsOfType(type, contacts)
