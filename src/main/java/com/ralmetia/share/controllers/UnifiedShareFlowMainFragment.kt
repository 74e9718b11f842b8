/*
 * Main screen of a share flow: it collects a recipient's name, phone and email, validates them,
 * offers matching device contacts as suggestions, and then sends the share or opens a bottom
 * sheet. The user's permissions decide the layout. Team members and partners pick an LO. Team
 * members and servicers with partner permissions can switch between borrower and partner roles.
 * Everyone else is fixed to borrower. refreshRoleState dispatches to updateBorrowerView or
 * updatePartnerView. Each one rebuilds the input fields and restores their text from the
 * activity-scoped view model. The text watchers write back into the view model, and the validators
 * set flags that updateSubmitButtons reads.
 */
package com.ralmetia.share.controllers

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.binding.SearchItemBinding
import app.binding.UnifiedShareFlowMainFragmentBinding
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.resources.R
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import com.ralmetia.snui.widget.SNUISearchDropdown
import app.contacts.profile.Contact
import app.contacts.profile.ContactFilter
import app.contacts.profile.ShareRole
import app.contacts.profile.ShareableProfile
import app.contacts.profile.UnifiedShareFlowViewModel
import app.contacts.profile.UnifiedShareFlowViewModel.Companion.ContactSearchType
import app.di.ScreenVisitor
import directions.UnifiedShareFlowMainFragmentDirections
import app.drawing.formatPhone
import app.drawing.getCompanyName
import app.drawing.hide
import drawing.highlight
import app.drawing.isAppFlagOn
import drawing.isValidEmail
import drawing.isValidPhone
import app.drawing.setValueOnMain as set
import drawing.setHighlighted
import app.drawing.show
import drawing.stripPhone
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.loan2.PicassoUtils
import app.nav.MessagePresenter
import app.session.PermissionChecker

class UnifiedShareFlowMainFragment : SNFragment() {

    @Inject
    lateinit var appConfig: PicassoUtils

    /**
     * Shows a toast built from getCompanyName when the app flag check fails on a send button.
     */
    @Inject
    lateinit var toaster: MessagePresenter

    /**
     * Role and permission checks on this object decide which selectors, role buttons, partner
     * options and note fields appear.
     */
    @Inject
    lateinit var permissions: PermissionChecker
    /**
     * Assigned in onCreateView. Every other method reads it, so none may run before the view
     * exists.
     */
    private lateinit var binding: UnifiedShareFlowMainFragmentBinding

    /**
     * Scoped to the activity, so the form, the selected LO and the chosen partner are shared with
     * the picker and choose-contact-data fragments of the same activity.
     */
    private val viewModel by activityViewModels<UnifiedShareFlowViewModel>()

