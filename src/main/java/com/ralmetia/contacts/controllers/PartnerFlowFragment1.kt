/*
 * Shows a form for adding or editing a partner contact, validates it and sends it through the
 * contact repository. bindForm prefills the fields from viewModel23 and wires the buttons. A click
 * runs validateForm, then buildContactDraft copies the fields back into viewModel23.partner. The
 * repository call runs on the io scheduler, and its callbacks run on the main thread. Create
 * success stores the returned contact and moves the flow on, while save success shows a toast and
 * finishes the activity. Failures and the completion callback both go to handleError.
 */
package com.ralmetia.contacts.controllers

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PartnerFlowBinding
import app.contacts2.ContactRepository
import app.drawing.JsonUtils.readString
import app.drawing.hide
import app.drawing.showShortToast
import app.drawing.StringUtils.isValidEmail
import app.drawing.StringUtils.isValidPhone
import app.di.ScreenVisitor
import com.ralmetia.loans.client.app.R
import contacts.Contact
import contacts.isValid
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Form step of the partner flow; viewModel23, logUtils, track and hideKeyboard come from
 * PartnerFlowFragment.
 */
class PartnerFlowFragment1 : PartnerFlowFragment() {
    /**
     * Used only by the two click handlers, so it must be injected before the form can be
     * submitted.
     */
    @Inject
    lateinit var contactsRepository: ContactRepository

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: PartnerFlowBinding

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onPartnerDataReady() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with no parent, so the returned root is not attached here.
        binding = PartnerFlowBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists, because bindForm reads and writes binding's widgets.
        bindForm()
    }

    //region Form

    private fun isEditingPartner(): Boolean =
        viewModel23.partner.contactId.isValid()

    /**
     * The title, save label and email lock all depend on whether the partner already has a valid
     * contactId.
     */
    private fun bindForm() {
        binding.let {
            if (isEditingPartner())
                it.titleText.setText(R.string.contact_partner_edit_partner_title)
            else
                it.titleText.setText(R.string.contact_partner_add_partner_title)

            // Added before any setText, so a prefilled phone number is formatted as well as typed
            // input.
            binding.phoneEdit.addTextChangedListener(PhoneNumberFormattingTextWatcher())

            val job = viewModel23.jobs

            // Prefill from the job when one is set, otherwise from the partner
            if (job != null) {
                binding.firstNameEdit.setText(job.firstName)
                binding.lastNameEdit.setText(job.lastName)
                binding.emailEdit.setText(job.email)
                binding.phoneEdit.setText(job.phone)
            } else {
                viewModel23.partner.let { partner ->
                    binding.firstNameEdit.setText(partner.firstName)
                    binding.lastNameEdit.setText(partner.lastName)
                    binding.emailEdit.setText(partner.email)
                    // An existing partner's email cannot be edited; a new partner's can.
                    binding.emailEdit.isEnabled = !isEditingPartner()
                    binding.phoneEdit.setText(partner.formattedPhone)
                    binding.sendInstallCheckbox.isChecked =
                        partner.sendInstallNotifications
                    binding.emailMilestoneCheckbox.isChecked =
                        partner.emailMilestoneProgress
                    binding.pushMilestoneCheckbox.isChecked =
                        partner.pushMilestoneProgress
                    binding.pushDocumentCheckbox.isChecked =
                        partner.pushDocumentUploadNotification
                }
            }

            // Without cobranding, the create and secondary buttons are hidden and only save
            // remains.
            if (viewModel23.partner.partnerCanCobrand) {
                binding.createButton.setOnClickListener(this::onCreateClicked)
            } else {
                hide(binding.createButton)
                hide(binding.secondaryButton)
            }

            // For example, editing a cobrandable partner shows "save and finish", while a new
            // partner sees the skip label.
            if (isEditingPartner()) {
                binding.saveButton.text = getString(
                    if (viewModel23.partner.partnerCanCobrand)
                        R.string.contact_partner_save_and_finish
                    else
                        R.string.save
                )
            } else {
                binding.saveButton.text = getString(R.string.contact_partner_skip_full_setup_button)
            }

            binding.saveButton.setOnClickListener(this::onSaveClicked)
        }
    }

    /**
     * Every field is checked with no early return, so all errors show at once. Passing fields have
     * their old error cleared.
     */
    private fun validateForm(): Boolean {
        var valid = true

        binding.let {
            if (binding.firstNameEdit.text.isNullOrBlank()) {
                valid = false
                binding.firstNameLayout.error = getString(R.string.basic_need_first_name)
            } else {
                binding.firstNameLayout.error = null
            }

            if (binding.lastNameEdit.text.isNullOrBlank()) {
                valid = false
                binding.lastNameLayout.error = getString(R.string.basic_need_last_name)
            } else {
                binding.lastNameLayout.error = null
            }

            // This text may contain the separators added by the formatting watcher.
            val phone = binding.phoneEdit.text.toString()

            if (!isValidPhone(phone, requireContext())) {
                binding.phoneLayout.error = getString(R.string.basic_need_phone_number)
                valid = false
            } else {
                binding.phoneLayout.error = null
            }

            val email = binding.emailEdit.text.toString()

            if (!isValidEmail(email)) {
                binding.emailLayout.error = getString(R.string.basic_need_email)
                valid = false
            } else {
                binding.emailLayout.error = null
            }
        }

        return valid
    }

    /**
     * Changes viewModel23.partner in place and returns that same object. The view model therefore
     * holds the form values even if the request later fails.
     */
    private fun buildContactDraft(): Contact.PartnerContact {
        return viewModel23.partner.apply {
            firstName = binding.firstNameEdit.text.toString()
            lastName = binding.lastNameEdit.text.toString()
            unformattedPhone = binding.phoneEdit.text.toString()

            // The typed email is used for a new contact, or when the stored email is invalid. An
            // existing contact with a valid email keeps it, whatever the disabled field shows.
            if (!contactId.isValid() || !isValidEmail(email))
                email = binding.emailEdit.text.toString()

            sendInstallNotifications = binding.sendInstallCheckbox.isChecked
            emailMilestoneProgress = binding.emailMilestoneCheckbox.isChecked
            pushMilestoneProgress = binding.pushMilestoneCheckbox.isChecked
            pushDocumentUploadNotification =
                binding.pushDocumentCheckbox.isChecked
        }
    }

    //endregion Form

    //region onCreate
    private fun onCreateClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // A failed validation sends no request and leaves the field errors on screen.
        if (validateForm()) {
            track(
                contactsRepository.createPartnerContact(buildContactDraft())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        this::onCreateSucceeded,
                        this::onCreateFailed,
                        this::onCreateCompleted
                    )
            )
        }
    }

    /**
     * Stores the server's contact, replacing the draft, before moving to the next step.
     */
    private fun onCreateSucceeded(contact: Contact.PartnerContact) {
        logUtils.logEvent("CONTACT_create_new_partner")

        viewModel23.partner = contact

        viewModel23.next()
    }

    private fun onCreateFailed(error: Throwable) {
        handleError(error)
    }

    /**
     * Passed as the completion callback, so a completion reports a create failure.
     */
    private fun onCreateCompleted() {
        handleError(Exception("Unable to create partner contact"))
    }

    /**
     * Completion callback for save; the message depends on edit mode at the time it fires.
     */
    private fun reportUpdateOrCreateError() {
        if (isEditingPartner())
            handleError(Exception("Unable to update partner contact"))
        else
            handleError(Exception("Unable to create partner contact"))
    }

    //endregion onCreate

    //region onSave
    private fun onSaveClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Save also calls createPartnerContact, for both new and existing partners.
        if (validateForm()) {
            //NOTE this fragment could be used for edit partner
            track(
                contactsRepository.createPartnerContact(buildContactDraft())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        this::onSaveSucceeded,
                        this::onSaveFailed,
                        this::reportUpdateOrCreateError
                    )
            )
        }
    }

    private fun onSaveSucceeded(contact: Contact.PartnerContact) {
        // Chosen from the contactId present before the returned contact replaces the partner.
        val resId =
            if (isEditingPartner()) R.string.contact_partner_partner_saved
            else R.string.contact_partner_new_partner_created

        activity?.showShortToast(resources.getString(resId))

        viewModel23.partner = contact

        if (!isEditingPartner())
            logUtils.logEvent("CONTACT_create_new_partner")

        // The keyboard is hidden before the hosting activity is closed.
        hideKeyboard()
        activity?.finish()
    }

    private fun onSaveFailed(error: Throwable) {
        handleError(error)
    }

    //endregion onSave

    private fun handleError(error: Throwable) {
        // A 400 response whose JSON body has a non-blank "error" field shows that text and returns
        // without logging. A missing body or a parse failure falls through to the generic path
        // below.
        if (error is HttpException && error.code() == 400) {
            try {
                val body = error.response()?.errorBody()

                if (body != null) {
                    // Reading the body as a string consumes it.
                    val json = JSONObject(body.string())
                    val message = readString(json, "error")

                    if (!message.isBlank()) {
                        activity?.showShortToast(message)
                        return
                    }
                }
            } catch (error: Throwable) {
                error.printStackTrace()
            }
        }

        error.printStackTrace()
        logUtils.recordError(error)

        // The fallback toast names an update or a create failure, depending on edit mode.
        val resId = when {
            isEditingPartner() ->
                R.string.contact_partner_error_updating_contact
            else ->
                R.string.contact_partner_error_creating_new_contact
        }

        activity?.showShortToast(resources.getString(resId))
    }
}
