/*
 * A bottom sheet dialog fragment that shows one person's details and wires the actions available
 * on them: calls, texts, email, in-app messages, map, export to device contacts, loan and loan
 * application links, share invitations, partner edit and delete, and setting a default servicer.
 * Companion factories put a contact id, a loan with co-borrower flag and pair index, or an
 * assignment contact into the arguments. onCreateDialog injects dependencies and builds the
 * BottomSheetDialog, and each onResume calls reload, which picks one of those inputs, loads it
 * through the repositories and passes the result to bindContactDialog. bindContactDialog shows or
 * hides each action row by contact subtype and session permissions and attaches listeners that
 * start intents, other sheets or repository calls. The fields currentLoanId and defaultServicer
 * carry state between loading and binding, and every share launch uses request code 123, which
 * onActivityResult answers with a snackbar.
 */
package com.ralmetia.contacts.controllers

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.ralmetia.GlobalApplication
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.loans.client.activities.LoanDetailsV2
import com.ralmetia.loans.client.common.R
import com.ralmetia.loans.client.dialogs.LoanAppBottomSheet
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import com.ralmetia.loans.client.dialogs.SendMessageDialog
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import contacts.Contact
import contacts.ContactId
import contacts.ContactInfo
import contacts.ContactType
import contacts.LOProfile
import contacts.ContactEvent as StatEntry
import contacts.isValid
import app.binding.MultiLoanInfoBinding
import app.di.ScreenVisitor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt
import app.loan.Loan
import app.loan.LoanAppInfo
import app.loan.Loan2 as LoanDetails
import app.loan.LoanInfo
import app.loan.LoanType
import app.loans.LoanRepository
import app.logging.AnalyticsTracker
import app.contact.AppSharingHelper
import app.contact.ProfileRepository
import app.contacts2.ContactRepository
import app.session.PermissionChecker as Permissions
import app.contacts.profile.Prospect
import app.contacts.profile.ShareRequest
import app.contacts.profile.ShareRole
import ui.SnackbarHelper
import app.drawing.StringUtils.firstName as firstNameOf
import app.drawing.formatDate
import app.drawing.StringUtils.formatPhone
import app.drawing.StringUtils.formatTitle
import app.drawing.hide
import app.drawing.StringUtils.lastName as lastNameOf
import util.outlineify
import util.roundify
import app.drawing.show
import app.drawing.showShortToast
import app.drawing.toggleVisibility
import util.unformatPhone
import com.ralmetia.contacts.views.address
import com.ralmetia.contacts.views.officePhone

/**
 * Handles displaying contact details and available actions on a contact.
 *
 * This bottom sheet dialog fragment dynamically attaches available actions based on
 * contact type and user permissions.
 */
class ContactBottomSheet : SNBottomSheet() {

    @Inject
    lateinit var app: GlobalApplication

    @Inject
    lateinit var userPermissions: Permissions

    @Inject
    lateinit var contactUtils: AppSharingHelper

    @Inject
    lateinit var logUtils: AnalyticsTracker

    @Inject
    lateinit var loansRepository: LoanRepository

    @Inject
    lateinit var contactsRepository: ContactRepository

    @Inject
    lateinit var profileProvider: ProfileRepository

    /**
     * Loan the sheet was opened for. It starts with an empty guid and is replaced in reload only
     * when the "loan_guid" argument's hasGuid() is true; bindContactDialog checks
     * currentLoanId.hasGuid() first, and when it holds, the loan row opens this loan instead of
     * any loan on the contact.
     */
    private var currentLoanId: Loan = Loan(LoanType.LOAN, "", null)
    /**
     * Last visibility returned by toggleVisibility for the multi-loan dropdown; it is read only to
     * pick the up or down chevron.
     */
    private var multiLoansExpanded: Boolean = false
    /**
     * Same flag for the loan application dropdown, kept apart so the two arrows change
     * independently.
     */
    private var multiLoanAppsExpanded: Boolean = false
    /**
     * Profile compared by contactId.id in bindContactDialog to hide the make-default row. reload
     * fills it from loadCurrentProfile when the sheet shows a servicer, and makeDefaultServicer
     * replaces it after success; the row state is computed at bind time from whatever value is
     * present then, so a value that arrives later only takes effect on the next bind.
     */
    private var defaultServicer: LOProfile? = null

    /**
     * Shows the row for the contact's assigned partner; a click opens that partner's sheet.
     *
     * @param partnerContact The assigned partner.
     */
    private fun bindPartnerAction(
        partnerActionLayout: LinearLayout,
        partnerActionLabel: TextView,
        contactId: ContactId,
        partnerContact: Contact.PartnerContact
    ) {
        // bindContactDialog hides this layout while the partner is fetched; this call makes it
        // visible once the fetched contact arrives.
        show(partnerActionLayout)
        partnerActionLabel.text = getString(
            R.string.assigned_partner_action,
            partnerContact.fullName
        )
        // A click opens a new ContactBottomSheet for the partner's id through newContactSheet on
        // the activity's fragment manager, then dismisses this sheet, so one contact sheet
        // replaces the other.
        partnerActionLayout.setOnClickListener { v: View ->
            newContactSheet(contactId).show(
                requireActivity().supportFragmentManager,
                "LoanBottomSheet"
            )
            this@ContactBottomSheet.dismiss()
        }
    }

    /**
     * Shows the row for the contact's assigned servicer; a click opens that servicer's sheet.
     *
     * @param servicerContact The assigned servicer.
     */
    private fun bindServicerAction(
        servicerActionLayout: LinearLayout,
        servicerActionLabel: TextView,
        contactId: ContactId,
        servicerContact: Contact.LoContact
    ) {
        // Mirrors bindPartnerAction: the row hidden during the fetch becomes visible here, and a
        // click swaps this sheet for one built from the servicer's id.
        show(servicerActionLayout)
        servicerActionLabel.text = getString(
            R.string.assigned_servicer_action,
            servicerContact.fullName
        )
        servicerActionLayout.setOnClickListener { v: View ->
            newContactSheet(contactId).show(
                requireActivity().supportFragmentManager,
                "LoanBottomSheet"
            )
            this@ContactBottomSheet.dismiss()
        }
    }

    /**
     * Single-argument wrapper over the show() view extension, used by the two assigned-contact
     * binders.
     */
    private fun show(view: View) = view.show()