    /**
     * Set in onViewCreated from the context's layout inflater service. populateSearchResults uses
     * it to inflate suggestion rows.
     */
    lateinit var inflater: LayoutInflater


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = UnifiedShareFlowMainFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // Re-renders the form from view model values each time the screen resumes, for example
        // after returning from a contact picker that changed the selection.
        this.refreshRoleState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Team members return early. The contact search observer and the profile load below are
        // never registered for them, and their role buttons start hidden until an active LO is
        // selected.
        if (permissions.isTeamMember()) {
            this.setUpLoSelector()
            this.setUpRoleButtons(false)
            val loSnapshot = viewModel.loSnapshot.value
            setRoleViewsVisible(loSnapshot?.isActive == true)
            // Runs on every new LO snapshot. An inactive LO marks the email as sent and forces the
            // borrower role. A chosen partner whose servicer guid differs from the new LO's guid
            // is dropped: a partner under servicer "A" is cleared when LO "B" is picked. A null
            // agent makes emailSent false.
            viewModel.loSnapshot.observe(viewLifecycleOwner) { agent ->
                this.setRoleViewsVisible(agent?.isActive == true)
                viewModel.emailSent.set(agent != null && !agent.isActive)
                if (viewModel.emailSent.value == true) {
                    viewModel.userRole = ShareRole.BORROWER
                }
                if (viewModel.shareDetails?.servicer?.guid != null && viewModel.shareDetails?.servicer?.guid != agent?.guid) {
                    this.clearSelection()
                }
                this.refreshRoleState()
            }
            return
        }
        // A share already in progress forces the partner role before anything else is set up.
        if (viewModel.isSending.value == true) {
            viewModel.userRole = ShareRole.PARTNER
            this.refreshRoleState()
        }
        // Whenever emailSent turns true, the role switches to borrower and the screen re-renders.
        // False values are ignored.
        viewModel.emailSent.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.userRole = ShareRole.BORROWER
                this.refreshRoleState()
            }
        }
        // Only servicers holding both permissions get role buttons. All other users are locked to
        // the borrower role.
        if (permissions.isServicer() && permissions.hasPermission("partners_enabled") && permissions.hasPermission(
                "allowCreatePartner"
            )
        ) {
            this.setUpRoleButtons()
        } else {
            viewModel.userRole = ShareRole.BORROWER
        }
        // One observer serves all three fields. It routes each result list to the field that last
        // started a search, as recorded in contactSearchType.
        viewModel.contactsLiveData.observe(viewLifecycleOwner) {
            when (viewModel.contactSearchType) {
                ContactSearchType.NAME -> populateSearchResults(it, binding.shareName)
                ContactSearchType.EMAIL -> populateSearchResults(it, binding.shareEmail)
                ContactSearchType.PHONE -> populateSearchResults(it, binding.sharePhone)
                null -> {}
            }
        }

        viewModel.loadLoProfile()
        // The loaded profile's email becomes the form's sacID. A null profile or email gives an
        // empty string.
        viewModel.profileLiveData.observe(viewLifecycleOwner) {
            viewModel.shareForm.sacID = it?.email.orEmpty()
        }
        if (permissions.isPartner()) {
            this.setUpLoSelector()
        }
    }

    /**
     * Partners use the loSelector views and team members the tm-prefixed ones. The loading
     * indicator shown here is hidden by bindLoSelector when a snapshot arrives. For team members
     * this adds a second observer to loSnapshot, alongside the one in onViewCreated.
     */
    private fun setUpLoSelector() {
        if (!permissions.isPartnerOrTeamMember()) {
            return
        }

        show(binding.loadingIndicator)

        val selector = if (permissions.isPartner()) binding.loSelector else binding.tmLoSelector
        val loSelectorHeader : TextView = if (permissions.isPartner()) binding.loSelectorHeader else binding.tmLoSelectorHeader

        show(loSelectorHeader)
        show(selector.root)

        // Starts loading the initial LO before observing, so the first snapshot feeds
        // bindLoSelector.
        viewModel.loadInitialLo()

        viewModel.loSnapshot.observe(viewLifecycleOwner) loSnapShot@ { loSnapshot ->
            this.bindLoSelector(loSnapshot)
        }
    }

    /**
     * Shows the selected LO's name and avatar, loads share content for that LO's guid, and makes
     * the selector open the contact picker filtered to servicers.
     */
    private fun bindLoSelector(loSnapshot: ShareableProfile?) {
        if (!permissions.isPartnerOrTeamMember()) {
            return
        }

        val selectorText = if (permissions.isPartner()) binding.loSelectorText else binding.tmLoSelectorText
        val selector = if (permissions.isPartner()) binding.loSelector else binding.tmLoSelector
        val loSelectorHeader : TextView = if (permissions.isPartner()) binding.loSelectorHeader else binding.tmLoSelectorHeader

        show(loSelectorHeader)


        // A null snapshot leaves the selector text empty, and the avatar gets empty URL and
        // initials.
        selectorText.spinnerTextView.text = if (loSnapshot != null) { "${loSnapshot.firstName} ${loSnapshot.lastName}"} else ""
        selectorText.spinnerAvatar.setUserInfoState(
            loSnapshot?.imageUrl ?: "",
            Pair(loSnapshot?.firstName ?: "", loSnapshot?.lastName ?: "")
        )

        show(selectorText.root)

        // Load share content for the selected LO
        viewModel.loadContactShareContent(loSnapshot?.guid ?: "")

        show(selector.root)

        // The listener is set again on each snapshot. Each assignment replaces the previous
        // listener on the same view.
        selector.root.setOnClickListener {
            selector.root.findNavController().navigate(
                R.id.action_unifiedShareFlowMainFragment_to_unifiedShareFlowSelectContactFragment,
                UnifiedShareFlowSelectContactFragment.createArguments(ContactFilter.SERVICERS)
            )
        }
        // Ends the loading state begun in setUpLoSelector.
        hide(binding.loadingIndicator)
    }


    /**
     * Both buttons start in the default state. refreshRoleState later presses the one matching the
     * role. Each click stores the role and re-renders. With enabled false the buttons stay hidden
     * until setRoleViewsVisible shows them.
     */
    private fun setUpRoleButtons(enabled: Boolean = true) {
        binding.borrowerButton.apply {
            label = context.getString(R.string.unified_share_flow_borrower)
            setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.sn_icon_home_door))
            setDefault()
            setOnClickListener {
                viewModel.userRole = ShareRole.BORROWER
                refreshRoleState()
            }
        }

        binding.partnerButton.apply {
            label = context.getString(R.string.unified_share_flow_partner)
            setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.sn_icon_case))
            setDefault()
            setOnClickListener {
                viewModel.userRole = ShareRole.PARTNER
                refreshRoleState()
            }
        }

        setRoleViewsVisible(enabled)


    }

    /**
     * Builds the borrower form. The phone and email errors follow shareFromContacts and
     * shareAsPartner, which validatePhone and validateEmail set to the inverse of validity.
     */
    private fun updateBorrowerView() {
        this.setUpInputFields()
        binding.sharePhoneError.visibility = if (viewModel.shareFromContacts) View.VISIBLE else View.GONE
        binding.shareEmailError.visibility = if (viewModel.shareAsPartner) View.VISIBLE else View.GONE
        hide(binding.partnerPrimaryButton)
        hide(binding.partnerSecondaryButton)
        show(binding.shareSendPrompt)
        binding.shareSendPrompt.text = getString(R.string.borrower_share_prompt_text)
        show(binding.shareButton)
        // Starts enabled when either email or phone is present. updateSubmitButtons refines this
        // after each validation.
        binding.shareButton.isEnabled = !viewModel.shareForm.email.isBlank() || !viewModel.shareForm.phone.isBlank()
        binding.shareButton.text = getString(R.string.share_app_button)
        // A partner whose LO selector is visible but has no LO gets the selector error instead of
        // a send. Otherwise the inputs are validated first, and partners' notes are copied into
        // the form before the send path is chosen.
        binding.shareButton.setOnClickListener {
            val ctx = activity
            if (ctx != null && isAppFlagOn(ctx)) {
                if(permissions.isPartner() && binding.loSelector.root.visibility == View.VISIBLE && viewModel.loSnapshot.value == null) {
                    show(binding.loSelectorError)
                } else {
                    if (this.validateInputs()) {
                        if (permissions.isPartner()) {
                            viewModel.shareForm.note = binding.shareNotes.text
                        }
                        // Picks the send path from the form: the bottom sheet (Email or Text)
                        // when there are both email and phone, otherwise the phone or email send.
                        if (viewModel.shareForm.hasNoEmailOrPhone()) {
                            UnifiedShareFlowBottomSheet.create(activity?.supportFragmentManager)
                        } else if (viewModel.shareForm.hasPhoneOnly()) {
                            viewModel.sendShareByPhone()
                        } else if (viewModel.shareForm.hasEmailOnly()) {
                            viewModel.sendShareByEmail()
                        }
                    }
                }
            } else {
                // The toast text is empty when the fragment has no activity.
                toaster.showToast(activity?.let { getCompanyName(it) } ?: "")
            }
        }
        hide(binding.skipButton)
        val contact = viewModel.shareForm
        // An example of restoring the name: firstName "Ann Marie" and lastName "Lee" show as "Ann
        // Marie Lee". Both blank shows an empty field rather than a lone space.
        binding.shareName.text = if (contact.firstName.isBlank() && contact.lastName.isBlank()) {
            ""
        } else {
            "${contact.firstName} ${contact.lastName}"
        }
        // A prefilled email is validated at once, so the error flags match the restored value
        // before any button state is computed.
        if (contact.email.isBlank()) {
            binding.shareEmail.text = ""
        } else {
            binding.shareEmail.text = contact.email
            this.validateEmail()
        }
        if (contact.phone.isBlank()) {
            binding.sharePhone.text = ""
        } else {
            // The phone is stored stripped and shown formatted.
            binding.sharePhone.text = contact.phone.formatPhone()
            this.validatePhone()
        }

        // Without the cobranding permission, all partner-inclusion views are hidden.
        if (permissions.hasPermission("allow_partner_cobranding")) {
            // Partners can be included by team members with an active LO or by servicers with partners enabled
            val hasPermissionToSelf = permissions.isTeamMember() && viewModel.loSnapshot.value != null && viewModel.loSnapshot.value?.isActive == true
                    || permissions.isServicer() && permissions.hasPermission("partners_enabled")
            // The && operands bind before ||, so the rule reads (active LO and team member) or
            // (servicer with partners enabled). A chosen partner shows a card only under that
            // rule. A partner user with a chosen partner just reloads content. Otherwise the
            // include link appears only when the rule holds.
            if (viewModel.shareDetails != null && hasPermissionToSelf ) {
                viewModel.loadShareContent(viewModel.shareDetails)
                show(binding.shareIncludePartnerHeader)
                show(binding.shareIncludedAgentView.root)
                viewModel.shareDetails.let {
                    binding.shareIncludedAgentView.agentName.text = it?.fullName
                    binding.shareIncludedAgentView.agentProfile.setUserInfoState(
                        it?.profileImgUrl ?: "",
                        Pair(it?.firstName ?: "", it?.lastName ?: "")
                    )
                }
                // Tapping the card reopens the partner picker so another partner can replace the
                // current one.
                binding.shareIncludedAgentView.root.setOnClickListener { _ ->
                    binding.shareIncludedAgentView.root.findNavController().navigate(
                        R.id.action_unifiedShareFlowMainFragment_to_unifiedShareFlowSelectContactFragment,
                        UnifiedShareFlowSelectContactFragment.createArguments(ContactFilter.PARTNERS)
                    )
                }
                // The remove icon drops the chosen partner and restores the include link.
                binding.shareIncludedAgentView.agentRemove.setOnClickListener {
                    this.clearSelection()
                }
            } else if (viewModel.shareDetails != null && permissions.isPartner()) {
                viewModel.loadShareContent(viewModel.shareDetails)
            } else {
                binding.shareIncludePartner.visibility = if (hasPermissionToSelf) View.VISIBLE else View.GONE
            }
            // The listener is attached in every case of the cobranding branch, including when the
            // link is hidden.
            binding.shareIncludePartner.setOnClickListener {
                binding.shareIncludePartner.findNavController().navigate(
                    R.id.action_unifiedShareFlowMainFragment_to_unifiedShareFlowSelectContactFragment,
                    UnifiedShareFlowSelectContactFragment.createArguments(ContactFilter.PARTNERS)
                )
            }
        } else {
            hide(binding.shareIncludePartnerHeader)
            hide(binding.shareIncludedAgentView.root)
            hide(binding.shareIncludePartner)
        }
    }

    /**
     * Forgets the chosen partner and reloads share content without it. Team members reload for the
     * current LO's guid, or an empty guid when none is selected, and other users use the view
     * model's default load.
     */
    private fun clearSelection() {
        viewModel.shareDetails = null
        if (permissions.isTeamMember()) {
            viewModel.loadContactShareContent(viewModel.loSnapshot.value?.guid ?: "")
        } else {
            viewModel.loadShareContent()
        }
        show(binding.shareIncludePartner)
        hide(binding.shareIncludePartnerHeader)
        hide(binding.shareIncludedAgentView.root)
    }

    /**
     * Shows or hides both role buttons together.
     */
    private fun setRoleViewsVisible(visible: Boolean) {
        if (visible) {
            show(binding.borrowerButton)
        } else {
            hide(binding.borrowerButton)
        }

        if (visible) {
            show(binding.partnerButton)
        } else {
            hide(binding.partnerButton)
        }
    }


    //region input fields
    private fun setUpInputFields() {
        // Called on each role re-render. The watchers read viewModel.userRole on every keystroke,
        // so input goes to shareForm for borrowers and shareContact for partners. With a null
        // role, input is not stored.
        binding.shareName.apply {
            show(this)
            hint = context.getString(R.string.unified_share_flow_name)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            textWatcher = object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // The last space-separated word becomes the last name and the rest the first
                    // name. "Mary Ann Smith" gives "Mary Ann" and "Smith", "Cher" gives "" and
                    // "Cher", and "Ann " gives "Ann" and "".
                    val parts = s.toString().split(" ")
                    when (viewModel.userRole) {
                        ShareRole.BORROWER -> {
                            viewModel.shareForm.firstName = parts.dropLast(1).joinToString(" ").trim()
                            viewModel.shareForm.lastName = parts.last().trim()
                        }
                        ShareRole.PARTNER -> {
                            viewModel.shareContact.firstName = parts.dropLast(1).joinToString(" ").trim()
                            viewModel.shareContact.lastName = parts.last().trim()
                        }
                        else -> {}
                    }
                    // Typing never shows the name error. It only hides an error already shown,
                    // once the field is cleared. validateName is what shows it.
                    if (binding.shareNameError.visibility == View.VISIBLE) {
                        binding.shareNameError.visibility = if (s.isBlank()) View.GONE else View.VISIBLE
                    }

                    // Searches only while the field has focus and text. Text set while unfocused,
                    // as applySearchResult does after clearFocus, dismisses the popup instead.
                    if (this@apply.hasFocus() && s.isNotBlank()) {
                        viewModel.contactSearchType = ContactSearchType.NAME
                        viewModel.search(s.toString())
                    } else {
                        this@apply.dismissPopup()
                    }
                }

                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            }
            // On each focus change, the buttons are refreshed and a non-empty name is validated.
            // Gaining focus with text re-runs the search.
            setOnFocusChangeAction {
                this@UnifiedShareFlowMainFragment.updateSubmitButtons()
                if (!binding.shareName.text.isBlank()) {
                    this@UnifiedShareFlowMainFragment.validateName()
                    if (this.hasFocus()) {
                        viewModel.contactSearchType = ContactSearchType.NAME
                        viewModel.search(binding.shareName.text)
                    }
                }
            }
        }
        binding.sharePhone.apply {
            show(this)
            hint = context.getString(R.string.unified_share_flow_phone_number)
            inputType = InputType.TYPE_CLASS_PHONE
            textWatcher = object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Searches and stored values use the stripped number, so formatting characters
                    // do not affect matching.
                    val sStripped = s.toString().stripPhone()
                    when (viewModel.userRole) {
                        ShareRole.BORROWER -> viewModel.shareForm.phone = sStripped
                        ShareRole.PARTNER -> viewModel.shareContact.phone = sStripped
                        else -> {}
                    }
                    // Revalidates only while an error is showing. An error then clears as the user
                    // fixes it, but none appears mid-typing.
                    if (binding.sharePhoneError.visibility == View.VISIBLE) {
                        this@UnifiedShareFlowMainFragment.validatePhone()
                    }
                    if (this@apply.hasFocus() && s.isNotBlank()) {
                        viewModel.contactSearchType = ContactSearchType.PHONE
                        viewModel.search(sStripped)
                        if (binding.sharePhoneError.visibility == View.VISIBLE) {
                            this@UnifiedShareFlowMainFragment.validatePhone(s.toString())
                        }
                    } else {
                        this@apply.dismissPopup()
                    }
                }

                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            }
            // Leaving a non-empty field reformats it for display. An empty field clears the phone
            // error flag for the current role and hides the error.
            setOnFocusChangeAction {
                if (!binding.sharePhone.text.isBlank()) {
                    binding.sharePhone.text = binding.sharePhone.text.formatPhone()
                    this@UnifiedShareFlowMainFragment.validatePhone()
                    if (this.hasFocus()) {
                        viewModel.contactSearchType = ContactSearchType.PHONE
                        viewModel.search(binding.sharePhone.text)
                    }
                } else {
                    when (viewModel.userRole) {
                        ShareRole.BORROWER -> viewModel.shareFromContacts = false
                        ShareRole.PARTNER -> viewModel.setShowCreateButton(false)
                        else -> {}
                    }
                    hide(binding.sharePhoneError)
                    this@UnifiedShareFlowMainFragment.updateSubmitButtons()
                }
            }
        }
        binding.shareEmail.apply {
            show(this)
            hint = context.getString(R.string.unified_share_flow_email)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            textWatcher = object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    when (viewModel.userRole) {
                        // The email is stored exactly as typed, unlike the stripped phone.
                        ShareRole.BORROWER -> viewModel.shareForm.email = s.toString()
                        ShareRole.PARTNER -> viewModel.shareContact.email = s.toString()
                        else -> {}
                    }
                    if (binding.shareEmailError.visibility == View.VISIBLE) {
                        this@UnifiedShareFlowMainFragment.validateEmail()
                    }
                    if (this@apply.hasFocus() && s.isNotBlank()) {
                        viewModel.contactSearchType = ContactSearchType.EMAIL
                        viewModel.search(s.toString())
                        if (binding.shareEmailError.visibility == View.VISIBLE) {
                            this@UnifiedShareFlowMainFragment.validateEmail(s.toString())
                        }
                    } else {
                        this@apply.dismissPopup()
                    }
                }

                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            }
            // An emptied email field resets the role's email flag (shareAsPartner or
            // isProspectFlow), so a blank email no longer counts as an error.
            setOnFocusChangeAction {
                if (!binding.shareEmail.text.isBlank()) {
                    this@UnifiedShareFlowMainFragment.validateEmail()
                    if (this.hasFocus()) {
                        viewModel.contactSearchType = ContactSearchType.EMAIL
                        viewModel.search(binding.shareEmail.text)
                    }
                } else {
                    when (viewModel.userRole) {
                        ShareRole.BORROWER -> viewModel.shareAsPartner = false
                        ShareRole.PARTNER -> viewModel.isProspectFlow = false
                        else -> {}
                    }
                    hide(binding.shareEmailError)
                    this@UnifiedShareFlowMainFragment.updateSubmitButtons()
                }
            }
        }

        // Only partners see the notes field. The borrower share button copies its text into the
        // form.
        if (permissions.isPartner()) {
            binding.shareNotes.apply {
                hint = context.getString(R.string.note_about_contact)
                show(this)
                show(binding.shareNotesDescription)
            }
        } else {
            hide(binding.shareNotes)
            hide(binding.shareNotesDescription)
        }
    }

    /**
     * Builds the partner form. The name, phone and email errors follow contactsLoaded,
     * showCreateButton and isProspectFlow, which the validators set to the inverse of validity.
     * Borrower-only partner-inclusion views are hidden, and the primary button opens the bottom
     * sheet after validation.
     */
    private fun updatePartnerView() {
        this.setUpInputFields()
        binding.shareNameError.visibility = if (viewModel.contactsLoaded) View.VISIBLE else View.GONE
        binding.sharePhoneError.visibility = if (viewModel.showCreateButton.value == true) View.VISIBLE else View.GONE
        binding.shareEmailError.visibility = if (viewModel.isProspectFlow) View.VISIBLE else View.GONE
        hide(binding.shareIncludePartner)
        hide(binding.shareIncludedAgentView.root)
        hide(binding.shareIncludePartnerHeader)
        show(binding.shareSendPrompt)
        binding.shareSendPrompt.text = getString(R.string.partner_share_prompt)
        hide(binding.shareButton)
        hide(binding.skipButton)
        show(binding.partnerPrimaryButton)
        binding.partnerPrimaryButton.setOnClickListener {
            val ctx = activity
            if (ctx != null && isAppFlagOn(ctx)) {
                if (this.validateInputs()) {
                    UnifiedShareFlowBottomSheet.create(activity?.supportFragmentManager)
                }
            } else {
                toaster.showToast(activity?.let { getCompanyName(it) } ?: "")
            }
        }
        // With the raw cobranding permission the secondary button is shown, then hidden again once
        // initialDataLoaded is true.
        if (permissions.hasRawPermission("allow_partner_cobranding")) {
            show(binding.partnerSecondaryButton)
            binding.partnerSecondaryButton.visibility = if (viewModel.initialDataLoaded) View.GONE else View.VISIBLE
            binding.partnerSecondaryButton.setOnClickListener {
                val ctx = activity
                if (ctx != null && isAppFlagOn(ctx)) {
                    if (this.validateInputs()) {
                        // Runs in lifecycleScope so checkIfCreated runs inside a coroutine tied to
                        // the fragment. An existing prospect with this email gets the reshare
                        // bottom sheet. Otherwise the flow moves to the notifications screen.
                        lifecycleScope.launch {
                            val prospectCreated = viewModel.checkIfCreated(viewModel.shareContact.email)
                            if (prospectCreated) {
                                UnifiedShareFlowBottomSheet.create(activity?.supportFragmentManager, reshare = true)
                            } else {
                                binding.partnerSecondaryButton.findNavController().navigate(
                                    R.id.action_unifiedShareFlowMainFragment_to_unifiedShareFlowNotificationsFragment2
                                )
                            }
                        }
                    }
                } else {
                    activity as UnifiedShareFlowActivity
                    toaster.showToast(activity?.let { getCompanyName(it) } ?: "")
                }
            }
        } else {
            hide(binding.partnerSecondaryButton)
        }

        // Restores the partner contact, with the same blank-name rule and immediate validation as
        // the borrower form.
        val contact = viewModel.shareContact
        binding.shareName.text = if (contact.firstName.isBlank() && contact.lastName.isBlank()) {
            ""
        } else {
            "${contact.firstName} ${contact.lastName}"
        }
        if (contact.email.isBlank()) {
            binding.shareEmail.text = ""
        } else {
            binding.shareEmail.text = contact.email
            this.validateEmail()
        }
        if (contact.phone.isBlank()) {
            binding.sharePhone.text = ""
        } else {
            binding.sharePhone.text = contact.phone.formatPhone()
            this.validatePhone()
        }
    }

    /**
     * Fills the form from a picked suggestion. A contact with more than one email or phone goes to
     * the choose-contact-data screen, which hides phones for email searches and emails for phone
     * searches. Otherwise the searched field is overwritten and the other fields are filled only
     * when blank.
     */
    private fun applySearchResult(contact: Contact) {
        hideKeyboard()
        when (viewModel.contactSearchType) {
            ContactSearchType.NAME -> {
                // Focus is cleared before setting text, so if the change reaches the watcher, its
                // hasFocus check stops a new search.
                binding.shareName.clearFocus()
                if (contact.emails.size > 1 || contact.phones.size > 1) {
                    viewModel.selectedContact = contact
                    val action =
                        UnifiedShareFlowMainFragmentDirections.actionUnifiedShareFlowMainFragmentToUnifiedShareFlowChooseContactDataFragment()
                    binding.shareFlowTitle.findNavController().navigate(action)
                } else {
                    binding.shareName.text = contact.name ?: ""
                    if (binding.shareEmail.text.isBlank()) {
                        // Each list entry is a pair whose second value is the address. An empty
                        // list or null value leaves the field empty.
                        binding.shareEmail.text = contact.emails.firstOrNull()?.second ?: ""
                    }
                    if (binding.sharePhone.text.isBlank()) {
                        binding.sharePhone.text = contact.phones.firstOrNull()?.second ?: ""
                    }
                }
            }
            ContactSearchType.EMAIL -> {
                binding.shareEmail.clearFocus()
                if (contact.emails.size > 1 || contact.phones.size > 1) {
                    viewModel.selectedContact = contact
                    val action =
                        UnifiedShareFlowMainFragmentDirections.actionUnifiedShareFlowMainFragmentToUnifiedShareFlowChooseContactDataFragment(
                            showPhones = false
                        )
                    binding.shareFlowTitle.findNavController().navigate(action)
                } else {
                    binding.shareEmail.clearFocus()
                    binding.shareEmail.text = contact.emails.firstOrNull()?.second ?: ""
                    if (binding.shareName.text.isBlank()) {
                        binding.shareName.text = contact.name ?: ""
                    }
                    if (binding.sharePhone.text.isBlank()) {
                        binding.sharePhone.text = contact.phones.firstOrNull()?.second ?: ""
                    }
                }
            }
            ContactSearchType.PHONE -> {
                binding.sharePhone.clearFocus()
                if (contact.emails.size > 1 || contact.phones.size > 1) {
                    viewModel.selectedContact = contact
                    val action =
                        UnifiedShareFlowMainFragmentDirections.actionUnifiedShareFlowMainFragmentToUnifiedShareFlowChooseContactDataFragment(
                            showEmails = false
                        )
                    binding.shareFlowTitle.findNavController().navigate(action)
                } else {
                    binding.sharePhone.clearFocus()
                    binding.sharePhone.text = contact.phones.firstOrNull()?.second ?: ""
                    if (binding.shareEmail.text.isBlank()) {
                        binding.shareEmail.text = contact.emails.firstOrNull()?.second ?: ""
                    }
                    if (binding.shareName.text.isBlank()) {
                        binding.shareName.text = contact.name ?: ""
                    }
                }
            }
            null -> {}
        }
        // Revalidates after the fill so errors and flags match the new text. The partner role also
        // refreshes its buttons.
        this.validateInputs()
        if (viewModel.userRole == ShareRole.PARTNER) {
            this.updateSubmitButtons()
        }
    }

    /**
     * Builds one dropdown row per contact, highlighting the query. An empty list closes the popup.
     * Both the whole row and the primary text apply the contact.
     */
    private fun populateSearchResults(contacts: List<Contact>, auto: SNUISearchDropdown) {
        if (contacts.isNotEmpty()) {
            auto.showPopup()
            val list =
                contacts.map { result ->
                    val searchView = SearchItemBinding.inflate(inflater, auto, false)
                    val userInput = viewModel.searchQuery
                    when (viewModel.contactSearchType) {
                        ContactSearchType.NAME -> {
                            searchView.primaryText.setHighlighted(result.name.highlight(userInput))
                            searchView.primaryText.setOnClickListener {
                                auto.dismissPopup()
                                applySearchResult(result)
                            }
                            // Name search shows the first email and/or phone as secondary text.
                            // Emails [("home","a@b")] and no phones give "a@b". Both present gives
                            // "a@b, " followed by the formatted first phone. Neither present hides
                            // the line.
                            searchView.secondaryText.text = when {
                                result.emails.isEmpty() && result.phones.isEmpty() -> {
                                    hide(searchView.secondaryText)
                                    ""
                                }
                                result.emails.isEmpty() && result.phones.isNotEmpty() -> {
                                    result.phones.firstOrNull()?.second.formatPhone()
                                }
                                result.phones.isEmpty() && result.emails.isNotEmpty() -> {
                                    result.emails.firstOrNull()?.second
                                }
                                else -> {
                                    val email = result.emails.firstOrNull()?.second
                                    val phone = result.phones.firstOrNull()?.second.formatPhone()
                                    "$email, $phone"
                                }
                            }
                        }
                        ContactSearchType.EMAIL -> {
                            // Shows the first email whose value contains the query, using
                            // String.contains, which matches case-sensitively. With no match, null
                            // is passed to highlight.
                            val matchingEmail = result.emails.firstOrNull {
                                return@firstOrNull it.second?.contains(userInput) == true
                            }?.second
                            searchView.primaryText.setHighlighted(matchingEmail.highlight(userInput))
                            searchView.primaryText.setOnClickListener {
                                auto.dismissPopup()
                                applySearchResult(result)
                            }
                            searchView.secondaryText.text = result.name
                        }
                        ContactSearchType.PHONE -> {
                            val matchingPhone = result.phones.firstOrNull {
                                return@firstOrNull it.second?.contains(userInput) == true
                            }?.second
                            searchView.primaryText.setHighlighted(matchingPhone.highlight(userInput))
                            searchView.primaryText.setOnClickListener {
                                auto.dismissPopup()
                                applySearchResult(result)
                            }
                            searchView.secondaryText.text = result.name
                        }
                        null -> {}
                    }
                    searchView.root.setOnClickListener {
                        auto.dismissPopup()
                        applySearchResult(result)
                    }
                    // Avatar initials come from the first word of name and from the separate
                    // lastName field.
                    val firstName = (result.name?.split(" ")?.firstOrNull() ?: "")
                    val lastName = (result.lastName ?: "")
                    val imageUrl = result.imageUrl ?: ""
                    searchView.avatar.setUserInfoState(imageUrl, Pair(firstName, lastName))
                    searchView.root
                }
            auto.setItems(list)
        } else {
            auto.dismissPopup()
        }
    }

    /**
     * For partners, requires a name of at least two words.
     * Updates the name error visibility.
     */
    private fun validateName(): Boolean {
        val name = binding.shareName.text
        // A trailing space counts as a second word: "Ann " splits into ["Ann", ""], size 2, so it
        // passes. "Ann" alone fails.
        val isValid = if (viewModel.userRole == ShareRole.PARTNER) {
            name.isNotBlank() && name.split(" ").size > 1
        } else {
            true
        }
        if (viewModel.userRole == ShareRole.PARTNER) {
            // contactsLoaded acts as the name-error flag here and is changed only in the partner
            // role. Borrowers keep its previous value for error visibility.
            viewModel.contactsLoaded = !isValid
        }
        binding.shareNameError.visibility = if (viewModel.contactsLoaded) View.VISIBLE else View.GONE
        this.updateSubmitButtons()
        return isValid
    }

    /**
     * Checks if the given phone, or the phone field when null, is valid
     * and updates the phone error visibility.
     */
    private fun validatePhone(phone: String? = null): Boolean {
        // Phone validity needs the context, so this must run while the fragment is attached.
        val isValid = if (phone == null) binding.sharePhone.text.isValidPhone(requireContext()) else phone.isValidPhone(requireContext())
        when (viewModel.userRole) {
            // Stored inverted: an invalid phone sets shareFromContacts or showCreateButton, which
            // updateSubmitButtons treats as blocking.
            ShareRole.BORROWER -> viewModel.shareFromContacts = !isValid
            ShareRole.PARTNER -> viewModel.setShowCreateButton(!isValid)
            null -> {}
        }
        binding.sharePhoneError.visibility = if (isValid) View.GONE else View.VISIBLE
        this.updateSubmitButtons()
        return isValid
    }

    /**
     * Checks if the given email, or the email field when null, is valid
     * and updates the email error visibility.
     * For partners with a valid email, checks whether the partner can be created.
     */
    private fun validateEmail(email: String? = null): Boolean {
        // Validates the passed email when given, else the field text.
        val isValid = if (email == null) binding.shareEmail.text.isValidEmail() else email.isValidEmail()

        when (viewModel.userRole) {
            ShareRole.BORROWER -> viewModel.shareAsPartner = !isValid
            ShareRole.PARTNER -> viewModel.isProspectFlow = !isValid
            null -> {}
        }

        binding.shareEmailError.visibility = if (isValid) View.GONE else View.VISIBLE
        if (isValid && viewModel.userRole == ShareRole.PARTNER) {
            // Starts the server-side eligibility check for the same email that passed validation.
            viewModel.checkCanCreatePartner(email ?: binding.shareEmail.text)
            // Observers are removed before being re-added. Repeated validations then leave one
            // observer per live value instead of stacking duplicates.
            viewModel.canCreatePartnerLiveData.removeObservers(viewLifecycleOwner)
            viewModel.canCreatePartnerLiveData.observe(viewLifecycleOwner) {
                // true shows the spinner beside the email field while the eligibility check runs.
                if (it) {
                    show(binding.shareEmailLoading)
                } else {
                    hide(binding.shareEmailLoading)
                }
            }
            viewModel.errorMessage.removeObservers(viewLifecycleOwner)
            viewModel.errorMessage.observe(viewLifecycleOwner) {
                if (it.isNullOrBlank()) {
                    binding.canCreatePartnerError.text = ""
                    hide(binding.canCreatePartnerError)
                } else {
                    binding.canCreatePartnerError.text = it
                    var textColor: Int
                    var errorString = getString(R.string.unified_share_flow_can_create_partner_error)
                    // A message equal to the can-create-partner string shows in the primary color,
                    // and any other message in the warning color.
                    if (it == errorString) {
                        textColor = R.color.sn_primary_02
                    } else {
                        textColor = R.color.sn_color_warning
                    }
                    binding.canCreatePartnerError.setTextColor(ContextCompat.getColor(requireContext(), textColor))
                    show(binding.canCreatePartnerError)
                }
            }
            viewModel.canCreateProspectLiveData.removeObservers(viewLifecycleOwner)
            viewModel.canCreateProspectLiveData.observe(viewLifecycleOwner) {
                // Each live value sets one partner button directly. updateSubmitButtons then
                // re-derives both, disabling them while the form is incomplete.
                binding.partnerPrimaryButton.isEnabled = it
                this.updateSubmitButtons()
            }
            viewModel.formState.removeObservers(viewLifecycleOwner)
            viewModel.formState.observe(viewLifecycleOwner) {
                val formState = it
                binding.partnerSecondaryButton.isEnabled = formState
                this.updateSubmitButtons()
            }
        } else if (!isValid && viewModel.userRole == ShareRole.PARTNER) {
            hide(binding.canCreatePartnerError)
            this.updateSubmitButtons()
        } else {
            this.updateSubmitButtons()
        }
        return isValid
    }

    private fun validateInputs(): Boolean {
        // Borrower: valid when at least one field is filled and every filled field is valid. Blank
        // email with a valid phone gives true && (false || true) = true. An invalid email with a
        // valid phone gives false. Both blank stays false. Partner: && short-circuits, so after
        // the first failure the later validators and their error views are not run.
        var isValid = false
        when (viewModel.userRole) {
            ShareRole.BORROWER -> {
                if (!binding.shareEmail.text.isBlank()) {
                    isValid = validateEmail()
                }
                if (!binding.sharePhone.text.isBlank()) {
                    isValid = validatePhone() && (isValid || binding.shareEmail.text.isBlank())
                }
            }
            ShareRole.PARTNER -> if (validateEmail() && validateName() && validatePhone()) isValid = true
            null -> {}
        }
        return isValid
    }

    /**
     * Borrower: share and skip are enabled only when neither error flag is set and a phone or
     * email is present. Partner: every flag must be clear and email, a valid phone, a note and all
     * three fields present. Each button then follows its own live value.
     */
    private fun updateSubmitButtons() {
        when (viewModel.userRole) {
            ShareRole.BORROWER -> {
                if (!viewModel.shareAsPartner && !viewModel.shareFromContacts && (!binding.sharePhone.text.isBlank() || !binding.shareEmail.text.isBlank())) {
                    hide(binding.shareSendPrompt)
                    binding.shareButton.isEnabled = true
                    binding.skipButton.isEnabled = true
                } else {
                    show(binding.shareSendPrompt)
                    binding.shareButton.isEnabled = false
                    binding.skipButton.isEnabled = false
                }
            }
            ShareRole.PARTNER -> {
                if (!viewModel.contactsLoaded
                            && !viewModel.isProspectFlow
                            && viewModel.showCreateButton.value != true
                            && !viewModel.shareContact.email.isBlank()
                            && viewModel.shareContact.phone.isValidPhone(requireContext())
                            && !viewModel.shareContact.note.isBlank()
                            && !binding.shareName.text.isBlank()
                            && !binding.sharePhone.text.isBlank()
                            && !binding.shareEmail.text.isBlank()) {
                    hide(binding.shareSendPrompt)
                    binding.partnerSecondaryButton.isEnabled = viewModel.formState.value == true
                    binding.partnerPrimaryButton.isEnabled = viewModel.canCreateProspectLiveData.value == true

                } else {
                    show(binding.shareSendPrompt)
                    binding.partnerSecondaryButton.isEnabled = false
                    binding.partnerPrimaryButton.isEnabled = false
                }
            }
            null -> {}
        }
    }

    //endregion

    private fun refreshRoleState() {
        // Presses the button for the current role, or hides both once the email was sent
        // (borrower) or while sending (partner). Then it rebuilds that role's form. A null role
        // changes nothing.
        when (viewModel.userRole) {
            ShareRole.BORROWER -> {
                if (viewModel.emailSent.value == true) {
                    setRoleViewsVisible(false)
                } else {
                    binding.partnerButton.setDefault()
                    binding.borrowerButton.setPressed()
                }
                this.updateBorrowerView()
            }
            ShareRole.PARTNER -> {
                if (viewModel.isSending.value == true) {
                    this.setRoleViewsVisible(false)
                } else {
                    this.setRoleViewsVisible(true)
                    binding.borrowerButton.setDefault()
                    binding.partnerButton.setPressed()
                }
                this.updatePartnerView()
            }
            null -> {}
        }
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        // Fills the @Inject fields through the visitor. onViewCreated reads permissions, so
        // injection must have run by then.
        appComponent.visit(this)
    }

}
