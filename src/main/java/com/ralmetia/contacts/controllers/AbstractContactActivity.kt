/*
 * Base screen for contact lists that turns a pick reported by ContactsFragment into one of four
 * outcomes: a new share request when nothing was picked, a result handed back to the launching
 * activity in select mode, a full contact page, or a bottom sheet. Subclasses inherit the fade-in
 * transition, the injected recent-contact history and letter repository, and a refresh hook they
 * may override.
 */
package com.ralmetia.contacts.controllers

import android.content.Intent
import android.os.Bundle
import app.contact.ContactHistory
import app.contacts.profile.ContactFilter
import app.contacts.profile.ShareRequest
import app.contacts.profile.ShareRole
import app.core.injection.LoanAppHost
import app.loan2.LoanLetterRepository
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.scanner.controllers.LoanDocFolderChooser
import contacts.Contact
import javax.inject.Inject

abstract class AbstractContactActivity: SNAppCompatActivity(), LoanAppHost, ContactsFragment.ContactSelectionListener {

    /**
     * Every non-null pick is recorded here before any branching, so the recent list updates on
     * every path.
     */
    @Inject lateinit var contactSelectionCache: ContactHistory
    @Inject lateinit var loanUtils: LoanLetterRepository

    /** Reloads the contact lists; TabbedContactsActivity asks its fragments to reload. */
    open fun refreshContacts(openAfterLoad: Boolean) {}

    protected fun openPartnerFlow() {
        val intent = Intent(this, PartnerFlowActivity::class.java)
        startActivity(intent)
    }

    override fun onContactSelected(contact: Contact?, source: ContactFilter) {
        if (contact == null) {
            // No contact picked: start a new share for the role of the current list
            when (source) {
                // A null contact means a new share: the PARTNERS list asks for the partner role,
                // BORROWERS and APP_USERS both ask for the borrower role, and any other filter
                // sends a request with default values.
                ContactFilter.PARTNERS -> ShareRequest(role = ShareRole.PARTNER).share(this, userPermissions)
                ContactFilter.BORROWERS, ContactFilter.APP_USERS -> ShareRequest(role = ShareRole.BORROWER).share(this, userPermissions)
                else -> ShareRequest().share(this, userPermissions)
            }
        } else {
            contactSelectionCache.recordRecentFromContact(contact)
            // A missing extra reads as false, so ordinary launches go to the profile branches. In
            // select mode, only servicers or team members get a result, and for anyone else the
            // pick is only recorded while the activity stays open.
            if (intent!!.getBooleanExtra("EXTRA_SELECT_CONTACT", false)) {
                if (userPermissions.isServicerOrTeamMember()) {
                    val intentValue = Intent()
                    if (userPermissions.hasMultiLoanAndMultiDoc() && contact is Contact.AppUserContact) {
                        // An app-user contact with multi-loan and multi-doc enabled returns
                        // nothing until a folder is chosen. The callback then sets the folder guid
                        // next to the contact id, so the caller gets both extras.
                        LoanDocFolderChooser.showFolderChooser(
                            supportFragmentManager,
                            listMaybe = loanUtils.fetchLetters(contact.contactId.guid),
                            labelLoans = userPermissions.isServicerOrTeamMember(),
                            callback = { folder ->
                                intentValue.putExtra("loan_doc_folder_guid", folder)
                                intentValue.putExtra("EXTRA_SELECTED_CONTACT_ID", contact.contactId)
                                setResult(RESULT_OK, intentValue)
                                finish()
                            }
                        )
                    }
                    else {
                        // In every other select case, the caller gets only the contact id.
                        intentValue.putExtra("EXTRA_SELECTED_CONTACT_ID", contact.contactId)
                        setResult(RESULT_OK, intentValue)
                        finish()
                    }
                }
            }
            else if (userPermissions.hasPermission("show_snui_v1_mobile_contact_pages")
                && (!userPermissions.hidesAppUserContacts() || contact !is Contact.AppUserContact)) {
                // The full page needs the permission flag, and when app-user contacts are hidden
                // it also needs a contact that is not an app user. Everything else falls to the
                // bottom sheet.
                val profileIntent = Intent(this, ContactPageActivity::class.java)
                profileIntent.putExtra("CONTACT_ID", contact.contactId)
                startActivity(profileIntent)
            }
            else ContactBottomSheet.newInstance(contact.contactId).show(supportFragmentManager, "ContactBottomSheet")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this@AbstractContactActivity.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    companion object
}
