package com.ralmetia.scanner.controllers

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.map
import app.binding.AmortToolbarBinding
import app.docs.Document
import app.docs.ScanPage
import app.drawing.isOne
import app.drawing.isTrue
import app.drawing.setReferencedClickListener
import app.logging.AnalyticsTracker
import app.session.PermissionChecker
import com.ralmetia.scanner.utils.ScannerUtils
import dialogs.LoadingDialog
import io.reactivex.Single

/*
 * The scanner screens' calls under the names they use, handed on to the members that do the work.
 */

/** A scanned page's filtered image: its filter applied to the cleaned or the cropped picture. */
fun ScannerUtils.getFilteredBitmap(scanData: ScanPage): Single<Bitmap> = getFilteredBitmap2(scanData)

fun ScanPage.Companion.fromBundle(bundle: Bundle?): ScanPage? = createFromBundle(bundle)

/** The screen that takes the pictures. */
val AbstractScannerActivity.Companion.scannerActivityClass: Class<out AbstractScannerActivity>
    get() = getCameraActivityClass()

val AbstractScannerActivity.Companion.activityClass: Class<out AbstractScannerActivity>
    get() = getCameraActivityClass()

fun ScannerBackFragment.Companion.newInstance(scanData: ScanPage?, docData: Document?): ScannerBackFragment =
    create(scanData, docData)

/** The loading dialog's factory, as LoadingDialog.builder.create(...) / dismiss(...). */
val LoadingDialog.Companion.builder: LoadingDialog.Companion get() = this

fun LoadingDialog.Companion.dismiss(dialog: LoadingDialog?) {
    dialog?.dismiss()
}

fun PermissionChecker.hasFeature(name: String): Boolean = hasPermission(name)

fun AnalyticsTracker.logError(throwable: Throwable?) = recordError(throwable)

fun isOne(value: Int): Boolean = value.isOne()

fun isTrue(value: Any?): Boolean = value.isTrue()

fun AbstractScannerActivity.Companion.getScannerClass(): Class<out AbstractScannerActivity> = getCameraActivityClass()

/** The top bar's title and back button, under the names the scanner screens use. */
val AmortToolbarBinding.title: TextView get() = screenTitle

val AmortToolbarBinding.backButton: ImageButton get() = goBackButton


fun ScanPage.putInIntent(intent: android.content.Intent) = writeToIntent(intent)

fun setReferencedClickListener(group: androidx.constraintlayout.widget.Group, listener: (android.view.View) -> Unit) =
    group.setReferencedClickListener(listener)

/** The loan whose folders the scanner offers, as setLoanRequest / getLoanRequest. */
fun app.loan.LoanDocumentsViewModel.setLoanRequest(loan: app.loan.Loan?) {
    loanRequest = loan
}

fun app.loan.LoanDocumentsViewModel.getLoanRequest(): app.loan.Loan? = loanRequest

/** Whether the borrower may have several loans, each with its own document folders. */
fun PermissionChecker.hasMultipleLoans(): Boolean = hasMultiLoanAndMultiDoc()

/** A new document for the folder the user chose, unnamed. */
fun Document.Factory.buildDocument(folder: app.loan.LoanDocFolder?): Document = create(folder)

/** A folder made by the chooser: only a name and the loan or loan app it belongs to. */
fun LoanDocFolder(folderName: String = "", loanId: app.loan.Loan? = null, loanAppId: app.loan.Loan? = null) =
    app.loan.LoanDocFolder(name = folderName, loanID = loanId, loanAppID = loanAppId)

fun Loan(loanType: app.loan.LoanType, docUUID: String) = app.loan.Loan(loanType, docUUID)

val app.loan.LoanDocFolder.folderName: String get() = name

/** A folder's kind as the choosers test it ("other..."): its name in lower case. */
val app.loan.LoanDocFolder.type: String get() = name.lowercase()

/** The document types to suggest: the cached ones, or the server's when forceRefresh or stale. */
fun app.di.scanner.RecommendationRepository.all2(forceRefresh: Boolean) = getAll(forceRefresh)

/** The document category a folder stands for, matched against a chosen document name: its name. */
val app.loan.LoanDocFolder.category: String get() = name

val app.loan.LoanDocFolder.loan: app.loan.Loan? get() = loanID

val app.loan.LoanDocFolder.loanApp: app.loan.Loan? get() = loanAppID

fun AbstractScannerActivity.Companion.scannerActivityClass(): Class<out AbstractScannerActivity> = getCameraActivityClass()

fun AnalyticsTracker.logEventWithParams(event: String, params: Bundle) = logEvent(event, params)