    /**
     * Open intent to compose email in an installed email client.
     */
    private fun sendEmail(contact: Contact) {
        try {
            // ACTION_SENDTO with a bare "mailto:" URI limits the handlers to email apps; the
            // recipient goes in EXTRA_EMAIL as an array, and the body's format string takes the
            // contact's full name.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = android.net.Uri.parse("mailto:")
                putExtra(android.content.Intent.EXTRA_EMAIL, arrayOf(contact.email))
                putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.contact_email_subject))
                putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.contact_email_message, contact.fullName))
            }
            // CONTACT_email is recorded only when startActivity returns; with no email app it
            // throws ActivityNotFoundException, tracking is skipped and a toast appears instead.
            startActivity(intent)
            logUtils.trackEvent("CONTACT_email")
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, getString(R.string.no_email_clients_installed_alt), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Launch message dialog.
     */
    private fun openSendMessage(contact: Contact) {
        try {
            // SendMessageDialog is shown for the contact's id on the activity's fragment manager;
            // the catch uses the same no-email-client toast as sendEmail.
            val dialog = SendMessageDialog.newInstance(contact.contactId)
            dialog.show(requireActivity().supportFragmentManager, "SendMessageDialog")
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, getString(R.string.no_email_clients_installed_alt), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Open up the loan application sheet for a loan application.
     * @param loanAppInfo A loan application of the contact.
     */
    private fun openLoanAppSheet(loanAppInfo: LoanAppInfo) {
        // The value returned by newInstance is not kept; the call gets the parent fragment manager
        // and the application's id, and this sheet closes right after.
        LoanAppBottomSheet.newInstance(this.parentFragmentManager, loanAppInfo.id)
        this@ContactBottomSheet.dismiss()
    }

    /**
     * Open up the loan application sheet for a loan.
     * @param loanId A loan ID from the contact.
     */
    private fun openLoanSheet(loanId: Loan) {
        // Called with the id of the single unsubmitted loan application from bindContactDialog; it
        // uses the activity's fragment manager, which is null once the fragment is detached, and
        // passes two fixed flags.
        LoanAppBottomSheet.newInstance(this.activity?.supportFragmentManager, loanId, false, true)
        this@ContactBottomSheet.dismiss()
    }

    /**
     * Open the loan details screen, or the loan sheet when the new partner loan experience is off.
     *
     * @param loanId The loan to open.
     */
    private fun openLoanDetails(loanId: Loan) {
        // Two gates: a partner session and the "enable_new_partner_loan_experience" permission.
        // When both hold, the full-screen LoanDetailsV2 activity receives only the loan guid and
        // this sheet stays open underneath; otherwise LoanBottomSheet opens with the whole Loan
        // and this sheet closes.
        if (userPermissions.isPartner() && userPermissions.hasPermission("enable_new_partner_loan_experience")) {
            val intent = Intent(context, LoanDetailsV2::class.java)
            intent.putExtra(LoanDetailsV2.loanIdExtraKey, loanId.guid)
            startActivity(intent)
        } else {
            LoanBottomSheet.newInstance(activity?.supportFragmentManager, loanId)
            this@ContactBottomSheet.dismiss()
        }
    }

    /**
     * Open one loan from the multi-loan dropdown.
     *
     * @param loanInfo The selected loan.
     */
    private fun openMultiLoanDetails(loanInfo: LoanInfo) {
        // Same choice as openLoanDetails for one dropdown entry, but the fallback LoanBottomSheet
        // gets the parent fragment manager and an extra true flag.
        if (userPermissions.isPartner() && userPermissions.hasPermission("enable_new_partner_loan_experience")) {
            val intent = Intent(context, LoanDetailsV2::class.java)
            intent.putExtra(LoanDetailsV2.loanIdExtraKey, loanInfo.loanId.guid)
            startActivity(intent)
        } else {
            LoanBottomSheet.newInstance(parentFragmentManager, loanInfo.loanId, true)
            this@ContactBottomSheet.dismiss()
        }
    }

    /**
     * Open map with the contact address.
     *
     * @param contact The contact.
     */
    private fun openMap(contact: Contact) {
        // Reached only from the location row, which bindContactDialog shows just for ContactInfo
        // contacts with a non-blank address, so the cast below holds on that path. The
        // "geo:0,0?q=" URI asks a map app to search for the address text.
        logUtils.sendStat(StatEntry("button_pressed"))
        logUtils.trackEvent("LO_contact_map")
        val url = String.format(Locale.ENGLISH, "geo:0,0?q=%s", (contact as ContactInfo).address)
        this.startActivity(android.content.Intent("android.intent.action.VIEW", android.net.Uri.parse(url)))
    }

    private fun toggleMultiLoanDropdown(
        dropdownLayout: LinearLayout,
        dropdownArrow: ImageView,
        multiLoanDescription: View
    ) {
        // toggleVisibility flips the dropdown and its Boolean result is stored; true selects the
        // up chevron, false the down one.
        multiLoansExpanded = dropdownLayout.toggleVisibility()
        dropdownArrow.setImageDrawable(context?.getDrawable(if (multiLoansExpanded) R.drawable.sn_icon_chevron_up_small else R.drawable.sn_icon_chevron_down_small))
    }

    private fun toggleMultiLoanAppsDropdown(
        dropdownLayout: LinearLayout,
        dropdownArrow: ImageView,
        multiLoanDescription: View
    ) {
        // Same toggle for the loan application dropdown, stored in its own flag.
        multiLoanAppsExpanded = dropdownLayout.toggleVisibility()
        dropdownArrow.setImageDrawable(context?.getDrawable(if (multiLoanAppsExpanded) R.drawable.sn_icon_chevron_up_small else R.drawable.sn_icon_chevron_down_small))
    }

    /**
     * Add contact directly to contacts.
     *
     * @param contact The contact.
     */
    private fun exportContact(contact: Contact) {
        try {
            // Insert.ACTION with the Contacts content type opens the device contacts app's
            // new-contact editor with the extras prefilled; the contact is saved there, not here.
            val intent = Intent(ContactsContract.Intents.Insert.ACTION)
            intent.type = ContactsContract.Contacts.CONTENT_TYPE
            intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.fullName)
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, contact.email)
            // The main number is the contact's unformattedPhone, tagged TYPE_MAIN; cell, office
            // and home are added only when their getters return non-blank text.
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, contact.unformattedPhone)
            intent.putExtra(
                ContactsContract.Intents.Insert.PHONE_TYPE,
                ContactsContract.CommonDataKinds.Phone.TYPE_MAIN
            )

            // Optional additional phone numbers
            val cell = cellPhoneOf(contact)
            // The cell number fills the secondary slot as mobile, and the office number fills the
            // tertiary slot as work.
            if (cell.isBlank().not()) {
                intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, cell)
                intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
            }
            val office = officePhoneOf(contact)
            if (office.isBlank().not()) {
                intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, office)
                intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
            }
            val home = homePhoneOf(contact)
            if (home.isBlank().not()) {
                // The insert extras have three phone slots, the office number takes the last: the home number goes in as a data row.
                intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, arrayListOf(ContentValues().apply {
                    put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    put(ContactsContract.CommonDataKinds.Phone.NUMBER, home)
                    put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_HOME)
                }))
            }
            // If no app handles the insert intent, startActivity throws ActivityNotFoundException
            // and a toast is shown instead of the editor.
            startActivity(intent)
        } catch (e : ActivityNotFoundException){
            Toast.makeText(context, getString(R.string.no_contact_client_installed), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Cell phone of the contact, or an empty string.
     *
     * @param contact The contact.
     */
    private fun cellPhoneOf(contact: Contact): String {
        // Only BorrowerContact and AppUserContact carry a cell phone; other subtypes and blank
        // values yield an empty string, which callers test with isBlank to skip the row or the
        // extra.
        if (contact is Contact.BorrowerContact && !contact.cellPhone.isBlank()) {
            return contact.cellPhone
        }
        if (contact is Contact.AppUserContact && !contact.cellPhone.isBlank()) {
            return contact.cellPhone
        }
        return ""
    }

    /**
     * Home phone of the contact, or an empty string.
     *
     * @param contact The contact.
     */
    private fun homePhoneOf(contact: Contact): String {
        // Same shape as cellPhoneOf, for the home number.
        if (contact is Contact.BorrowerContact && !contact.homePhone.isBlank()) {
            return contact.homePhone
        }
        if (contact is Contact.AppUserContact && !contact.homePhone.isBlank()) {
            return contact.homePhone
        }
        return ""
    }

    /**
     * Office phone of the contact, or an empty string.
     *
     * @param contact The contact.
     */
    private fun officePhoneOf(contact: Contact): String {
        // Checks run in this order and the first non-blank value wins: a ContactInfo's
        // officePhone, then a borrower's workPhone, then an app user's workPhone.
        if (contact is ContactInfo && !contact.officePhone.isBlank()) {
            return contact.officePhone
        }
        if (contact is Contact.BorrowerContact && !contact.workPhone.isBlank()) {
            return contact.workPhone
        }
        if (contact is Contact.AppUserContact && !contact.workPhone.isBlank()) {
            return contact.workPhone
        }
        return ""
    }

    /**
     * Share contact with loan borrower.
     *
     * @param contact The contact.
     */
    private fun shareWithBorrower(contact: Contact) {
        // The cast matches how bindContactDialog wires this: only for a BorrowerContact without a
        // loan borrower, in a servicer session.
        val borrowerContact = contact as Contact.BorrowerContact
        val email = borrowerContact.email
        val phoneNumbers = borrowerContact.phoneNumbers
        val name = borrowerContact.fullName
        // The borrower's numbers go through onPhonePicked, so the share runs at once with zero or
        // one number and after the picker's OK with several.
        onPhonePicked(phoneNumbers.toTypedArray()) { phone: String ->
            if (userPermissions.hasPermission("unified_share_flow_enabled")) {
                // With "unified_share_flow_enabled", UnifiedShareFlowActivity receives a Prospect
                // built from the borrower's own first and last name fields and the picked phone.
                logUtils.trackEvent("SHARE_via_loans")
                logUtils.trackEvent("SHARE_flow_start")
                val intent = android.content.Intent(context, UnifiedShareFlowActivity::class.java)
                intent.putExtra(
                    "prospect",
                    Prospect(
                        firstName = borrowerContact.firstName,
                        lastName = borrowerContact.lastName,
                        email = email,
                        phone = phone
                    )
                )
                // Request code 123 is shared by every share launch in this class; onActivityResult
                // shows the confirmation snackbar for it on RESULT_OK.
                @Suppress("DEPRECATION")
                this.startActivityForResult(intent, 123)
            } else {
                // The older request carries the session's own contact, the BORROWER role and first
                // and last names split out of the full name, rather than the separate name fields
                // used above.
                val shareRequest = ShareRequest(
                    userPermissions.getContact(),
                    null,
                    ShareRole.BORROWER,
                    false,
                    email,
                    phone,
                    firstNameOf(name),
                    lastNameOf(name)
                )
                (this.activity as? SNAppCompatActivity)?.apply {
                    // These events and the share run only when the host activity is an
                    // SNAppCompatActivity; inside apply, this is that activity, and it is what
                    // share receives.
                    logUtils.trackEvent("SHARE_via_loans")
                    logUtils.trackEvent("SHARE_flow_start")
                    shareRequest.share(this, userPermissions)
                }
            }
        }
    }

    /**
     * Share the app with a Hermes or external contact.
     *
     * @param contact The contact.
     */
    private fun shareWithHermes(contact: Contact) {
        (activity as? SNAppCompatActivity)?.apply {
            // Both branches sit inside the SNAppCompatActivity cast, so with any other host
            // nothing runs. No picker is used here: the contact's preferredPhone is passed as it
            // is.
            if (userPermissions.hasPermission("unified_share_flow_enabled")) {
                logUtils.trackEvent("SHARE_flow_start")
                // this@ContactBottomSheet is needed because inside apply the plain receiver is the
                // activity; the result therefore comes back to this fragment's onActivityResult.
                val intent = android.content.Intent(this@ContactBottomSheet.context, UnifiedShareFlowActivity::class.java)
                intent.putExtra("prospect", Prospect(
                    firstName = contact.firstName,
                    lastName = contact.lastName,
                    email = contact.email,
                    phone = contact.preferredPhone))
                @Suppress("DEPRECATION")
                this@ContactBottomSheet.startActivityForResult(intent, 123)
            } else {
                logUtils.trackEvent("SHARE_flow_start")
                // Named arguments leave the remaining ShareRequest parameters at their defaults
                // while isProspect is set to true.
                ShareRequest(userPermissions.getContact(),
                    isProspect = true, email = contact.email,
                    phone = contact.preferredPhone, firstName = contact.firstName, lastName = contact.lastName
                ).share(this, userPermissions)
            }
        }
    }

    /** Share the app with a partner or servicer contact.
     *
     * @param contact The contact.
     */
    private fun shareContact(contact: ContactInfo) {
        // SHARE_via_contacts is tracked on both branches, before the flag is checked.
        logUtils.trackEvent("SHARE_via_contacts")
        if (userPermissions.hasPermission("unified_share_flow_enabled")) {
            logUtils.trackEvent("SHARE_flow_start")
            val intent = android.content.Intent(context, UnifiedShareFlowActivity::class.java)
            // A partner sends the partner object plus FORCE_BORROWER_SHARE; a servicer sends the
            // servicer object; other types add no extra. The as? casts put null when the object is
            // not the expected subtype.
            if (contact.contactId.contactType === ContactType.PARTNER) {
                intent.putExtra("partner", contact as? Contact.PartnerContact)
                intent.putExtra("FORCE_BORROWER_SHARE", true)
            }
            if (contact.contactId.contactType === ContactType.SERVICER) {
                intent.putExtra("servicer", contact as? Contact.LoContact)
            }
            @Suppress("DEPRECATION")
            this.startActivityForResult(intent, 123)
        } else {
            // Older path: a servicer shares with its own id first and no partner; a partner shares
            // with its servicer and its own id; any other type gets a ShareRequest with default
            // arguments.
            val shareRequest: ShareRequest = when (contact.contactId.contactType) {
                ContactType.SERVICER -> {
                    ShareRequest(contact.contactId, null)
                }
                ContactType.PARTNER -> {
                    ShareRequest((contact as? Contact.PartnerContact)?.servicer, contact.contactId)
                }
                else -> {
                     ShareRequest()
                }
            }
            (this.activity as? SNAppCompatActivity)?.apply {
                logUtils.trackEvent("SHARE_flow_start")
                shareRequest.share(this, userPermissions)
            }
        }
    }

    /** Navigate to PartnerFlowActivity for partner editing. */
    private fun editPartner(contact: Contact) {
        // Nothing happens when the fragment has no context. It is reached only from the edit row,
        // which is shown just for a PartnerContact, the type the cast requires.
        this.context?.let {
            val intent = Intent(it, PartnerFlowActivity::class.java)
            intent.putExtra("CONTACT_ID", (contact as Contact.PartnerContact).contactId)
            startActivity(intent)
        }
    }

    /** Delete partner with confirmation. */
    private fun confirmDeletePartner(contact: Contact) {
        // The confirmation dialog's callback performs the delete; without an activity no dialog is
        // shown and nothing happens.
        this.activity?.let {
            ConfirmationDialog.show(
                it.supportFragmentManager,
                R.string.delete_partner_confirmation,
                null,
                R.string.delete, 0
            ) {
                // Connectivity is checked when the user confirms, not when the row is tapped;
                // offline, only a toast appears and no request is sent.
                if (!this.app.isNetworkAvailable()) {
                    showShortToast(app, getString(R.string.no_internet_connection))
                } else {
                    // The delete runs on the io scheduler and its callbacks on the main thread,
                    // where toasts and dismiss can run; the subscription is handed to
                    // addDisposable. Success closes this sheet, failure leaves it open.
                    addDisposable(
                        contactsRepository
                            .deleteContact((contact as Contact.PartnerContact).contactId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    showShortToast(app, getString(R.string.partner_deleted))
                                    this.dismiss()
                                },
                                { error ->
                                    error.printStackTrace()
                                    showShortToast(app, getString(R.string.problem_deleting_partner))
                                }
                            )
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 123 is the request code of every share launch above; other requests, and cancelled
        // results, show nothing.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            // The snackbar is attached to the bottom sheet dialog's own window decor view; when
            // the dialog or its window is gone, nothing is shown.
            val viewRef: View? = dialog?.window?.decorView
            viewRef?.let {
                val snackbar: Snackbar? = SnackbarHelper.make(it, getString(R.string.email_share_snackbar_text))
                // SnackbarHelper.make returns a nullable Snackbar; its hide action dismisses it
                // and its duration is 5000 ms.
                if (snackbar != null) {
                    snackbar.setAction(getString(R.string.snackbar_hide)) {
                        snackbar.dismiss()
                    }?.setDuration(5000)?.show()
                }
            }
        }
    }

    /**
     * Make the servicer default for the borrower.
     *
     * @param contact The contact.
     */
    private fun makeDefaultServicer(progressBar: ProgressBar,
                                    contact: Contact,
                                    makeDefaultServicer: LinearLayout
    ) {
        // The spinner shows while the request runs, and both callbacks hide it.
        progressBar.show()

        // The cast requires a LoContact, the only type the make-default row is shown for. On
        // success the row is hidden and the returned profile becomes defaultServicer, so the next
        // bind keeps the row hidden for this contact.
        addDisposable(
            contactUtils.getContactProfile((contact as Contact.LoContact).contactId).subscribe(
            {
                progressBar.hide()
                makeDefaultServicer.hide()
                defaultServicer = it
                Toast.makeText(activity, getString(R.string.contact_set_as_default, contact.fullName), Toast.LENGTH_SHORT).show()
            },
            {
                progressBar.hide()
                it.printStackTrace()
                logUtils.recordError(it)
                Toast.makeText(activity, getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show()
            },)
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection comes first because logUtils, used a few lines down, and every other @Inject
        // field are lateinit.
        GlobalApplication.component.inject(this)
        // Without a host activity there is no inflater to build the layout, so the dialog cannot
        // be created and a RuntimeException is thrown.
        val activity: Activity =
            activity ?: throw RuntimeException("Activity not found")
        // The layout is inflated without a parent and hosted by the BottomSheetDialog below; the
        // returned dialog becomes the fragment's dialog, in which reload, bindPhoneRow and
        // bindContactDialog look up views.
        val dialog =
            activity.layoutInflater.inflate(
                R.layout.contact_bottom_sheet,
                null
            )
        val dialogRef: Dialog =
            BottomSheetDialog(activity)

        dialogRef.setContentView(dialog)
        dialogRef.show()
        // CONTACT_select is logged once per created dialog, not on every resume.
        logUtils.trackEvent("CONTACT_select")
        return dialogRef
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        // Base-class hook that injects through a ScreenVisitor, separate from the component call
        // in onCreateDialog.
        appComponent.inject(this)
    }

    /**
     * Open the profile for the contact.
     *
     * @param contact The contact.
     */
    private fun openProfile(contact: Contact) {
        val profile = Intent(activity, ProfileActivity::class.java)
        // The profile activity always receives the ContactId and from_activity_feed set to true,
        // whichever screen opened this sheet.
        profile.putExtra("CONTACT_ID", contact.contactId)
        profile.putExtra("from_activity_feed", true)
        startActivity(profile)
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads and rebinds, so returning from a launched activity such as sharing
        // or partner editing refreshes the sheet; false is forwarded as preferCache, which only
        // the loan path uses.
        reload(false)
    }

    /**
     * Displays an error message when loading the contact fails.
     *
     * @param throwable The error.
     */
    private fun showLoadError(throwable: Throwable) {
        // Shared by contact, loan, partner and servicer load failures: prints the stack trace,
        // records the error and shows one short toast, leaving the sheet open.
        throwable.printStackTrace()
        logUtils.recordError(throwable)
        Toast.makeText(this.activity, getString(R.string.error_loading_contact_information), Toast.LENGTH_SHORT).show()
    }

    /**
     * Loads the data for the sheet. The following cases are supported:
     * - A contact id: the contact is loaded from disk and network.
     * - A loan id with a guid: the loan is loaded and its borrower shown.
     * - An assignment contact: it is shown directly.
     * Otherwise the sheet is dismissed.
     */
    override fun reload(preferCache: Boolean) {
        // Arguments are those put by the companion factories; each key is read independently of
        // the others.
        val contactId =
            arguments?.getParcelable<ContactId>("CONTACT_ID")
        val guid =
            arguments?.getParcelable<Loan>("loan_guid")
        val assignmentContact =
            if (arguments?.containsKey("ASSIGNMENT_CONTACT_PARCEL") == true) {
                arguments?.getParcelable<Contact.AssignmentContact>("ASSIGNMENT_CONTACT_PARCEL")
            } else {
                null
            }

        // Independent of the branch chosen below: for a servicer id, the result of
        // loadCurrentProfile(false) is stored in defaultServicer for the make-default check;
        // errors are only recorded.
        if (contactId?.contactType == ContactType.SERVICER) {
            addDisposable(profileProvider.loadCurrentProfile(false).subscribe({ defaultServicer = it }, { logUtils.recordError(it) }))
        }

        // Precedence: a contact id with a non-blank guid wins over a loan, which wins over an
        // assignment contact; with none of them the sheet dismisses itself. The second argument to
        // fetchContactById is false only for prospects.
        if (contactId != null && !contactId.guid.isBlank()) {
            addDisposable(
                contactsRepository
                    .fetchContactById<Contact>(contactId, ContactType.PROSPECT != contactId.contactType)
                    .subscribe(
                        { onContactLoaded(it) },
                        { onContactLoadError(it) }
                    )
            )
        } else if (guid != null && guid.hasGuid()) {
            // Set before the request so the bind triggered by onLoanLoaded sees a guid and the
            // loan row opens this loan.
            currentLoanId = guid
            addDisposable(
                loansRepository
                    .getLastLoaded<LoanDetails>(guid, preferCache)
                    .subscribe(
                        { onLoanLoaded(it) },
                        { onLoanLoadError(it) }
                    )
            )
        } else if (assignmentContact != null) {
            // The assignment contact is already in the arguments, so it is bound at once without
            // any load.
            bindContactDialog(dialog, assignmentContact)
        } else {
            dismiss()
        }
    }

    /**
     * Binds the newly loaded contact to the dialog.
     * @param contact The loaded contact.
     */
    private fun onContactLoaded(contact: Contact?) {
        // A null contact makes bindContactDialog return without touching the views.
        bindContactDialog(dialog, contact)
    }

    private fun onContactLoadError(throwable: Throwable) {
        showLoadError(throwable)
    }

    /** Binds the borrower of the loaded loan to the dialog. */
    private fun onLoanLoaded(loan: LoanDetails) {
        // Both values come from newLoanSheet and default to false and 0; together with the loan
        // they are passed to the BorrowerContact constructor.
        val isCoborrower = arguments?.getBoolean("is_coborrower", false) ?: false
        val borrowerPairIndex = arguments?.getInt("borrower_pair_index", 0) ?: 0
        bindContactDialog(dialog, Contact.BorrowerContact(loan, isCoborrower, borrowerPairIndex))
    }

    /** Displays an error if the loan data cannot be loaded.
     * For more information, see the helper [showLoadError]. */
    private fun onLoanLoadError(throwable: Throwable) {
        showLoadError(throwable)
    }

    /**
     * Passes the only phone number on directly, or displays a phone picker dialog if multiple
     * phone numbers exist.
     */
    private fun onPhonePicked(
        phones: Array<String>,
        op: (phone: String) -> kotlin.Unit
    ) {
        // With no numbers op still runs, with an empty string, so the share goes ahead without a
        // phone.
        if (phones.isEmpty()) {
            op("")
            return
        }
        if (phones.size == 1) {
            op(phones[0])
            return
        }
        // With several numbers, a single-choice list opens with the first one checked and OK
        // passes the checked entry. Example: three numbers and the user checks the second, so
        // checkedItemPosition is 1 and op gets phones[1]. There is no cancel button; closing the
        // dialog any other way never calls op.
        AlertDialog.Builder(activity)
            .setTitle(R.string.share_choose_phone)
            .setSingleChoiceItems(phones, 0, null)
            .setPositiveButton(R.string.basic_ok) { di, _ ->
                di.dismiss()
                op(phones[(di as AlertDialog).listView.checkedItemPosition])
            }
            .show()
    }

    /**
     * Manages phone action row list elements.
     */
    private fun bindPhoneRow(
        label: Int,
        rowContainer: Int,
        rowAction: Int,
        textAction: Int?,
        phone: String,
        boundPhones: MutableSet<String>
    ) {
        // View lookups need the fragment's dialog; without it the row is left untouched.
        if (dialog == null)
            return

        val sheetDialog = dialog!!
        val container = sheetDialog.findViewById<LinearLayout>(rowContainer)
        val action = sheetDialog.findViewById<TextView>(rowAction)
        val textActionView = textAction?.let { sheetDialog.findViewById<ImageView>(it) }
        // boundPhones removes duplicates across the four rows by exact string, so a number already
        // shown by an earlier row hides this one. Example: if the cell number is the same string
        // as the main phone, only the main call row shows; two differently formatted copies of one
        // number are unequal and both show.
        if (!phone.isBlank() && !boundPhones.contains(phone)) {
            container?.show()

            boundPhones.add(phone)
            action.show()
            // A result of exactly 10 characters from unformatPhone is reformatted with
            // formatPhone; anything else is shown as unformatPhone returned it, wrapped by the
            // row's label format string.
            action.text = unformatPhone(phone)
                .let { if (it.length == 10) formatPhone(it) else it }
                .let { getString(label, it) }
            // Dialing and texting use the phone string as passed in, not the displayed text.
            container.setOnClickListener { v: View -> dialPhone(phone, this@ContactBottomSheet, v) }

            // Only rows given a text-action id, the main and cell rows, get an SMS button.
            textActionView?.let {
                it.show()
                it.setOnClickListener { v: View -> textPhone(phone, this@ContactBottomSheet, v) }
            }
        } else {
            container?.hide()
        }
    }

    /**
     * Dial phone number.
     *
     * @param unformatted Unformatted phone number.
     */
    private fun dialPhone(unformatted: String, contactBottomSheet: ContactBottomSheet, it: View) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed; with no context nothing starts, yet the event is still
        // tracked.
        val intent = android.content.Intent("android.intent.action.DIAL")
        intent.data = android.net.Uri.parse("tel:" + unformatted)
        context?.startActivity(intent)
        contactBottomSheet.logUtils.trackEvent("CONTACT_call")
    }

    /**
     * Text phone number.
     *
     * @param unformatted Unformatted phone number.
     */
    private fun textPhone(unformatted: String, contactBottomSheet: ContactBottomSheet, it: View) {
        val smsIntent = Intent(Intent.ACTION_SENDTO)
        // Uri.encode escapes the number inside the smsto: URI, and ACTION_SENDTO with that scheme
        // targets messaging apps.
        smsIntent.data = android.net.Uri.parse("smsto:${Uri.encode(unformatted)}")
        context?.startActivity(smsIntent)
        contactBottomSheet.logUtils.trackEvent("CONTACT_text")
    }

    /** The following method assembles the full contact dialog including the name, contact information,
     *  and actions that are relevant for the current session. */
    private fun bindContactDialog(dialog: Dialog?, contact: Contact?) {
        // Called from reload and from load callbacks; a missing dialog or contact leaves the views
        // as they are. setOnClickListener replaces the previous listener, so rebinding on every
        // resume does not stack handlers.
        if (dialog == null || contact == null) {
            return
        }

        // Alias so the lambdas below can refer to the fragment explicitly.
        val contactBottomSheet = this

        dialog.findViewById<LinearLayout>(R.id.dismiss_header).setOnClickListener { v: View ->
            contactBottomSheet.dismiss()
        }

        val lineTitle = dialog.findViewById<TextView>(R.id.line_title)
        lineTitle.text = contact.fullName

        // Contact title, hidden when blank.
        val lineSubtitle = dialog.findViewById<TextView>(R.id.line_subtitle)
        if (contact.title.isBlank()) {
            lineSubtitle.hide()
        } else {
            // formatTitle needs a Context, which requireContext supplies only while the fragment
            // is attached.
            lineSubtitle.text = formatTitle(contact.title, requireContext())
            lineSubtitle.show()
        }

        // Profile row for contacts with contact info.
        val profileDetails = dialog.findViewById<View>(R.id.contact_details_row)
        val moreInfo = dialog.findViewById<View>(R.id.moreInfo)
        val isContactInfo = contact is ContactInfo
        // Only ContactInfo contacts get the more-info indicator and a clickable row that opens
        // ProfileActivity.
        if (isContactInfo) {
            moreInfo.show()
            profileDetails.isClickable = true
            profileDetails.setOnClickListener { v: View -> contactBottomSheet.openProfile(contact) }
        } else {
            moreInfo.hide()
            profileDetails.isClickable = false
        }

        // Display to partners with a pending invitation.
        val invitationStatus = dialog.findViewById<LinearLayout>(R.id.invitation_status)
        val isPartner = contact is Contact.PartnerContact
        // A partner with a pending invitation shows the invitation status in place of the subtitle
        // and profile link; this block overrides the choices made just above, so it must stay
        // after them.
        if (isPartner && contact.invitePending) {
            invitationStatus.show()
            lineSubtitle.hide()
            profileDetails.isClickable = false
            moreInfo.hide()
        } else {
            invitationStatus.hide()
        }

        // Display to borrowers with a loan association.
        val loanAction = dialog.findViewById<TextView>(R.id.loan_action)
        val loanActionLayout = dialog.findViewById<LinearLayout>(R.id.loan_action_container)
        // Three cases in order: a sheet opened for a loan links that loan; with
        // "user_has_multi_loan_and_multi_doc", the app user's loans list decides the row;
        // otherwise the app user's single loanId decides it.
        if (currentLoanId.hasGuid()) {
            loanActionLayout.show()
            loanActionLayout.setOnClickListener { v: View -> openLoanDetails(currentLoanId) }
        } else {
            val maybeAppUserContact = contact as? Contact.AppUserContact
            val maybeLoanId = maybeAppUserContact?.loanId
            if (userPermissions.hasPermission("user_has_multi_loan_and_multi_doc")) {
                val multipleLoanInfo = maybeAppUserContact?.loans
                if (multipleLoanInfo.isNullOrEmpty()) {
                    loanActionLayout.hide()
                } else {
                    loanActionLayout.show()
                    // More than one loan turns the row into a dropdown toggle; with exactly one,
                    // the row opens the contact's loanId, if it has one.
                    if (multipleLoanInfo.size > 1) {
                        loanAction.setText(R.string.view_loans)
                        val loansDropdown = dialog.findViewById<LinearLayout>(R.id.multi_loans_dropdown)
                        val arrow = dialog.findViewById<ImageView>(R.id.multi_loan_dropdown_arrow)
                        arrow.show()
                        // Cleared first because every resume rebinds, which would otherwise append
                        // a second copy of each entry.
                        loansDropdown.removeAllViews()
                        multipleLoanInfo.forEachIndexed { _, info ->
                            val loanView = MultiLoanInfoBinding.inflate(
                                LayoutInflater.from(context)
                            ).apply {
                                // Corner radius and outline are both 12dp converted to pixels; at
                                // density 2.75 that is 33 px.
                                root.roundify((resources.displayMetrics.density * 12).roundToInt())
                                root.outlineify((12 * resources.displayMetrics.density).roundToInt())
                                // Entries are named by the last four characters of the loan
                                // number, so number "1234567890" gives "7890".
                                loanName.text = getString(R.string.multi_loan_name, info.number.takeLast(4))
                                // The formatted date is uppercased, then each "AT" is lowered back
                                // to "at"; with no createdAt the string is empty and the date line
                                // is hidden.
                                val creationTimeAt = info.createdAt?.let {
                                    formatDate(it)
                                        .uppercase(Locale.getDefault())
                                        .let { s -> s.replace("AT", "at") }
                                } ?: ""
                                if (creationTimeAt.isEmpty()) {
                                    loanDate.hide()
                                } else {
                                    loanDate.text = getString(R.string.multi_loan_created_at, creationTimeAt)
                                }

                                root.setOnClickListener {
                                    openMultiLoanDetails(info)
                                }
                            }
                            loansDropdown.addView(loanView.root)
                        }
                        // A tap on the row toggles the dropdown rather than opening a loan; each
                        // entry opens its own loan through openMultiLoanDetails.
                        loanActionLayout.setOnClickListener {
                            toggleMultiLoanDropdown(loansDropdown, arrow, it)
                        }
                    } else {
                        maybeLoanId?.let {
                            loanActionLayout.setOnClickListener {
                                openLoanDetails(maybeLoanId)
                            }
                        }
                    }
                }
            } else {
                // Without the multi-loan permission, an app user's loanId with a guid is the only
                // thing that shows the row.
                if (maybeLoanId != null && maybeLoanId.hasGuid()) {
                    loanActionLayout.show()
                    loanActionLayout.setOnClickListener { v: View -> openLoanDetails(maybeLoanId) }
                } else {
                    loanActionLayout.hide()
                }
            }
        }

        val partnerActionLabel = dialog.findViewById<TextView>(R.id.partner_action)
        val partnerActionLayout = dialog.findViewById<LinearLayout>(R.id.partner_action_container)
        val isAppUser = contact is Contact.AppUserContact
        val maybePartnerId = (contact as? Contact.AppUserContact)?.partnerId
        // Needs an app user with a valid partnerId, a servicer session and "partners_enabled"; a
        // failed partner load shows the shared error toast and the row stays hidden.
        if (maybePartnerId != null && maybePartnerId.isValid() && userPermissions.isServicer() &&
            userPermissions.hasPermission("partners_enabled")
        ) {
            // The row is shown once the partner contact has been loaded.
            partnerActionLayout.hide()
            // The fetch is typed as a PartnerContact and passes false as the second argument, so
            // the result goes straight into bindPartnerAction.
            addDisposable(
                contactsRepository
                    .fetchContactById<Contact.PartnerContact>(maybePartnerId, false)
                    .subscribe(
                        {
                            bindPartnerAction(
                                partnerActionLayout,
                                partnerActionLabel,
                                maybePartnerId,
                                it
                            )
                        },
                        { showLoadError(it) }
                    )
            )
        } else {
            // Remove row if application conditions are not met
            partnerActionLayout.hide()
        }

        val servicerActionLabel = dialog.findViewById<TextView>(R.id.servicer_action)
        val servicerActionLayout = dialog.findViewById<LinearLayout>(R.id.servicer_action_container)
        val maybeServicerId = (contact as? Contact.AppUserContact)?.servicerId
        // Mirror case for a partner session: the app user's servicer is fetched and bound through
        // bindServicerAction, and a third, completion callback hides the row.
        if (maybeServicerId != null && maybeServicerId.isValid() && userPermissions.isPartner()) {
            // The row is shown once the servicer contact has been loaded.
            servicerActionLayout.hide()
            addDisposable(
                contactsRepository
                    .fetchContactById<Contact.LoContact>(maybeServicerId, false)
                    .subscribe(
                        {
                            bindServicerAction(
                                servicerActionLayout,
                                servicerActionLabel,
                                maybeServicerId,
                                it
                            )
                        },
                        { showLoadError(it) },
                        { servicerActionLayout.hide() }
                    )
            )
        } else {
            // Remove row if application conditions are not met
            servicerActionLayout.hide()
        }

        // Collects each phone string already displayed, shared by the four bindPhoneRow calls
        // below.
        val boundPhones = mutableSetOf<String>()

        // Row order sets the priority for removing duplicates: main phone, then cell, home and
        // office; home and office pass null and get no text button.
        bindPhoneRow(
            R.string.call_contact,
            R.id.call_phone_container,
            R.id.call_phone_action,
            R.id.send_text_action,
            contact.unformattedPhone,
            boundPhones
        )

        bindPhoneRow(
            R.string.call_contact_cell,
            R.id.call_cell_container,
            R.id.call_cell_action,
            R.id.send_cell_text_action,
            cellPhoneOf(contact),
            boundPhones
        )

        bindPhoneRow(
            R.string.call_contact_home,
            R.id.call_home_container,
            R.id.call_home_action,
            null,
            homePhoneOf(contact),
            boundPhones
        )

        bindPhoneRow(
            R.string.call_contact_office,
            R.id.call_office_container,
            R.id.call_office_action,
            null,
            officePhoneOf(contact),
            boundPhones
        )

        dialog.findViewById<TextView>(R.id.preferred_phone_label).apply {
            // The preferred-phone label appears only when at least two distinct numbers were
            // bound.
            if (boundPhones.size > 1) {
                show()
            } else {
                hide()
            }
        }

        val emailAction = dialog.findViewById<TextView>(R.id.email_action)
        val emailContainer = dialog.findViewById<LinearLayout>(R.id.email_container)

        // A blank email hides the row; otherwise the label carries the address and a tap calls
        // sendEmail.
        if (contact.email.isBlank()) {
            emailContainer?.hide()
        } else {
            emailContainer.show()
            emailAction.show()

            emailAction.text = getString(R.string.email_contact, contact.email)

            emailContainer?.setOnClickListener { v: View -> sendEmail(contact) }
        }

        // Send message action.
        val sendMessageLayout = dialog.findViewById<LinearLayout>(R.id.send_message_action_container)
        val sendMessageAction = dialog.findViewById<TextView>(R.id.send_message_action)
        // && binds tighter than ||, so the row is hidden for a partner whose enrollmentStatus is
        // not "enrolled" and for any prospect, and shown for every other contact.
        if (isPartner && contact.enrollmentStatus != "enrolled" ||
            contact is Contact.ProspectContact
        ) {
            sendMessageLayout.hide()
        } else {
            sendMessageLayout.show()
            sendMessageAction.setOnClickListener { v: View -> openSendMessage(contact) }
        }

        // Loan Application
        val loanAppAction = dialog.findViewById<TextView>(R.id.loan_app_action)
        val loanAppActionLayout = dialog.findViewById<LinearLayout>(R.id.loan_app_action_container)

        // Only loan applications with no submittedAt count; the first one supplies the id checked
        // below, and a contact that is not an app user yields an empty list.
        val loanApps = (contact as? Contact.AppUserContact)?.loanApps
            ?.filter { it.submittedAt == null }
            ?: emptyList()

        val loanInfo = loanApps.firstOrNull()
        val maybeLoanApp = loanInfo?.id

        // Requires an app user with hasLoanAppAccess and an unsubmitted application whose id has a
        // guid.
        if (isAppUser && contact.hasLoanAppAccess &&
            maybeLoanApp != null && maybeLoanApp.hasGuid()
        ) {
            loanAppActionLayout.show()
            // Several unsubmitted applications turn the row into a dropdown like the loans one,
            // but entries are named by their 1-based position (index 0 becomes 1) and dated by
            // startedAt; with exactly one, the row opens it through openLoanSheet.
            if (loanApps.size > 1) {
                loanAppAction.setText(R.string.view_loans_applications)

                val loanAppsDropdown = dialog.findViewById<LinearLayout>(R.id.multi_loan_apps_dropdown)
                val arrow = dialog.findViewById<ImageView>(R.id.multi_loan_apps_dropdown_arrow).apply {
                    show()
                }
                // Cleared for the same reason as the loans dropdown: each resume rebinds.
                loanAppsDropdown.removeAllViews()

                loanApps.forEachIndexed { index, info ->
                    val loanView = MultiLoanInfoBinding.inflate(
                        LayoutInflater.from(context)
                    ).apply {
                        val number = index + 1
                        root.roundify((resources.displayMetrics.density * 12).roundToInt())
                        root.outlineify((12 * resources.displayMetrics.density).roundToInt())

                        loanName.text = getString(R.string.multi_loan_app_name, number)
                        val creationTimeAt = info.startedAt?.let {
                            formatDate(it)
                                .uppercase(Locale.getDefault())
                                .let { s -> s.replace("AT", "at") }
                        } ?: ""
                        if (creationTimeAt.isEmpty()) {
                            loanDate.hide()
                        } else {
                            loanDate.text = getString(R.string.multi_loan_app_started_at, creationTimeAt)
                        }
                        root.setOnClickListener {
                            // Each entry opens the loan application sheet for its own application
                            // and closes this sheet.
                            openLoanAppSheet(info)
                        }
                    }
                    loanAppsDropdown.addView(loanView.root)
                }

                loanAppActionLayout.setOnClickListener {
                    toggleMultiLoanAppsDropdown(loanAppsDropdown, arrow, it)
                }

            } else {
                loanAppActionLayout.setOnClickListener {
                    openLoanSheet(maybeLoanApp)
                }
            }
        } else {
            loanAppActionLayout.hide()
        }

        // Location section.
        dialog.findViewById<LinearLayout>(R.id.location_action_container)
            .apply {
                // Shown only for a ContactInfo with a non-blank address, the condition openMap's
                // cast depends on.
                if (isContactInfo && !(contact as ContactInfo).address.isBlank()) {
                    show()
                    setOnClickListener { v: View -> openMap(contact) }
                } else {
                    hide()
                }
            }

        // Export contact section.
        dialog.findViewById<LinearLayout>(R.id.export_contact_action_container)
            .apply {
                // The export row is never hidden in this method; its label is set and every bound
                // contact gets the export listener.
                dialog.findViewById<TextView>(R.id.export_contact_action)
                    .apply {
                        text = getString(R.string.export_contact)
                    }
                setOnClickListener { v: View -> exportContact(contact) }
            }

        // Share with borrower invite action.
        if (userPermissions.isServicer() && (contact is Contact.BorrowerContact) && !contact.hasLoanBorrower) {
            // Only in a servicer session: a borrower without a loan borrower gets the invite row,
            // a Hermes or external contact gets the share-app row, and every other case hides
            // both.
            dialog.findViewById<View>(R.id.send_app_invite_action_container).apply {
                show()
            }
            // Label and listener go on the action text view rather than its container, so the
            // click target is the text itself.
            dialog.findViewById<TextView>(R.id.send_app_invite_action)
                .apply {
                    setText(R.string.share_share_with_borrower)
                }
            dialog.findViewById<TextView>(R.id.send_app_invite_action).apply {
                setOnClickListener { v: View -> shareWithBorrower(contact) }
            }

        }
        else if (userPermissions.isServicer() && (contact is Contact.HermesContact || contact is Contact.ExternalContact)) {
            dialog.findViewById<View>(R.id.share_app_with_hermes_contact_container).apply {
                show()
            }
            dialog.findViewById<View>(R.id.share_app_with_hermes_contact)
            dialog.findViewById<TextView>(R.id.share_app_with_hermes_contact).apply {
                setOnClickListener { v: View -> shareWithHermes(contact) }
            }
        }
        else {
            dialog.findViewById<View>(R.id.share_app_with_hermes_contact_container).apply {
                hide()
            }
            dialog.findViewById<View>(R.id.send_app_invite_action_container).apply {
                hide()
            }
        }

        // Share app action, for contacts with contact info.
        val shareAppLayout = dialog.findViewById<LinearLayout>(R.id.share_app_action_container)
        // Needs a ContactInfo that is not a partner, or a partner with displayShareButton; without
        // "partners_enabled" this branch leaves the row's visibility as it was.
        if (isContactInfo && (!isPartner || contact.displayShareButton)) {
            if (userPermissions.hasPermission("partners_enabled")) {
                shareAppLayout.show()
                shareAppLayout.setOnClickListener { v: View -> shareContact(contact as ContactInfo) }
            }
        } else {
            shareAppLayout.hide()
        }

        // Edit partner action.
        val editPartnerLayout = dialog.findViewById<LinearLayout>(R.id.edit_partner_action_container)
        // Editing needs two permissions plus canBeEditedByOtherPersonas on the contact; deleting
        // below needs the two permissions but no contact flag.
        if (isPartner && userPermissions.hasPermission("allowEditPartner") &&
            userPermissions.hasPermission("partners_enabled") &&
            contact.canBeEditedByOtherPersonas
        ) {
            editPartnerLayout.show()
            editPartnerLayout.setOnClickListener { v: View -> editPartner(contact) }
        } else {
            editPartnerLayout.hide()
        }

        // Delete partner action.
        val deletePartnerLayout = dialog.findViewById<LinearLayout>(R.id.delete_partner_action_container)
        if (isPartner && userPermissions.hasPermission("allowDeletePartner") &&
            userPermissions.hasPermission("partners_enabled")
        ) {
            deletePartnerLayout.show()
            deletePartnerLayout.setOnClickListener { v: View -> confirmDeletePartner(contact) }
        } else {
            deletePartnerLayout.hide()
        }

        // Offered for servicers that are not already the default one.
        val makeDefaultServicerLayout = dialog.findViewById<LinearLayout>(R.id.make_default_servicer_action_container)
        val progressBar = dialog.findViewById<ProgressBar>(R.id.make_default_servicer_progress)
        // Only for a LoContact in a partner session. Ids are compared through contactId.id; while
        // defaultServicer is still null the right side is null, so the row shows unless the
        // contact's id is null too. Every path here hides the spinner, so a rebind during a
        // request hides it.
        if (contact is Contact.LoContact && userPermissions.isPartner()) {
            if (contact.contactId.id == defaultServicer?.contactId?.id) {
                makeDefaultServicerLayout.hide()
                progressBar.hide()
            } else {
                makeDefaultServicerLayout.show()
                progressBar.hide()
                // The row passes itself and the spinner so makeDefaultServicer can hide both on
                // success.
                makeDefaultServicerLayout.setOnClickListener {
                    makeDefaultServicer(progressBar, contact, makeDefaultServicerLayout)
                }
            }
        } else {
            makeDefaultServicerLayout.hide()
            progressBar.hide()
        }
    }

    /**
     * The three builders differ only in the argument keys they put, which must match those reload
     * reads: "CONTACT_ID"; "loan_guid" with "is_coborrower" and "borrower_pair_index"; or
     * "ASSIGNMENT_CONTACT_PARCEL". Every other function here forwards to one of them.
     */
    companion object {

        /**
         * Create a new [ContactBottomSheet] for an assignment contact.
         *
         * @param contact the model displayed.
         * @return the [ContactBottomSheet].
         */
        fun newAssignmentSheet(contact: Contact.AssignmentContact): ContactBottomSheet {
            val contactBottomSheet = ContactBottomSheet()
            val arguments = Bundle()
            // reload reads this key only after containsKey confirms it, and binds the contact
            // without a load.
            arguments.putParcelable("ASSIGNMENT_CONTACT_PARCEL", contact)
            contactBottomSheet.setArguments(arguments)
            return contactBottomSheet
        }

        /**
         * Create a new [ContactBottomSheet] for the borrower of a loan.
         */
        fun newLoanSheet(loanId: Loan, isCoborrower: Boolean, borrowerPairIndex: Int): ContactBottomSheet {
            val contactBottomSheet = ContactBottomSheet()
            val arguments = Bundle()
            // is_coborrower and borrower_pair_index are read back by onLoanLoaded once the loan
            // arrives.
            arguments.putParcelable("loan_guid", loanId)
            arguments.putBoolean("is_coborrower", isCoborrower)
            arguments.putInt("borrower_pair_index", borrowerPairIndex)
            contactBottomSheet.setArguments(arguments)
            return contactBottomSheet
        }

        /**
         * Create a new [ContactBottomSheet].
         *
         * @param contactID the [ContactId] of the contact to show.
         * @return the [ContactBottomSheet].
         */
        fun newContactSheet(contactID: ContactId): ContactBottomSheet {
            val contactBottomSheet = ContactBottomSheet()
            val arguments = Bundle()
            // reload loads this contact when the id's guid is non-blank; with a blank guid and no
            // other arguments the sheet dismisses itself.
            arguments.putParcelable("CONTACT_ID", contactID)
            contactBottomSheet.setArguments(arguments)
            return contactBottomSheet
        }

        /** [newContactSheet] under the name the contact list, loan and feed screens call. */
        fun newInstance(contactID: ContactId): ContactBottomSheet = newContactSheet(contactID)

        /** [newLoanSheet] under the name the loan sheet calls. */
        fun newInstanceForLoan(loanId: Loan, isCoborrower: Boolean, borrowerPairIndex: Int): ContactBottomSheet =
            newLoanSheet(loanId, isCoborrower, borrowerPairIndex)

        /** [newContactSheet] for a loan's app user, as the loan sheet opens it. */
        fun newInstanceForUser(user: ContactId): ContactBottomSheet = newContactSheet(user)

        /** The sheets' factory, as the loan screens call it: this companion. */
        val factory: Companion get() = this

        /**
         * Another alias of newContactSheet, putting the same single CONTACT_ID argument.
         */
        fun newInstanceById(contactID: ContactId): ContactBottomSheet = newContactSheet(contactID)

        /** [newAssignmentSheet] under the name the loan details' action handler calls. */
        fun newInstance(contact: Contact.AssignmentContact): ContactBottomSheet = newAssignmentSheet(contact)

        /** [newLoanSheet] under the name the additional borrowers sheet calls. */
        fun newInstance(loanId: Loan, isCoborrower: Boolean, borrowerPairIndex: Int): ContactBottomSheet =
            newLoanSheet(loanId, isCoborrower, borrowerPairIndex)
    }

}
