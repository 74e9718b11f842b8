/*
 * Lets the user pick a contact for a share request, fills that request from the contact and then
 * closes the screen. Once handleShareResult runs, it wires up the search box, builds contact tabs
 * from the user's permissions and sends debounced search text to the view model. A selection from
 * ContactsFragment reaches applyContactAndFinish, which copies names, email, phone and partner id
 * into the shared shareRequest. When a contact has several emails or numbers and the request has
 * none, a dialog asks for one and re-enters applyContactAndFinish with the choice stored;
 * otherwise the request is resolved and the activity finishes.
 */
package com.ralmetia.share.controllers

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import com.ralmetia.contacts.controllers.ContactsFragment
import com.ralmetia.contacts.controllers.ContactsPagerAdapter
import com.ralmetia.loans.client.resources.R
import contacts.Contact
import contacts.ContactType
import app.binding.ShareChooseContactBinding
import app.di.ScreenVisitor
import io.reactivex.android.schedulers.AndroidSchedulers
import app.contacts.profile.ContactFilter
import app.contacts.profile.SelectedProfile
import app.contacts.profile.ShareRequest
import app.contacts.profile.ShareRole
import app.textview.textChanges
import app.drawing.StringUtils
import app.contacts.ContactsViewModel
import java.util.concurrent.TimeUnit

class ChooseContactActivity : AbstractShareActivity(), ContactsFragment.ContactSelectionListener {
    private val viewModel: ContactsViewModel by viewModels()

    private lateinit var binding: ShareChooseContactBinding

    /**
     * Reads binding, so onCreate must have inflated it first; reading a lateinit before it is set
     * throws.
     */
    override fun handleShareResult(selectedProfile: SelectedProfile) {
        binding.closeButton.setOnClickListener { onCancelClicked(it) }
        binding.searchViewInclude.searchTextView.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                onSearchFocusChanged(
                    view,
                    hasFocus
                )
            }
        binding.searchViewInclude.clearButton.setOnClickListener { view ->
            clearSearchText(view)
        }

        // Decides which tabs the pager shows, in this order. App users, and partners with no role,
        // get borrowers then phone contacts. Partners with the PARTNER role get partners then
        // phone contacts. Every other user gets phone contacts alone.
        val selections: List<ContactFilter> = when {
            userPermissions.isAppUser() -> listOf(
                ContactFilter.BORROWERS,
                ContactFilter.PHONE_CONTACTS
            )

            userPermissions.isPartner() -> {
                when (shareRequest.role) {
                    ShareRole.BORROWER -> listOf(
                        ContactFilter.BORROWERS,
                        ContactFilter.PHONE_CONTACTS
                    )

                    ShareRole.PARTNER -> listOf(
                        ContactFilter.PARTNERS,
                        ContactFilter.PHONE_CONTACTS
                    )

                    null -> listOf(
                        ContactFilter.BORROWERS,
                        ContactFilter.PHONE_CONTACTS
                    )
                }
            }

            else -> {
                if (userPermissions.hasStaffAccess()) {
                    listOf(ContactFilter.PHONE_CONTACTS)
                } else {
                    listOf(ContactFilter.PHONE_CONTACTS)
                }
            }
        }
        val pagerAdapter = ContactsPagerAdapter(this, selections)
        binding.resultsPager.adapter = pagerAdapter
        binding.resultsTab.setupWithViewPager(binding.resultsPager)