/** The view the magnifier enlarges. */
fun com.ralmetia.scanner.views.MagnifierView.setMagnifyView(view: android.view.View) {
    magnifyView = view
}

/** Whether the picture's outline was found (the corners then come from the detection). */
val ScannerUtils.ProcessedResult.isDetected: Boolean get() = detected

fun com.ralmetia.core.dialogs.SNProgressDialog.Companion.newInstance() = create()

/** The search field's text, hint, input type and watcher, set as the document request sets them. */
fun com.ralmetia.snui.widget.SNUISearchDropdown.setText(text: String) {
    this.text = text
}

fun com.ralmetia.snui.widget.SNUISearchDropdown.setHint(hint: String) {
    this.hint = hint
}

fun com.ralmetia.snui.widget.SNUISearchDropdown.setInputType(inputType: Int) {
    this.inputType = inputType
}

fun com.ralmetia.snui.widget.SNUISearchDropdown.setTextWatcher(watcher: android.text.TextWatcher?) {
    textWatcher = watcher
}

/** The app's custom string for key (e.g. the support phone number). */
fun app.strings.CustomStrings.getStringRes(key: String): String = getString(key)

/*
 * Who may do what on the send screen. A borrower or a partner (the loan's primary owner or its
 * broker) sends to their own loan, with no recipient to choose; the loan officer's side (servicer
 * or team member) may choose a borrower contact and the loans to file under.
 */
fun PermissionChecker.isPrimaryOwnerOrBroker(): Boolean = isAppUser() || isPartner()

fun PermissionChecker.canSelectContacts(): Boolean = isServicerOrTeamMember()

fun PermissionChecker.hasLoanAccess(): Boolean = isServicerOrTeamMember()

fun PermissionChecker.canLoadLoans(): Boolean = isServicerOrTeamMember()

/** The document folders of an app user without a loan. */
fun app.loan2.LoanRepository.getLoanDocFolders(appUser: contacts.Contact.AppUserContact?): io.reactivex.Maybe<List<app.loan.LoanDocFolder>> =
    getAppUserMivoVio(appUser)

fun app.strings.CustomStrings.getCustomString(key: String): String = getString(key)

val PermissionChecker.isAppUser: Boolean get() = isAppUser()

val PermissionChecker.hasMultiLoanAndMultiDoc: Boolean get() = hasMultiLoanAndMultiDoc()

/** The camera's flash setting, read and written as the camera screen names it. */
fun app.prefs.AppPrefs.getBoolean(key: app.prefs.FlagPref): Boolean = getFlag(key)

fun app.prefs.AppPrefs.putBoolean(key: app.prefs.FlagPref, value: Boolean) = setFlag(key, value)

/** Opens the new-scan dialog, for the chosen folder when there is one. */
fun NewScanFragment.Companion.show(
    manager: androidx.fragment.app.FragmentManager,
    docName: String = "",
    contactId: contacts.ContactId? = null,
    recommendation: app.docs.ImageFilter? = null,
    assignmentId: String? = null,
    folder: app.loan.LoanDocFolder? = null
): NewScanFragment = create(manager, docName, contactId, recommendation, assignmentId, folder)

/** Lets the user choose a loan and then one of its folders. */
fun LoanDocFolderChooser.Launcher.show(manager: androidx.fragment.app.FragmentManager, callback: (app.loan.LoanDocFolder) -> Unit) =
    showMultiLoanFolders(manager, callback)

/** The contacts' local cache, as the choosers read it. */
fun app.contacts2.ContactRepository.getCache() = getContactsRepositoryCache()

/** The contact as the server has it, or as the cache has it when the network is down. */
fun app.contacts2.ContactRepository.fetchContactOrFallback(contactId: contacts.ContactId): io.reactivex.Maybe<contacts.Contact> =
    fetchContactById(contactId, forceReload = true)

/** A folder is rejected when its document was rejected (isRejected()). */
val app.loan.LoanDocFolder.isRejected: Boolean get() = isRejected()

/** A loan application's loan (its loan_guid), and a loan's application. */
val app.loan.LoanApp.loanGuid: app.loan.Loan? get() = loanID

fun app.loan.AbstractLoan.getLoanAppInfo(): app.loan.Loan = loanAppInfo

/** The user's loans and loan applications: refreshed from the network or the cache, and their list. */
fun app.loans.ui.MultiLoanAppViewModel.refreshLoans(fetchFromNetwork: Boolean) = refreshLoansAndLoanApps(fetchFromNetwork)

fun app.loans.ui.MultiLoanAppViewModel.getLoadLoans(): androidx.lifecycle.LiveData<List<app.loan.AbstractLoan>> =
    loanAppsLiveDataValue.map { it.orEmpty() }
