package app.loans.ui

import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Runs the block in the view model's scope on the given context; errors go to its error handling. */
internal fun SNBaseViewModel.launchCoroutine(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit) =
    baseTryLaunch(context, block = block)

/** The app's string for the resource id (a loan list's label). */
internal fun SNBaseViewModel.getString(resId: Int): String = app.getString(resId)

internal fun app.loan2.LoanFilterStore.getLoanFilters(): Map<String, app.loan.LoanFilter> = loanFilters
internal fun app.loan2.LoanFilterStore.getLoanAppFilters(): Map<String, app.loan.LoanFilter> = loanAppFilters

// The signed-in partner, whose loans the paginated list shows.
internal fun app.session.PermissionChecker.hasPartner(): Boolean = isPartner()
internal fun app.session.PermissionChecker.partner(): contacts.ContactId = getContact()
internal fun contacts.ContactId.id(): String = id
