/*
 * Lets the user pick which of a chosen contact's phone numbers and emails to use in a share flow,
 * and writes that choice back into the activity-scoped UnifiedShareFlowViewModel. onViewCreated
 * loads the selected contact and reads the current phone and email for the user's role.
 * populatePhones and populateEmails then build one radio row per entry, with an optional "current"
 * row placed first. Each row's click handler unchecks the other rows and records the picked value.
 * The continue button saves names and the selections into shareForm (BORROWER) or shareContact
 * (PARTNER), then pops back to unifiedShareFlowMainFragment; other roles write nothing.
 */
package com.ralmetia.share.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.resources.R
import databinding.ShareContactInfoRadioBinding
import app.binding.ShareContactInfoSelectBinding
import app.di.ScreenVisitor
import app.drawing.formatPhone
import app.drawing.hide
import app.drawing.show
import navargs.ViewHelper
import app.contacts.profile.Contact
import app.contacts.profile.ShareRole
import app.contacts.profile.UnifiedShareFlowViewModel

class UnifiedShareFlowContactInfoSelectFragment : SNFragment() {
    /**
     * Assigned in onViewCreated with each pair's halves swapped, so first is the value shown as a
     * row's title and second is the label shown as its subtitle.
     */
    lateinit var shareSearchResult: Contact
    /**
     * Assigned from layoutInflater in onViewCreated; it must be set before populatePhones and
     * populateEmails inflate their rows.
     */
    lateinit var inflater: LayoutInflater

    private lateinit var binding: ShareContactInfoSelectBinding
    /**
     * Reassigned for every inflated row, so it only points at the last one. Listeners stay correct
     * because each captures the binding that was current inside its own apply block.
     */
    private lateinit var radioBtnBinding: ShareContactInfoRadioBinding

    /**
     * Scoped to the activity, so values written here are still there for
     * unifiedShareFlowMainFragment after popBackStack.
     */
    private val viewModel: UnifiedShareFlowViewModel by activityViewModels()

    val contactInfoSettings: ViewHelper by navArgs()

    //phones
    private var selectedPhone = ""
    /**
     * The role's existing phone. If it is non-blank and showPhone is set, it gets its own
     * preselected "current" row ahead of the contact's numbers.
     */
    private var defaultPhone = ""
    /**
     * Defaults to true and is overwritten from the navigation args in onViewCreated.
     */
    private var showPhone: Boolean = true

    //emails
    private var selectedEmail = ""
    private var defaultEmail = ""
    private var showEmail: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! throws if the fragment is inflated without a parent container.
        binding = ShareContactInfoSelectBinding.inflate(inflater, container!!, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        inflater = layoutInflater

        // Falls back to a default Contact() when the view model has no selection.
        shareSearchResult = viewModel.selectedContact ?: Contact()
        // Contact holds each email and phone as (label, value); the rows below read (value, label).
        shareSearchResult = shareSearchResult.run { copy(phones = phones.map { it.second to it.first }, emails = emails.map { it.second to it.first }) }

        showEmail = contactInfoSettings.showEmail
        showPhone = contactInfoSettings.showPhone

        binding.contactInfoTitle.text = getString(
            R.string.contact_info_title_question,
            shareSearchResult.firstName
        )

        binding.continueButton.setOnClickListener {

            when(viewModel.userRole) {
                ShareRole.BORROWER -> {
                    // Strips a trailing " lastName" from firstName. For example, firstName "Ana
                    // Ruiz" with lastName "Ruiz" gives "Ana". With a null lastName the suffix is a
                    // single space, so only a trailing space is removed.
                    viewModel.shareForm.firstName = shareSearchResult.firstName?.let {
                        it.removeSuffix(" ${shareSearchResult.lastName ?: ""}")
                    } ?: ""
                    viewModel.shareForm.lastName = shareSearchResult.lastName ?: ""
                }

                ShareRole.PARTNER -> {
                    viewModel.shareContact.firstName = shareSearchResult.firstName?.let {
                        it.removeSuffix(" ${shareSearchResult.lastName ?: ""}")
                    } ?: ""
                    viewModel.shareContact.lastName = shareSearchResult.lastName ?: ""
                }
                else -> {}
            }

            // A group is hidden when the contact has no entries of that kind. Skipping the save
            // then keeps the view model's previous value instead of overwriting it with "".
            if (binding.phoneRadioGroup.isVisible) {
                saveSelectedPhone()
            }

            if (binding.emailRadioGroup.isVisible) {
                saveSelectedEmail()
            }

            // inclusive = false pops everything above the main fragment and leaves it on top.
            it.findNavController().popBackStack(R.id.unifiedShareFlowMainFragment, false)
        }

        // These defaults must be read before populatePhones and populateEmails run, because both
        // decide from them whether to add a "current" row.
        when(viewModel.userRole) {
            ShareRole.BORROWER -> {
                defaultPhone = viewModel.shareForm.phone
                defaultEmail = viewModel.shareForm.email
            }
            ShareRole.PARTNER -> {
                defaultPhone = viewModel.shareContact.unformattedPhone
                defaultEmail = viewModel.shareContact.email
            }
            else -> {}
        }

        populatePhones()
        populateEmails()
    }

