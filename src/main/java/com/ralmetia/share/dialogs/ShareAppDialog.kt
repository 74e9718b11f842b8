/*
 * Shows a bottom sheet that guides sharing in stages: first pick a role, then pick an existing or
 * new contact, and finally hand the finished ShareRequest to its share method and close. refresh
 * reads the request from the fragment arguments and wires every button. Most click handlers change
 * fields on that same request object and call runShareFlow again, which redraws the sheet for the
 * current stage. Without the "shareFlowEnabled" permission the sheet shows only the text and email
 * buttons. Those buttons load the contact and its sharing content in one reactive chain, and each
 * subscription is registered with addDisposable.
 */
package com.ralmetia.share.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.ShareAppDialogBinding
import app.contact.AppSharingHelper
import app.contact.ProfileRepository
import app.contacts.profile.ShareRequest
import app.contacts.profile.ShareRole
import app.contacts.profile.SharingContent
import app.contacts2.ContactRepository
import app.di.ScreenVisitor
import app.drawing.showError
import app.logging.AnalyticsTracker
import app.session.PermissionChecker
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import contacts.ContactId
import contacts.ContactInfo
import javax.inject.Inject

class ShareAppDialog : SNBottomSheet() {
    companion object Factory {
        /**
         * The request is stored under "SHARE_EXTRA", the same key refresh reads, so both must
         * change together.
         */
        fun newInstance(shareRequest: ShareRequest): ShareAppDialog {
            val shareAppDialog = ShareAppDialog()
            val args = Bundle().apply { putParcelable("SHARE_EXTRA", shareRequest) }
            shareAppDialog.arguments = args
            return shareAppDialog
        }
    }

