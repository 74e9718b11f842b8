/*
 * Runs a step-by-step share screen. The user fills a contact form, may pick a partner, previews a
 * mockup, then shares by text, another app or email. ShareViewModel owns the current step and the
 * entered data, bindViewModel ties each step to its views, and the click handlers move the flow
 * with advance, jumpToEnd and goBack. handleShareResult starts the flow with shareRequest and the
 * chosen profile. Borrower shares also create prospects, and the first returned guid is kept in
 * partnerKey for later prospect requests. The captured mockup file is deleted in onDestroy.
 */
package com.ralmetia.share.controllers

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiServices
import com.ralmetia.loans.client.app.R
import app.session.PermissionChecker as Permissions
import app.loan2.PicassoUtils
import app.loan2.ScreenshotManager
import app.prefs.AppPrefs
import app.contacts.ContactsAdapter
import app.contacts.ContactsViewModel
import databinding.ShareBinding
import app.binding.ShareMockupBinding2
import app.di.ScreenVisitor
import dialogs.LoadingDialog
import app.drawing.KeyboardUtils.hideKeyboard as dismissKeyboard
import app.drawing.StringUtils.isValidEmail
import app.drawing.showSnackbar
import app.drawing.showShortToast as showToast
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import contacts.Contact
import contacts.ContactId
import contacts.LOProfile
import contacts.ShareByEmailRequest
import okhttp3.ResponseBody
import app.prospects.network.ProspectResponse
import app.contacts.profile.ContactFilter
import app.contacts.profile.ProspectPost
import app.contacts.profile.SelectedProfile
import app.contacts.profile.ShareRole
import app.contacts.profile.ShareViewModel
import app.contact.DashboardCards
import app.contact.LinksRepository

class ShareActivity : AbstractShareActivity() {
    @Inject lateinit var fileUtils: Permissions
    @Inject lateinit var screenshotUtils: ScreenshotManager
    @Inject lateinit var picassoUtils: PicassoUtils
    @Inject lateinit var linkUtils: LinksRepository
    @Inject lateinit var snServiceProvider: ApiServices
    @Inject lateinit var configStore: AppPrefs
    @Inject lateinit var homeUtils: DashboardCards

    /**
     * Keeping the Lazy separately lets onBackPressed check isInitialized, so a back press does not
     * create the view model.
     */
    private val shareViewModelLazy: Lazy<ShareViewModel> = viewModels<ShareViewModel>()
    private val shareViewModel by shareViewModelLazy
    private lateinit var shareBinding: ShareBinding
    private lateinit var shareMockupBinding: ShareMockupBinding2
    private val partnerViewModel by viewModels<ContactsViewModel>()

    /**
     * Starts empty, is set by onLinkLoaded from the first prospect's guid, and is passed to
     * buildProspect on every later prospect request.
     */
    private var partnerKey: String = ""
    /**
     * A ReplaySubject of size 1 holds only the latest debounced partner search text and replays it
     * to any later subscriber.
     */
    private val partnerSearchSubject: Subject<String> = ReplaySubject.createWithSize(1)

    /**
     * Makes SHARE_flow_complete fire at most once per activity instance, however many share
     * buttons are pressed.
     */
    private var flowCompleted: Boolean = false

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        shareBinding = ShareBinding.inflate(LayoutInflater.from(this))
        setContentView(shareBinding.root)