    private fun populateEmails() {
        // Each row is its own inflated layout, so this handler enforces single selection itself.
        // It finds R.id.radio_button in every child, unchecks any checked one, checks the clicked
        // row and stores its email.
        val click = { email: String, radioButton: View ->
            binding.emailRadioGroup.children.forEach { radioGroupChild ->
                if (radioGroupChild.findViewById<RadioButton>(R.id.radio_button).isChecked) {
                    radioGroupChild.findViewById<RadioButton>(R.id.radio_button).isChecked =
                        false
                }
            }

            radioButton.findViewById<RadioButton>(R.id.radio_button).isChecked = true

            selectedEmail = email
        }

        if (shareSearchResult.emails.isNotEmpty()) {
            binding.emailContactTitle.show()
            binding.emailRadioGroup.show()

            // Counts rows added so far. A contact entry is preselected only while i == 1, which
            // means no "current" row was added. For example, with a default email present, i is
            // already 2 when the list starts, so no list row is checked and selectedEmail stays
            // the default.
            var i = 1

            if (!defaultEmail.isBlank() && showEmail) {
                radioBtnBinding = ShareContactInfoRadioBinding.inflate(
                    inflater,
                    binding.emailRadioGroup,
                    false
                )
                radioBtnBinding.apply {
                    radioButton.isChecked = true
                    title.text = defaultEmail
                    subtitle.text = getString(R.string.current)

                    radioButton.setOnClickListener {
                        click(defaultEmail, radioButton)
                    }

                    root.setOnClickListener {
                        click(defaultEmail, radioButton)
                    }
                }

                // Makes the default the saved value unless the user clicks another row.
                selectedEmail = defaultEmail

                binding.emailRadioGroup.addView(radioBtnBinding.root)

                i++
            }

            shareSearchResult.emails.forEach { email ->
                radioBtnBinding = ShareContactInfoRadioBinding.inflate(
                    inflater,
                    binding.emailRadioGroup,
                    false
                )

                radioBtnBinding.apply {
                    if (i == 1) {
                        radioButton.isChecked = true
                        // A null value becomes "", which is what saveSelectedEmail would store.
                        selectedEmail = email.first ?: ""
                    }

                    title.text = email.first
                    subtitle.text = email.second
                    radioButton.setOnClickListener {
                        click(email.first ?: "", radioButton)
                    }

                    root.setOnClickListener {
                        click(email.first ?: "", radioButton)
                    }
                }

                binding.emailRadioGroup.addView(radioBtnBinding.root)

                i++
            }
        } else {
            binding.emailContactTitle.hide()
            binding.emailRadioGroup.hide()
        }
    }

    private fun populatePhones() {
        // Same single-selection handling as in populateEmails, applied to the phone group and
        // selectedPhone.
        val click = { phone: String, radioButton: View ->
            binding.phoneRadioGroup.children.forEach { radioGroupChild ->
                if (radioGroupChild.findViewById<RadioButton>(R.id.radio_button).isChecked) {
                    radioGroupChild.findViewById<RadioButton>(R.id.radio_button).isChecked =
                        false
                }
            }

            radioButton.findViewById<RadioButton>(R.id.radio_button).isChecked = true

            selectedPhone = phone
        }

        if (shareSearchResult.phones.isNotEmpty()) {
            binding.phoneContactTitle.show()
            binding.phoneRadioGroup.show()

            var i = 1

            if (!defaultPhone.isBlank() && showPhone) {

                radioBtnBinding = ShareContactInfoRadioBinding.inflate(
                    inflater,
                    binding.emailRadioGroup,
                    false
                )
                radioBtnBinding.apply {
                    radioButton.isChecked = true
                    // Only the displayed text is formatted; selectedPhone and the click handler
                    // keep the unformatted defaultPhone.
                    title.text = defaultPhone.formatPhone()
                    subtitle.text = context?.getString(R.string.current)

                    radioButton.setOnClickListener {
                        click(defaultPhone, radioButton)
                    }

                    root.setOnClickListener {
                        click(defaultPhone, radioButton)
                    }
                }

                selectedPhone = defaultPhone

                binding.phoneRadioGroup.addView(radioBtnBinding.root)

                i++
            }

            shareSearchResult.phones.forEach { phone ->

                radioBtnBinding = ShareContactInfoRadioBinding.inflate(
                    inflater,
                    binding.emailRadioGroup,
                    false
                )

                radioBtnBinding.apply {
                    if (i == 1) {
                        radioButton.isChecked = true
                        selectedPhone = phone.first ?: ""
                    }

                    // The title is formatted, but the click handler passes the raw phone.first.
                    // The stored value therefore keeps the same form as the defaults read from the
                    // view model.
                    title.text = phone.first.formatPhone()
                    subtitle.text = phone.second
                    radioButton.setOnClickListener {
                        click(phone.first ?: "", radioButton)
                    }

                    root.setOnClickListener {
                        click(phone.first ?: "", radioButton)
                    }
                }

                binding.phoneRadioGroup.addView(radioBtnBinding.root)

                i++
            }
        } else {
            binding.phoneRadioGroup.hide()
            binding.phoneContactTitle.hide()
        }
    }

    /**
     * Writes selectedEmail to the role's target: shareForm for BORROWER, shareContact for PARTNER,
     * and nothing otherwise.
     */
    fun saveSelectedEmail() {
        when(viewModel.userRole) {
            ShareRole.BORROWER -> {
                viewModel.shareForm.email = selectedEmail
            }
            ShareRole.PARTNER -> {
                viewModel.shareContact.email = selectedEmail
            }
            else -> {}
        }
    }

    /**
     * For PARTNER the value goes into unformattedPhone, the same field defaultPhone was read from,
     * so the unformatted form round-trips.
     */
    fun saveSelectedPhone() {
        when(viewModel.userRole) {
            ShareRole.BORROWER -> {
                viewModel.shareForm.phone = selectedPhone
            }
            ShareRole.PARTNER -> {
                viewModel.shareContact.unformattedPhone = selectedPhone
            }
            else -> {}
        }
    }

    /**
     * Passes this fragment to the ScreenVisitor's visit method.
     */
    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