    private lateinit var binding: ShareAppDialogBinding
    @Inject
    lateinit var contactsRepo: ContactRepository
    @Inject
    lateinit var contactUtils: AppSharingHelper
    @Inject
    lateinit var userPermissions: PermissionChecker
    @Inject
    lateinit var helper: ProfileRepository
    @Inject
    lateinit var logUtils: AnalyticsTracker

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit and is set only here, so refresh and the bind methods must not run
        // before onCreateView.
        binding = ShareAppDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh(false)
    }

    override fun refresh(forceDataRefresh: Boolean) {
        // Without arguments a default ShareRequest is used. All handlers below capture this one
        // instance, so a field set by one click is still there on the next runShareFlow call.
        val shareRequest = arguments?.getParcelable<ShareRequest>("SHARE_EXTRA") ?: ShareRequest()
        // A false result means the request was already handed off and the dialog dismissed, so no
        // clicks are bound on the closing view.
        if (!runShareFlow(shareRequest)) return

        bindClicks(binding.shareWithBorrower) {
            logUtils.trackEvent("SHARE_select_share_with_borrower")
            shareRequest.role = ShareRole.BORROWER
            shareRequest.started = true
            runShareFlow(shareRequest)
        }
        bindClicks(binding.shareWithAPartner) {
            logUtils.trackEvent("SHARE_select_share_with_partner")
            shareRequest.role = ShareRole.PARTNER
            shareRequest.started = true
            // With a known partner, createNew is cleared and the contact's name, email and
            // unformatted phone are copied into the request before the flow runs again. With no
            // partner id, the flow reruns at once with only the role set.
            shareRequest.partnerContactId?.let {
                shareRequest.createNewContact = false
                addDisposable(contactsRepo.getContact(it, false).subscribe({ contact ->
                    shareRequest.firstName = contact.firstName
                    shareRequest.lastName = contact.lastName
                    shareRequest.email = contact.email
                    shareRequest.phone = contact.unformattedPhone
                    runShareFlow(shareRequest)
                }, { e -> context?.let { showError(it, logUtils, e) } }))
            } ?: runShareFlow(shareRequest)
        }
        bindClicks(binding.quickShare) {
            showDefaultShareView()
        }
        bindClicks(binding.chooseExisting) {
            shareRequest.createNewContact = false
            runShareFlow(shareRequest)
        }
        bindClicks(binding.createNew) {
            logUtils.trackEvent("SHARE_select_new_contact")
            shareRequest.createNewContact = true
            runShareFlow(shareRequest)
        }
        bindClicks(binding.shareByEmail) {
            context?.let { ctx ->
                (shareRequest.partnerContactId ?: shareRequest.borrowerContactId)?.let {
                    addDisposable(fetchContactProfile(it).subscribe({ profile ->
                        contactUtils.shareByEmail(ctx, profile.first, profile.second, shareRequest.role)
                    }, { e -> showError(ctx, logUtils, e) }))
                }
            }
        }
        bindClicks(binding.shareByText) {
            (shareRequest.partnerContactId ?: shareRequest.borrowerContactId)?.let {
                addDisposable(fetchContactProfile(it).subscribe({ profile ->
                    context?.let { ctx ->
                        contactUtils.shareByText(ctx, profile.first, profile.second, shareRequest.role)
                    }
                }, { e -> context?.let { showError(it, logUtils, e) } }))
            }
        }
    }

    // Returns false when the share was handed off and the dialog dismissed.
    private fun runShareFlow(shareRequest: ShareRequest): Boolean {
        // Only this permission check decides between the staged flow and the plain text/email
        // view.
        return if (userPermissions.hasPermission("shareFlowEnabled")) {
            bindShareRequest(shareRequest)
        } else {
            showDefaultShareView()
        }
    }

    private fun bindShareRequest(shareRequest: ShareRequest): Boolean {
        binding.shareByText.visibility = View.GONE
        binding.shareByEmail.visibility = View.GONE
        // The stage is chosen by which fields are set. A null role shows the role buttons. A set
        // role with a null loan shows the contact choice; for example, role PARTNER with no loan
        // shows chooseExisting and createNew labelled as adding a new partner. Any other case
        // hands off the request.
        if (shareRequest.role == null) {
            binding.shareWithBorrower.visibility = View.VISIBLE
            binding.shareWithAPartner.visibility = View.VISIBLE
            binding.shareWithAPartner.setText(when (shareRequest.partnerContactId != null) {
                true -> R.string.share_this_partner
                false -> R.string.share_partner
            })
            binding.quickShare.visibility = View.VISIBLE
            binding.chooseExisting.visibility = View.GONE
            binding.createNew.visibility = View.GONE
            binding.shareTitle.setText(R.string.share_share_this_app)
        } else if (shareRequest.loan == null) {
            when (shareRequest.role) {
                ShareRole.PARTNER -> binding.createNew.setText(R.string.share_add_new_partner)
                ShareRole.BORROWER -> binding.createNew.setText(R.string.share_create_new)
                else -> {}
            }
            binding.shareWithBorrower.visibility = View.GONE
            binding.shareWithAPartner.visibility = View.GONE
            // The quick share button is hidden when the request is already a quick share.
            binding.quickShare.visibility = if (shareRequest.isQuickShare) View.GONE else View.VISIBLE
            binding.chooseExisting.visibility = View.VISIBLE
            binding.createNew.visibility = View.VISIBLE
            binding.shareTitle.setText(R.string.share_share_how)
        } else {
            val activity = activity as? SNAppCompatActivity
            // If the activity is not an SNAppCompatActivity, nothing is shared, the method returns
            // true, and only the text and email buttons have been hidden.
            activity?.let {
                shareRequest.share(it, userPermissions)
                dismiss()
                return false
            }
        }

        return true
    }

    /**
     * Always returns true, so refresh still binds the clicks after this fallback view is shown.
     */
    private fun showDefaultShareView(): Boolean {
        binding.shareByText.visibility = View.VISIBLE
        binding.shareByEmail.visibility = View.VISIBLE
        binding.shareWithBorrower.visibility = View.GONE
        binding.shareWithAPartner.visibility = View.GONE
        binding.quickShare.visibility = View.GONE
        binding.chooseExisting.visibility = View.GONE
        binding.createNew.visibility = View.GONE
        binding.shareTitle.setText(R.string.share_share_how)
        return true
    }

    /**
     * Loads the contact, then its sharing content, and emits both as a pair, so subscribers read
     * the contact as first and the content as second.
     */
    private fun fetchContactProfile(contactId: ContactId) =
        contactsRepo.getContact(contactId, false)
            .flatMap { buildProfileRequest(it) }

    private fun buildProfileRequest(profile: ContactInfo) =
        contactUtils.getSharingContent(profile).map { pairProfile(profile, it) }

    private fun pairProfile(profile: ContactInfo, it: SharingContent) = Pair(profile, it)
}