        // Debounce waits for 100 ms with no typing, then distinctUntilChanged passes on only
        // changes in whether the query is blank. Typing "a" then "ab" yields false once and so one
        // visibility update. Results move to the main thread before the button is touched.
        addDisposable(
            textChanges(binding.searchViewInclude.searchTextView)
                .debounce(100, TimeUnit.MILLISECONDS)
                .map(::isBlankQuery)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::updateClearButton)
        )

        // A second subscription to the same text changes sends the full query string to the view
        // model's search after the same 100 ms pause.
        addDisposable(
            textChanges(binding.searchViewInclude.searchTextView)
                .debounce(100, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .subscribe(viewModel::search)
        )

        // Focusing the field also shows its cursor through onSearchFocusChanged.
        binding.searchViewInclude.searchTextView.requestFocus()
        showKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShareChooseContactBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    private fun isBlankQuery(query: CharSequence) = StringUtils.isBlank(query)

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onContactSelected(contact: Contact?, source: ContactFilter) {
        applyContactAndFinish(contact, shareRequest)
    }

    /**
     * Can run more than once for one selection. Each chooser stores the picked value and calls
     * back here, and because that field is no longer blank, the same step is skipped the second
     * time. Example: a phone contact with two emails and a blank request email opens the email
     * chooser. After OK, the email is set, and the second pass moves on to the phone check.
     */
    private fun applyContactAndFinish(contact: Contact?, shareRequest: ShareRequest) {
        // A null contact marks the request ready without filling any field.
        if (contact == null) {
            shareRequest.ready = true
        } else {
            shareRequest.firstName = (contact.firstName)
            shareRequest.lastName = (contact.lastName)
            if (contact is Contact.PhoneContact) {
                val emailBlank = StringUtils.isBlank(shareRequest.email)
                if (emailBlank) {
                    // With zero or one email the field is set directly, to the empty string when
                    // the contact has none.
                    if (contact.emails.size > 1) {
                        val choices = contact.emails.toTypedArray()
                        showEmailChooser(contact, choices, shareRequest)
                        return
                    } else {
                        shareRequest.email = (contact.emails.firstOrNull() ?: "")
                    }
                }
                val phoneBlank = StringUtils.isBlank(shareRequest.phone)
                if (phoneBlank) {
                    if (contact.phoneNumberSet.size > 1) {
                        val choices = contact.phoneNumberSet.toTypedArray()
                        showPhoneChooser(contact, choices, shareRequest)
                        return
                    } else {
                        shareRequest.phone = (contact.phoneNumberSet.firstOrNull() ?: "")
                    }
                }
                shareRequest.ready = (true)
                logUtils.logEvent("SHARE_select_phone_contact")
            } else {
                // An app contact's email and preferred phone always replace what the request
                // holds; without a preferred phone, the number picked in the chooser stays.
                shareRequest.email = (contact.email)
                shareRequest.phone = contact.preferredPhone.ifBlank { shareRequest.phone.orEmpty() }
                val phoneNumbers: Set<String> = contact.phoneNumbers
                val phoneBlank = StringUtils.isBlank(shareRequest.phone)
                // Offers a choice only when there is no preferred phone and more than one number.
                if (phoneBlank && phoneNumbers.size > 1) {
                    val choices = phoneNumbers.toTypedArray()
                    showPhoneChooser(contact, choices, shareRequest)
                    return
                }
                // A contact with exactly one number ends with that number as the phone, whatever
                // was set above.
                if (phoneNumbers.size == 1) {
                    shareRequest.phone = (phoneNumbers.first())
                }
                if (shareRequest.role == ShareRole.PARTNER && contact.contactId.key == ContactType.PARTNER) {
                    shareRequest.partnerId = (contact.contactId)
                }
                logUtils.logEvent("SHARE_select_app_contact")
            }
            // A contact whose id is of the partner type is passed along with the request
            if (contact.contactId.key == ContactType.PARTNER) {
                shareRequest.partnerId = (contact.contactId)
            }
        }

        // Reached only when no chooser is pending, since every chooser path returns early.
        shareRequest.resolve(this, userPermissions)
        finish()
    }

    private fun showEmailChooser(
        contact: Contact,
        choices: Array<String>,
        shareRequest: ShareRequest
    ) {
        AlertDialog.Builder(this)
            .setTitle(R.string.share_choose_email)
            .setSingleChoiceItems(choices, 0, null)
            .setPositiveButton(R.string.basic_ok) { dlg, _ ->
                dlg.dismiss()
                val dialog = dlg as AlertDialog
                shareRequest.email = (choices[dialog.listView.checkedItemPosition])
                applyContactAndFinish(contact, shareRequest)
            }
            .show()

    }

    private fun showPhoneChooser(
        contact: Contact,
        choices: Array<String>,
        shareRequest: ShareRequest
    ) {
        AlertDialog.Builder(this)
            .setTitle(R.string.share_choose_phone)
            .setSingleChoiceItems(choices, 0, null)
            .setPositiveButton(R.string.basic_ok) { dlg, _ ->
                dlg.dismiss()
                val dialog = dlg as AlertDialog
                // Writes the picked number before re-entering, so the phone blank check fails on
                // the next pass and no second chooser opens for this field.
                shareRequest.phone = (choices[dialog.listView.checkedItemPosition])
                applyContactAndFinish(contact, shareRequest)
            }
            .show()

    }

    private fun onCancelClicked(view: View) {
        hideKeyboard()
        finish()
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        val editText = view as EditText
        editText.isCursorVisible = hasFocus
    }

    private fun clearSearchText(view: View) {
        // The empty text goes through both text-change streams, which hides the clear button and
        // runs an empty search after the debounce.
        binding.searchViewInclude.searchTextView.setText("")
    }

    private fun updateClearButton(isEmpty: Boolean) {
        binding.searchViewInclude.clearButton.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

}
