/*
 * Shows one contact's profile: a header with avatar, name and subtext, call, text, email and share
 * buttons, and a tab pager whose tabs depend on the contact's links. onCreate reads the ContactId
 * extra into the view model, observes three LiveData streams (contact, profile, links) and starts
 * the load, and each emission rebinds its own part of the screen. The selected tab index lives in
 * viewModel.position: tab selection and refresh write it, and pager rebuilds read it. A
 * pull-to-refresh restart carries it forward through the "current_item" extra. Sharing uses either
 * the unified share flow, whose result comes back under request code 123, or a ShareRequest.
 */
package com.ralmetia.contacts.controllers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.binding.HomeProfileBinding
import bindings.ProfileBinding
import com.google.android.material.tabs.TabLayout
import com.ralmetia.contacts.views.CallBottomSheet
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.activities.VOABouncerActivity
import com.ralmetia.loans.client.dialogs.AbstractVOABottomSheet
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import com.ralmetia.snui.dialog.SNUIDialog.Builder
import contacts.Contact.LoContact as LOContact
import contacts.Contact.PartnerContact
import contacts.Contact.TeamMemberContact
import contacts.ContactId
import contacts.ContactInfo
import contacts.ContactType
import contacts.Link
import contacts.LinksResponse
import contacts.LOProfile
import app.di.ScreenVisitor
import app.loan2.PicassoUtils
import io.reactivex.Single
import javax.inject.Inject
import app.contacts.profile.ShareRequest
import app.contacts.profile.ShareRole
import app.drawing.StringUtils.formatTitle
import app.drawing.hide
import utils.isNetworkAvailable
import utils.networkErrorMessage
import com.ralmetia.contacts.views.subtext
import app.drawing.setColorSchemeDefaults
import app.drawing.setupComplianceFooterDefault
import app.drawing.show
import app.contacts.ContactProfileViewModel
import ui.SnackbarHelper

class ProfileActivity : SNAppCompatActivity() {
    @Inject lateinit var picassoUtils: PicassoUtils
    private lateinit var binding: ProfileBinding
    val viewModel: ContactProfileViewModel by viewModels()
    /**
     * Reassigned on every onStart. openLink subscribes to it for non-asset links, and while it is
     * still null no subscription is made.
     */
    private var verificationResult: Single<Boolean>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 123 is the same request code shareProfile uses to start UnifiedShareFlowActivity. Only a
        // successful return shows the snackbar, which stays for 5000 ms and has a hide action that
        // dismisses it.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            SnackbarHelper.make(binding.swipeContainer, getString(R.string.email_share_snackbar_text))?.let { snackbar ->
                snackbar.setAction(getString(R.string.snackbar_hide)) {
                    snackbar.dismiss()
                }?.setDuration(5000)?.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        createChatHelper().apply {
            setDefaultBackListener()
            bind()
        }
        binding.toolbarInclude.toolbar.show()

        binding.swipeContainer.apply {
            setColorSchemeDefaults()
            // The spinner starts on and only stops when a non-null contact arrives or
            // refreshContent finds no network.
            isRefreshing = true

            // Restarts this screen without animation, keeping the selected tab
            setOnRefreshListener {
                Intent(this@ProfileActivity, ProfileActivity::class.java).apply {
                    putExtras(intent)
                    // Because this extra is present, the new instance calls refreshContent(true)
                    // and keeps this position instead of reading it from the freshly built pager.
                    putExtra("current_item", viewModel.position)
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivity(this)
                }
                finish()
                overridePendingTransition(0, 0)
            }
        }