        // The TextView extension below keeps this view's text in step with shareText for the
        // activity's lifecycle.
        shareBinding.shareTextContent.observe(shareViewModel.shareText)
        shareBinding.checkbox.setOnClickListener {
            shareBinding.checkbox.isChecked = !shareBinding.checkbox.isChecked
        }
        bindViewModel(shareViewModel)
        setupClickListeners()
        // Reformats the phone field as the user types. isFormValid strips the formatting again
        // before parsing.
        shareBinding.phoneInput.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        // A null prefill is ignored, so whatever the user has already typed stays in the fields.
        shareViewModel.prefill.observe(this@ShareActivity) {
            if (it == null){
                return@observe
            }
            shareBinding.firstNameInput.setText(it.firstName)
            shareBinding.phoneInput.setText(it.phone)
            shareBinding.lastNameInput.setText(it.lastName)
            shareBinding.emailInput.setText(it.email)
        }
        // A non-null message shows the banner. Null hides it and clears the old text, so a stale
        // message is never left visible.
        shareViewModel.infoMessage.observe(this@ShareActivity) {
            it?.let { message ->
                shareBinding.infoMessage.visibility = View.VISIBLE
                shareBinding.infoMessage.text = message
            } ?: kotlin.run {
                shareBinding.infoMessage.visibility = View.GONE
                shareBinding.infoMessage.text = ""
            }
        }

