/*
 * Shows a mockup view for the partner and, on continue, shares it and hands over to the share
 * flow. The mockup is loaded when the view is created and again when partner data is ready; each
 * load replaces the container's content and remembers the result. The continue click passes the
 * last loaded mockup to shareMockup, then starts a ShareRequest for the partner with the PARTNER
 * role and finishes the activity.
 */
package com.ralmetia.contacts.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.resources.R
import contacts.Contact
import contacts.MockupViews
import app.di.ScreenVisitor
import javax.inject.Inject
import app.binding.PartnerFlowFragment4Binding
import app.contacts.profile.ShareRequest
import app.contacts.profile.ShareRole
import app.session.PermissionChecker

class PartnerFlowFragment4 : PartnerFlowFragment() {
    private lateinit var binding: PartnerFlowFragment4Binding
    private var selectedLinkType: MockupViews? = null

    @Inject
    lateinit var userPermissions: PermissionChecker

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PartnerFlowFragment4Binding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContinueButton()
        loadSelectedLink()
    }

    override fun onPartnerDataReady() {
        loadSelectedLink()
    }

    private fun loadSelectedLink() {
        track(createMockupViews()
                .subscribe { onSelectedLinkLoaded(it) })
    }

    private fun onSelectedLinkLoaded(linkType: MockupViews) {
        selectedLinkType = linkType
        // The mockup can load more than once, so the container is cleared first; otherwise each
        // load would stack another view.
        binding.mockupContainer?.removeAllViews()
        binding.mockupContainer?.addView(linkType.mockupView)
    }

    private fun setupContinueButton() {
        // The button is looked up in the activity's view tree, not this fragment's binding, and no
        // listener is set if the activity is gone or has no such view.
        activity?.findViewById<View>(R.id.continue_button_page_4)?.setOnClickListener { onContinueClicked(it) }
    }

    private fun onContinueClicked(view: View) {
        // selectedLinkType is still null if no mockup has loaded yet, and it is passed on as is.
        track(screenshotUtils.shareMockup(viewModel.partner.contactId, selectedLinkType)
                .subscribe { onShareStarted() })
    }

    private fun onShareStarted() {
        launchShareFlow(viewModel.partner)
    }

    private fun launchShareFlow(partner: Contact.PartnerContact) {
        // The flow starts only when the host is an SNAppCompatActivity; otherwise nothing is
        // started or logged. After starting, two events are logged and the activity is finished,
        // closing this screen.
        val activity = activity as? SNAppCompatActivity
        if (activity != null) {
            ShareRequest(
                            userPermissions.getContact(),
                            partner.contactId,
                            ShareRole.PARTNER,
                            false,
                            partner.email,
                            partner.unformattedPhone,
                            partner.firstName,
                            partner.lastName,
                            true)
                    .startFlow(activity, userPermissions, 444)
            logUtils.logEvent("SHARE_flow_start")
            logUtils.logEvent("SHARE_via_new_partner_flow")
            activity.finish()
        }
    }
}