        // Without a CONTACT_ID extra nothing is observed or loaded, so the spinner never stops.
        intent.getParcelableExtra<ContactId>("CONTACT_ID")?.let {
            viewModel.contactID = it
            viewModel.position = intent?.extras?.getInt("current_item") ?: 0

            viewModel.contactsLiveData.observe(this) { contact ->
                if (contact != null) {
                    binding.swipeContainer.isRefreshing = false
                    bindHeader(contact)
                    bindContactButtons(contact)
                    bindShareButton(contact)
                }
            }

            viewModel.contactProfileLiveData.observe(this) {
                updateShareVisibility(it)
                setupComplianceFooterDefault(this, it, picassoUtils, logUtils)
            }

            viewModel.linksLiveData.observe(this) {
                updateTabs(it)
            }

            // restorePosition is true only when the launching intent carries current_item, as the
            // refresh restart above does.
            refreshContent(intent.hasExtra("current_item"))
        }
    }

    override fun onStart() {
        super.onStart()
        verificationResult = getStatusObservable()
    }

    fun openLink(link: Link) {
        // The isNotEmpty check stops toInt from throwing NumberFormatException on an empty id.
        // Links whose id parses to 72 skip verification and open VOABouncerActivity directly.
        if (link.linkTypeId.isNotEmpty() && link.linkTypeId.toInt() == 72) {
            Intent(this, VOABouncerActivity::class.java).run {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                putExtra("page_number", AbstractVOABottomSheet.VOA_PAGE_NUMBER)
                putExtra("key", "verification_of_assets")
                startActivity(this)
            }
        } else {
            // Otherwise the link waits for the verification Single. On success its Boolean goes to
            // the two-argument openLink, and on error false is passed instead.
            addDisposable(
                verificationResult?.subscribe({
                    openLink(link, it)
                }, {
                    openLink(link, false)
                })
            )
        }
    }

    private fun refreshContent(restorePosition: Boolean) {
        // When offline, the method shows a toast, stops the spinner and returns without touching
        // the position, the adapter or the view model.
        if (!isNetworkAvailable()) {
            Toast.makeText(this, networkErrorMessage(), Toast.LENGTH_SHORT).show()
            binding.swipeContainer.isRefreshing = false
            return
        }
        if (!restorePosition) {
            // On a normal load the pager's current tab is saved first, so the reload lands on the
            // same tab.
            viewModel.position = binding.viewPager.currentItem
        }
        // The adapter is cleared so that updateTabs builds a new one sized to the new tab count.
        binding.viewPager.adapter = null
        viewModel.loadProfile(restorePosition)
    }

    private fun canShowShare(loInfo: LOProfile): Boolean {
        return loInfo.displayShareButton
    }

    private fun updateShareVisibility(lo: LOProfile) {
        val showShare = canShowShare(lo)
        // Team members never get the share button, even when the profile's displayShareButton is
        // true.
        if (showShare && viewModel.contactID.contactType != ContactType.TEAM_MEMBER) {
            binding.shareButton.show()
        } else {
            binding.shareButton.hide()
        }
    }

    private fun updateTabs(links: LinksResponse) {
        // Tabs are cleared first so that repeated links emissions do not add duplicate tabs.
        binding.tabs.removeAllTabs()

        val actionsTab =
                layoutInflater.inflate(R.layout.tab_button, binding.tabs, false) as TextView
        val infoTab =
                layoutInflater.inflate(R.layout.tab_button, binding.tabs, false) as TextView
        // With links there are two tabs, actions at index 0 and info at index 1. The custom views
        // are set again after setupViewPager because setupWithViewPager rebuilds the tabs from the
        // adapter, which drops the views set earlier.
        if (links.hasLinks()) {
            binding.loadingView.show()
            binding.contentContainer.show()
            binding.tabs.show()
            setupActionsTab(actionsTab)
            setupInfoTab(infoTab)

            setupViewPager()
            binding.tabs.getTabAt(0)?.setCustomView(actionsTab)
            binding.tabs.getTabAt(1)?.setCustomView(infoTab)

        } else {
            // Without links only the info tab is added, so the pager is built with a tab count of
            // 1 while the tab bar and content are hidden.
            viewModel.position = 1
            setupInfoTab(infoTab)

            binding.loadingView.hide()
            binding.contentContainer.hide()
            binding.tabs.hide()
            setupViewPager()
        }

    }

    private fun setupViewPager() {
        // The page count comes from the tabs already added, so the setup*Tab calls must run before
        // this one.
        val adapter = ProfileTabViewPagerAdapter(supportFragmentManager, binding.tabs.tabCount)
        binding.viewPager.adapter = adapter
        binding.viewPager.currentItem = viewModel.position

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Mirrors every selection into viewModel.position so that refresh and restart restore
            // it. A null tab falls back to page 0.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding.viewPager.currentItem = tab?.position ?: 0
                viewModel.position = binding.viewPager.currentItem
            }
        })

        binding.tabs.setupWithViewPager(binding.viewPager)
    }

    private fun setupActionsTab(actionsTab: TextView) {
        actionsTab.layoutParams =
                ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        actionsTab.text = getString(R.string.actions)
        binding.tabs.newTab().let {
            binding.tabs.addTab(it)
            // Selecting index 0 makes the actions tab the default selection when it exists.
            binding.tabs.getTabAt(0)?.setCustomView(actionsTab)?.select()
        }

    }

    private fun setupInfoTab(infoTab: TextView) {
        infoTab.layoutParams =
                ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        infoTab.text = getString(R.string.info)
        binding.tabs.newTab().let {
            binding.tabs.addTab(it)

            // The TabLayout's first child is its tab strip. When that strip is a LinearLayout, a 2
            // by 1 px divider in the tab_border color is drawn between the tabs.
            binding.tabs.getChildAt(0).apply {
                if (this is LinearLayout) {
                    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    val drawable =
                        GradientDrawable().also { gradientDrawable ->
                            gradientDrawable.setColor(
                                ContextCompat.getColor(
                                    this@ProfileActivity,
                                    R.color.tab_border
                                )
                            )
                        }
                    drawable.setSize(2, 1)
                    dividerDrawable = drawable
                }
            }
        }
    }

    private fun bindHeader(contact: ContactInfo) {
        // Old header views are removed because this runs on every contact emission and would
        // otherwise stack headers.
        binding.headerContainer.removeAllViews()
        val headerBinding = HomeProfileBinding.inflate(LayoutInflater.from(this))

        headerBinding.avatar.setUserInfoState(
                contact.profileImgUrl.orEmpty(),
                contact.firstName to contact.lastName
        )

        // With a formatted title T and subtext S the result is "T\nS". An empty T gives just "S",
        // and an empty S leaves just "T".
        var subText = formatTitle(contact.title, this)
        if (contact.subtext.isNotEmpty() && subText.isNotEmpty()) {
            subText = "$subText\n"
        }
        if (contact.subtext.isNotEmpty()) {
            subText = "$subText${contact.subtext}"
        }
        headerBinding.name.apply {
            text = contact.fullName
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        }
        headerBinding.subtext.apply {
            text = subText
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
        binding.headerContainer.addView(headerBinding.root)
    }

    /**
     * Call and text buttons are always relabelled and given icons first; which of them are enabled
     * is then chosen from the phone fields below.
     */
    private fun bindContactButtons(contact: ContactInfo) {
        binding.callButton.apply {
            label = getString(R.string.call)
            imageDrawable = ContextCompat.getDrawable(this@ProfileActivity, R.drawable.sn_icon_phone)
        }
        binding.textButton.apply {
            label = getString(R.string.text)
            imageDrawable = ContextCompat.getDrawable(this@ProfileActivity, R.drawable.sn_icon_chat)
        }
        // Team members whose allowTextOption is false get the text button hidden before the phone
        // checks run.
        if (contact is TeamMemberContact) {
            if (!contact.allowTextOption) {
                binding.textButton.hide()
            }
        }

        // A mobile number enables both buttons, and texting uses the unformatted number. With only
        // an office number, call is enabled and text is disabled, since office numbers are never
        // texted. With neither number, both are disabled.
        if (!contact.formattedPhone.isBlank()) {
            binding.textButton.apply {
                setAsEnabled()
                setOnClickListener {
                    textContact(contact.unformattedPhone.orEmpty())
                }
            }
            binding.callButton.apply {
                setAsEnabled()
                setOnClickListener {
                    callContact(contact)
                }
            }
        } else if (!contact.formattedOfficePhone.isBlank()) {
            binding.callButton.apply {
                setAsEnabled()
                setOnClickListener {
                    callContact(contact)
                }
            }
            binding.textButton.setDisabled()

        } else {
            binding.textButton.setDisabled()
            binding.callButton.setDisabled()
        }

        binding.emailButton.apply {
            label = getString(R.string.email)
            imageDrawable = ContextCompat.getDrawable(this@ProfileActivity, R.drawable.sn_icon_mail)
        }
        // A null, empty or blank email disables the button. Otherwise the click passes the email
        // string to emailContact.
        if (!contact.email.isNullOrBlank()) {
            binding.emailButton.apply {
                setAsEnabled()
                setOnClickListener {
                    emailContact(contact.email.orEmpty())
                }
            }
        } else {
            binding.emailButton.setDisabled()
        }
    }

    private fun bindShareButton(contact: ContactInfo) {
        binding.shareButton.apply {
            label = getString(R.string.share_app)
            imageDrawable = ContextCompat.getDrawable(this@ProfileActivity, R.drawable.sn_icon_mobile_phone2)
            setOnClickListener {
                shareProfile(contact)
            }
        }
    }

    /**
     * The event "SHARE_via_profile" is logged on every tap. The "unified_share_flow_enabled"
     * permission decides between the activity flow and a ShareRequest.
     */
    private fun shareProfile(contactProfile: ContactInfo) {
        logUtils.logEvent("SHARE_via_profile")
        if (userPermissions.hasPermission("unified_share_flow_enabled")) {
            logUtils.logEvent("SHARE_flow_start")
            val intent = Intent(this, UnifiedShareFlowActivity::class.java)

            if (contactProfile.contactId.contactType == ContactType.PARTNER) {
                // These casts assume PARTNER contacts are PartnerContact and SERVICER contacts are
                // LoContact; other types start the flow with no contact extra.
                intent.putExtra("partner", contactProfile as PartnerContact)
            }

            if (contactProfile.contactId.contactType == ContactType.SERVICER) {
                intent.putExtra("servicer", contactProfile as LOContact)
            }

            startActivityForResult(intent, 123)
        } else {
            // A servicer is shared as loanOfficer, and a partner is shared with the BORROWER role.
            // Any other type sends a default ShareRequest.
            val body = when (contactProfile.contactId.contactType) {
                ContactType.SERVICER -> ShareRequest(loanOfficer = contactProfile.contactId, partner = null)
                ContactType.PARTNER -> ShareRequest(
                        loanOfficer = null,
                        partner = contactProfile.contactId,
                        role = ShareRole.BORROWER
                )
                else -> ShareRequest()
            }

            logUtils.logEvent("SHARE_flow_start")
            body.share(this, userPermissions)
        }
    }

    fun callContact(profile: ContactInfo) {
        // With both numbers the user picks one in CallBottomSheet. With one number it is dialled
        // directly, and with neither nothing happens.
        when {
            !profile.formattedPhone.isBlank() && !profile.formattedOfficePhone.isBlank() -> {
                CallBottomSheet.newInstance(
                        supportFragmentManager, profile.formattedPhone, profile.formattedOfficePhone
                )
            }
            !profile.formattedPhone.isBlank() && profile.formattedOfficePhone.isBlank() -> {
                dialPhone(profile.formattedPhone)
            }
            profile.formattedPhone.isBlank() && !profile.formattedOfficePhone.isBlank() -> {
                dialPhone(profile.formattedOfficePhone)
            }
        }
    }

    fun dialPhone(phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. The event is logged after the dialer starts.
        Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phone")
            startActivity(this)
        }
        logUtils.logEvent("CONTACT_call")
    }

    fun emailContact(email: String) {
        try {
            // SENDTO with a bare "mailto:" limits the chooser to email apps, and the recipient
            // goes in EXTRA_EMAIL. The message body uses the current contact's fullName, which can
            // be null if no contact has loaded yet.
            Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_email_subject))
                putExtra(
                        Intent.EXTRA_TEXT,
                        getString(R.string.contact_email_message, viewModel.contactsLiveData.value?.fullName)
                )
                startActivity(this)
            }

            logUtils.logEvent("CONTACT_email")
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.no_email_clients_installed_alt), Toast.LENGTH_SHORT).show()
        }
    }

    fun textContact(phone: String) {
        // Users with "chatEnabled" see a confirmation dialog first. The negative button only
        // closes it, and the positive button sends the text.
        if (userPermissions.hasPermission("chatEnabled")) {
            Builder(this)
                    .setTitle(getString(R.string.secure_communication))
                    .setMessage(getString(R.string.secure_communication_message, getString(R.string.app_name)))
                    .setNegativeButton(getString(R.string.secure_communication_message_negative_action), null)
                    .setPositiveButton(getString(R.string.secure_communication_message_positive_action)) { _ ->
                        sendText(phone)
                    }
                    .show()
        } else {
            sendText(phone)
        }
    }

    fun sendText(phone: String) {
        Intent(Intent.ACTION_SENDTO).let {
            // Uri.encode keeps characters such as spaces or "+" intact inside the smsto URI.
            it.data = Uri.parse("smsto:" + Uri.encode(phone))
            startActivity(it)

            logUtils.logEvent("CONTACT_text")
        }
    }

    override fun initData(appComponent: ScreenVisitor) {
        // Hands this activity to the visitor, the path by which @Inject fields such as
        // picassoUtils are filled.
        appComponent.visit(this)
    }

    companion object
}