        // Renders only once inviteLayout has a width, that is after layout, and only for a
        // non-null profile. A profile emitted before layout is skipped.
        shareViewModel.profile.observe(this@ShareActivity) {
            if (shareBinding.inviteLayout.width > 0 && it != null) {
                renderMockup(it)
            }
        }
    }

    /**
     * Removes the mockup image left on disk. Any exception from building the path or deleting the
     * file is printed and does not reach the lifecycle call.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            getMockupFile()?.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds a LiveData<String> to this TextView's text, observed with the activity as lifecycle
     * owner.
     */
    private fun TextView.observe(liveData: LiveData<String>) {
        liveData.observe(this@ShareActivity) { text = it }
    }

    private fun setupClickListeners() {
        bindClickHandler(shareBinding.closeBtn) {
            hideKeyboard()
            finish()
        }

        // isFormValid also copies the inputs into the view model, so the step that advance moves
        // to sees the current values.
        bindClickHandler(shareBinding.continueButtonNewUser) {
            if (isFormValid()) {
                shareViewModel.advance()
            }
        }

        bindClickHandler(shareBinding.addPartnerContinueButton) {
            when {
                // a partner share needs a selected partner
                shareViewModel.role == ShareRole.PARTNER && shareViewModel.contact == null -> {
                    showSnackbar(shareBinding.inviteLayout, getString(R.string.share_please_select_partner))
                }
                // capture the mockup before moving on
                else -> {
                    screenshotUtils.captureScreenshot("NEW_SHARE_MOCKUP", shareBinding.mockupContainer, src = true)
                    shareViewModel.advance()
                }
            }
        }

        bindClickHandler(shareBinding.textAppButton) {
            shareProfile(true)
        }

        // Shows the recipient email, jumps to the final step, then fetches an HTML template for
        // the loan officer id, the partner id or an empty string, and the role's apiValue or an
        // empty string. jumpToEnd runs even when there is no profile, in which case no template is
        // requested.
        bindClickHandler(shareBinding.emailAppButton) {
            shareBinding.infoText.text = shareViewModel.email
            shareViewModel.jumpToEnd()

            val profile = shareViewModel.profile.value
            profile?.let { selectedProfile ->
                recordFlowComplete(selectedProfile)

                addDisposable(
                        snServiceProvider.service.getShareAppTemplate(
                                selectedProfile.loanOfficer.id.value,
                                selectedProfile.partner?.id?.value.orEmpty(),
                                shareViewModel.role?.apiValue.orEmpty()
                        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                { body -> showEmailWebView(this, body) },
                                { e -> onEmailError(this, e) }
                        )
                )
            }
        }

        bindClickHandler(shareBinding.otherAppButton) {
            shareProfile(false)
        }

        // The loading dialog is dismissed in both the success and the error callback. Touching
        // outside it cannot close it while the request is running.
        bindClickHandler(shareBinding.sendEmailButton) {
            val profile = shareViewModel.profile.value
            profile?.let { selectedProfile ->
                val dialog = LoadingDialog.show(this, getString(R.string.sending)).also {
                    it.setCanceledOnTouchOutside(false)
                }

                // register the share as a prospect as well
                fetchShareLink(selectedProfile.contact.id, false)

                addDisposable(
                        snServiceProvider.service.sendShareAppEmail(
                                ShareByEmailRequest(
                                        toEmail = shareViewModel.recipient,
                                        servicerGuid = selectedProfile.loanOfficer.id.value,
                                        partnerGuid = selectedProfile.partner?.id?.value,
                                        shareType = shareViewModel.role?.apiValue
                                )
                        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                { onEmailSent(dialog, this) },
                                { e -> onEmailSendError(dialog, this, e) }
                        )
                )
            }

        }

        // Tapping the share text only logs an event with with_screenshot set to false. It does not
        // start a share.
        bindClickHandler(shareBinding.shareTextContent) {
            logUtils.logEvent("SHARE_sent_from_clipboard", Bundle().apply {
                putBoolean("with_screenshot", false)
            })
        }
    }

    /**
     * Clears templateContainer first, so repeated taps show one WebView rather than stacking them.
     */
    private fun showEmailWebView(activity: ShareActivity, body: ResponseBody) {
        activity.shareBinding.templateContainer.removeAllViews()
        val webView = WebView(activity)
        webView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        )
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
        }
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        // links inside the template do not navigate
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return true
            }
        }
        activity.shareBinding.templateContainer.addView(webView)
        // string() reads the whole body into memory, and a ResponseBody can be read only once. The
        // null base URL means relative links in the template have no origin to resolve against.
        webView.loadDataWithBaseURL(null, body.string(), "text/html", "UTF-8", null)
        // Called right after loading starts. WebView loads asynchronously, so the page may still
        // be rendering at this point.
        activity.shareViewModel.onTemplateLoaded()
    }

    /**
     * Only prints and records the error. The user gets no message, and the template area stays as
     * it was.
     */
    private fun onEmailError(activity: ShareActivity, e: Throwable) {
        e.printStackTrace()
        activity.logUtils.recordError(e)
    }

    /**
     * Logs the recipient with the event, shows a toast, then steps the flow back one step through
     * goBack.
     */
    private fun onEmailSent(dialog: LoadingDialog, activity: ShareActivity) {
        dialog.dismiss()
        activity.logUtils.logEvent(
                "shared_app",
                mapOf("destination" to "email", "value" to activity.shareViewModel.recipient)
        )
        activity.logUtils.trackEvent("SHARE_sent_from_server")
        showToast(activity, activity.getString(R.string.email_sent))
        activity.shareViewModel.goBack()
    }

    private fun onEmailSendError(dialog: LoadingDialog, activity: ShareActivity, e: Throwable) {
        dialog.dismiss()
        activity.logUtils.recordError(e)
        e.printStackTrace()
        showToast(activity, activity.getString(R.string.problem_sending_email))
    }

    /**
     * Ties each flow step in the view model to the group of views that belongs to it. A view added
     * to the layout must be listed under its step here.
     */
    private fun bindViewModel(viewModel: ShareViewModel) {
        viewModel.contactFormStep.bindViews(this, listOf(shareBinding.firstNameLayout, shareBinding.lastNameLayout, shareBinding.phoneLayout, shareBinding.emailLayout))
        viewModel.messageStep.bindViews(this, listOf(shareBinding.messageText))
        viewModel.continueStep.bindView(this, shareBinding.continueButtonNewUser)
        viewModel.partnerSearchStep.bindViews(this, listOf(shareBinding.searchIcon, shareBinding.partnerSearch, shareBinding.partnersList, shareBinding.selectPartnerSkipButton))
        viewModel.mockupStep.bindViews(this, listOf(shareBinding.mockupScroll, shareBinding.addPartnerContinueButton))
        viewModel.shareStep.bindViews(this, listOf(shareBinding.shareHeader, shareBinding.shareTextContent, shareBinding.shareOptions, shareBinding.textAppButton, shareBinding.otherAppButton))
        viewModel.screenshotStep.bindViews(this, listOf(shareBinding.checkbox))
        viewModel.emailAppStep.bindViews(this, listOf(shareBinding.emailAppButton))
        viewModel.emailPreviewStep.bindViews(this, listOf(shareBinding.titleText, shareBinding.infoText, shareBinding.sendEmailButton))
        viewModel.templateStep.bindView(this, shareBinding.templateContainer)
    }

    /**
     * Every check runs, even after one fails, so every field shows its error at the same time. For
     * example, blank names and the phone "12" mark both name fields and the phone field in one
     * pass. Each passing field gets its error cleared.
     */
    private fun isFormValid(): Boolean {
        readFormFields()
        val firstName = shareViewModel.firstName
        val lastName = shareViewModel.lastName
        val email = shareViewModel.email
        val phone = shareViewModel.phone

        // at least one name is required
        var valid = true
        if (firstName.isNullOrBlank() && lastName.isNullOrBlank()) {
            shareBinding.firstNameLayout.error = getString(R.string.share_include_name)
            shareBinding.lastNameLayout.error = getString(R.string.share_include_name)
            valid = false
        } else {
            shareBinding.firstNameLayout.error = null
            shareBinding.lastNameLayout.error = null
        }

        // at least one email or phone is required
        if (phone.isNullOrBlank() && email.isNullOrBlank()) {
            shareBinding.phoneLayout.error = getString(R.string.share_include_phone_or_email)
            shareBinding.emailLayout.error = getString(R.string.share_include_phone_or_email)
            valid = false
        } else {
            // phone number validation
            if (!phone.isNullOrBlank()) {
                val pnu = PhoneNumberUtil.createInstance(applicationContext)
                val phoneNumber = try {
                    // Removes every non-digit, including a leading "+", before parsing with region
                    // US. For example, "(555) 123-4567" becomes "5551234567". A number that cannot
                    // be parsed becomes null and is reported as invalid.
                    pnu.parse(phone.replace("[^\\d]".toRegex(), ""), "US")
                } catch (e: NumberParseException) {
                    null
                }
                if (phoneNumber == null || !pnu.isValidNumber(phoneNumber)) {
                    shareBinding.phoneLayout.error = getString(R.string.share_invalid_phone)
                    valid = false
                } else {
                    shareBinding.phoneLayout.error = null
                }
            } else {
                shareBinding.phoneLayout.error = null
            }

            // email validation
            if (!email.isNullOrBlank() &&
                    !isValidEmail(email)
            ) {
                shareBinding.emailLayout.error = getString(R.string.share_invalid_email)
                valid = false
            } else {
                shareBinding.emailLayout.error = null
            }
        }
        return valid
    }

    /**
     * The partner list is built only when the user may share partners, the share is for a
     * borrower, and no partner is chosen yet. start runs in every case.
     */
    override fun handleShareResult(selectedProfile: SelectedProfile) {
        if  (userPermissions.canSharePartners() && shareRequest.role == ShareRole.BORROWER && selectedProfile.partner == null) {
            setupPartnerList()
        }
        shareViewModel.start(shareRequest, selectedProfile)
    }

    /**
     * goBack returns false when there is no earlier step, and then the normal back handling closes
     * the screen.
     */
    override fun onBackPressed() {
        if (!shareViewModelLazy.isInitialized() || !shareViewModel.goBack()) {
            super.onBackPressed()
        }
    }

    /**
     * withScreenShot is true from the text-app button and false from the other-app button. The
     * prospect request runs only after the sharing content has loaded and the share has been
     * handed off. Does nothing when there is no profile.
     */
    private fun shareProfile(withScreenShot: Boolean) {
        shareViewModel.profile.value?.let { profile ->
            recordFlowComplete(profile)

            addDisposable(
                    contactUtils.getSharingContent(profile.contact)
                            .subscribe({ sharingContent ->
                                contactUtils.shareAppWithFallback(
                                        this,
                                        profile.contact,
                                        sharingContent,
                                        shareViewModel.role,
                                        shareViewModel.recipient,
                                        shareViewModel.sharePhone,
                                        getSelectedMockupFile(),
                                        withScreenShot
                                )
                                fetchShareLink(contact = profile.contact.id, synchronous = true)
                            }, {
                                showError(it)
                            })
            )
        }
    }

    /**
     * setResult(RESULT_OK) and the cobranding event run on every call. Only SHARE_flow_complete is
     * limited to once. The cobranding event applies only to borrower shares, and which one fires
     * depends on whether a partner is attached.
     */
    private fun recordFlowComplete(profile: SelectedProfile) {
        setResult(Activity.RESULT_OK)

        if (!flowCompleted) {
            flowCompleted = true
            logUtils.trackEvent("SHARE_flow_complete")
        }

        if (shareViewModel.role == ShareRole.BORROWER) {
            if (profile.partner == null) {
                logUtils.trackEvent("SHARE_without_cobranding")
            } else {
                logUtils.trackEvent("SHARE_with_cobranding")
            }
        }

    }

    private fun setupPartnerList() {
        val adapter = ContactsAdapter(this, picassoUtils)
        shareBinding.partnersList.adapter = adapter
        // Returning false hides the keyboard without consuming the touch, so the list still
        // scrolls and handles taps.
        shareBinding.partnersList.setOnTouchListener { v, _ ->
            dismissKeyboard(v)
            false
        }
        shareBinding.partnersList.layoutManager = LinearLayoutManager(this).also { it.orientation = LinearLayoutManager.VERTICAL }

        partnerViewModel.getContacts(ContactFilter.PARTNERS).observe(this) { adapter.submitList(it) }

        // Each text change waits 100 ms without further typing, then drives the partner search and
        // updates partnerSearchSubject. textChanges also emits the current text when subscribed,
        // so one search runs at setup.
        addDisposable(
                shareBinding.partnerSearch.textChanges()
                        .debounce(100L, TimeUnit.MILLISECONDS)
                        .subscribe({
                            partnerViewModel.search(it.toString())
                            partnerSearchSubject.onNext(it.toString())
                        }, {
                            showError(it)
                        })
        )

        // A click on an item that is not a PartnerContact saves nothing, but the flow still
        // advances.
        addDisposable(
                adapter
                        .getClicks()
                        .subscribe { partner ->
                            if (partner is Contact.PartnerContact) savePartner(partner)
                            shareViewModel.advance()
                        }
        )

        // Skipping clears any partner chosen earlier before advancing.
        bindClickHandler(shareBinding.selectPartnerSkipButton) {
            savePartner(null)
            shareViewModel.advance()
        }
    }

    /**
     * Rebuilds the selected profile with the same loan officer and the given partner, where null
     * means no partner. Does nothing if no profile is selected yet.
     */
    private fun savePartner(partner: Contact.PartnerContact?) {
        val selected = shareViewModel.profile.value
        if (selected != null) {
            shareViewModel.updateSelectedProfile(SelectedProfile(selected.loanOfficer, partner))
        }
    }

    /**
     * Each render throws away the previous mockup and inflates a new binding, so
     * shareMockupBinding always refers to the views currently shown.
     */
    private fun renderMockup(profile: SelectedProfile) {
        shareBinding.mockupContainer.removeAllViews()

        shareMockupBinding = ShareMockupBinding2.inflate(LayoutInflater.from(this))
        shareBinding.mockupContainer.addView(shareMockupBinding.root)
        homeUtils.busy = true

        // Optional loan officer fields become empty strings, so the mockup never receives nulls
        // for email, phone, title, license or image URL.
        val loProfile = LOProfile(
                contactID = profile.loanOfficer.contactId,
                unformattedServicerName = profile.loanOfficer.firstName,
                unformattedServicerLastName = profile.loanOfficer.lastName,
                email = profile.loanOfficer.email.orEmpty(),
                unformattedPhone = profile.loanOfficer.unformattedPhone.orEmpty(),
                title = profile.loanOfficer.title.orEmpty(),
                license = profile.loanOfficer.license.orEmpty(),
                profileImgUrl = profile.loanOfficer.profileImgUrl.orEmpty(),
                partner = profile.partner
        )

        picassoUtils.loadUrl(loProfile.profileImgUrl).into(shareMockupBinding.companyBanner)
        homeUtils.renderProfiles(contact = loProfile, cardContainer = shareMockupBinding.profileContainer)

        // If loading the links fails, the quick links area in the mockup stays empty and no
        // message is shown.
        addDisposable(
                linkUtils.getLinksResponse(false).subscribe(
                        {
                            val linksContainer = shareMockupBinding.quickLinksContainer

                            homeUtils.showLinks(it, linksContainer, this)
                        },
                        {
                            // errors are ignored
                        }
                )
        )

        // The Get Started card appears only for borrower shares when the user has the
        // "user_has_1003" permission.
        if (shareViewModel.role == ShareRole.BORROWER && userPermissions.hasPermission("user_has_1003")) {
            homeUtils.showGetStarted(shareMockupBinding.getStarted, this)
        }
    }

    /**
     * Partner shares use a file tied to the selected contact's id, which is null when no contact
     * is set. Other shares use the screenshot captured under "NEW_SHARE_MOCKUP" by the partner
     * continue button.
     */
    private fun getMockupFile(): File? {
        return if (shareViewModel.isPartnerShare()) {
            screenshotUtils.getMockupFile(shareViewModel.contact?.id)
        } else {
            screenshotUtils.getScreenshotFile("NEW_SHARE_MOCKUP")
        }
    }

    /**
     * Attaches the mockup only when the screenshot checkbox is checked. Otherwise the share goes
     * out with no image.
     */
    private fun getSelectedMockupFile(): File? {
        return if (shareBinding.checkbox.isChecked) {
            getMockupFile()
        } else {
            null
        }
    }

    /**
     * A null note becomes an empty string, while the other fields pass null through to the view
     * model.
     */
    private fun readFormFields() {
        shareViewModel.updateFirstName(shareBinding.firstNameInput.text?.toString())
        shareViewModel.updatePhone(shareBinding.phoneInput.text?.toString())
        shareViewModel.updateLastName(shareBinding.lastNameInput.text?.toString())
        shareViewModel.updateEmail(shareBinding.emailInput.text?.toString())
        shareViewModel.updateNote(shareBinding.noteInput.text?.toString() ?: "")
    }

    /**
     * Only borrower shares whose view model allows it create a prospect. Email sends pass
     * synchronous as false, and text or app shares pass true. partnerKey carries the guid from any
     * earlier response into the new request.
     */
    private fun fetchShareLink(contact: ContactId, synchronous: Boolean) {
        if (shareViewModel.role == ShareRole.BORROWER) {
            if (shareViewModel.canCreateProspect()) {
                val prospect = shareViewModel.buildProspect(synchronous, partnerKey)

                addDisposable(
                        snServiceProvider.service.createProspects(ProspectPost(contact, prospect)).subscribe(
                                { response -> onLinkLoaded(response, this) },
                                { e -> onLinkError(e, this) }
                        )
                )
            }
        }
    }

    private fun onLinkError(error: Throwable, activity: ShareActivity) {
        error.printStackTrace()
        activity.logUtils.recordError(error)
    }

    /**
     * Only the first returned prospect is used. An empty list leaves partnerKey unchanged.
     */
    private fun onLinkLoaded(response: ProspectResponse, activity: ShareActivity) {
        response.prospects.firstOrNull()?.let {
            activity.partnerKey = it.guid
        }
    }
}
