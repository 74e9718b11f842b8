/*
 * Runs a share flow: the activity hosts a navigation graph of share fragments, keeps its toolbar
 * in step with the current destination, and finally sends the share as an SMS intent. Launch
 * extras seed the UnifiedShareFlowViewModel (forced modes, a servicer, a partner or a prospect)
 * before any observer is attached. The view model then drives the activity through LiveData: the
 * contacts permission result toggles a settings badge, isSending shows or hides a progress dialog,
 * shareContent turning true triggers sendShareMessage, and agentGuid closes the screen with a
 * result. If isAppFlagOn reports false, the activity shows a toast and closes before any of this.
 */
package com.ralmetia.share.controllers

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsetsController
import android.widget.EditText
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog
import com.ralmetia.loans.client.app.R
import com.tbruyelle.rxpermissions2.RxPermissions

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst

import app.binding.UnifiedShareFlowBinding

import app.contacts.profile.Prospect
import app.contacts.profile.ShareRole
import app.contacts.profile.SharingContent
import app.contacts.profile.ShareableProfile
import app.contacts.profile.SourceType
import app.contacts.profile.UnifiedShareFlowViewModel

import app.drawing.getCompanyName
import app.drawing.hide
import app.drawing.isAppFlagOn
import app.drawing.refresh
import app.drawing.runDelayed
import app.drawing.setValueOnMain as set
import app.drawing.show
import app.drawing.showShortToast
import androidx.core.net.toUri
import app.drawing.KeyboardUtils

import androidx.navigation.NavController
import androidx.navigation.Navigation

import contacts.Contact

import app.di.ScreenVisitor
import com.ralmetia.loans.client.activities.toolbarBuilder

class UnifiedShareFlowActivity : SNAppCompatActivity() {
    @Inject lateinit var globalApplication: GlobalApplication

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Activity-scoped view model, so its state outlives configuration changes and is shared with
     * the fragments of the nav host.
     */
    private val viewModel by viewModels<UnifiedShareFlowViewModel>()

    private lateinit var binding: UnifiedShareFlowBinding
    private lateinit var navController: NavController
    /**
     * Holds only the most recently created dialog; hiding dismisses that one.
     */
    private var progressDialog: SNProgressDialog? = null
    /**
     * Getter, so logUtils is read again on every use rather than captured once.
     */
    private val analytics get() = logUtils


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UnifiedShareFlowBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        val appIsEnabled = isAppFlagOn(this)
        // Closing here returns before the toolbar, nav controller and observers are set up, so
        // nothing else in onCreate runs.
        if (!appIsEnabled) {
            Toast.makeText(this, getCompanyName(this), Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        viewModel.forcePartnerOnly = intent.extras?.getBoolean("FORCE_PARTNER_ONLY_SHARE") ?: false
        // When the extra is absent, borrower-only sharing is forced exactly when the user lacks
        // the partners_enabled permission.
        viewModel.forceBorrowerShare = intent.extras?.getBoolean("FORCE_BORROWER_SHARE") ?: !userPermissions.hasPermission("partners_enabled")

        toolbarBuilder()
            .setTitle(getString(R.string.share_app_title))
            .setBackListener { onBackPressed() }
            .bind()

        binding.topToolbar.exitButton.show()
        binding.topToolbar.actionButton.root.hide()
        navController = Navigation.findNavController(this, R.id.unified_share_flow_host_fragment)
        // Runs on every navigation; the first when sets the default toolbar, and the second,
        // running after it, overrides title and settings visibility for the specific destinations
        // it lists.
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            when {
                destination.label == "UnifiedShareFlowSettingsFragment" -> {
                    binding.topToolbar.settingsContainer.hide()
                    binding.topToolbar.titleText.text = getString(R.string.share_settings_title)
                }
                else -> {
                    binding.topToolbar.settingsContainer.show()
                    binding.topToolbar.titleText.text = getString(R.string.share_app_title)
                }
            }

            when (destination.label) {
                "UnifiedShareFlowSettingsFragment" -> {
                    binding.topToolbar.settingsContainer.hide()
                    binding.topToolbar.titleText.text = getString(R.string.share_settings_title)
                }

                "UnifiedShareFlowSelectContactFragment" -> {
                    binding.topToolbar.settingsContainer.hide()
                    // The SOURCE_TYPE argument chooses the title; a missing argument becomes the
                    // empty string, which falls to the default share title.
                    val sourceType = arguments?.getString("SOURCE_TYPE") ?: ""
                    val titleResId = when (sourceType) {
                        SourceType.PARTNERS.name -> R.string.add_partner_title
                        SourceType.SERVICERS.name -> R.string.add_loan_officer_title
                        else -> R.string.share_app_title
                    }
                    binding.topToolbar.titleText.text = getString(titleResId)
                }

                "UnifiedShareFlowContactInfoSelectFragment" -> {
                    binding.topToolbar.settingsContainer.hide()
                    binding.topToolbar.titleText.text = getString(R.string.contact_info_title)
                }
            }
        }

        // Shows the settings button before the listener has fired; the listener then adjusts it
        // for the start destination.
        binding.topToolbar.settingsContainer.show()

        binding.topToolbar.settingsButton.setOnClickListener { openSettings(this, it) }

        // API 30 and up use WindowInsetsController for dark status bar icons; API 26 to 29 use the
        // older systemUiVisibility flags and also whiten the navigation bar; below 26 the bars are
        // left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.apply {
                statusBarColor = ContextCompat.getColor(this@UnifiedShareFlowActivity, R.color.sn_color_white)
                insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.apply {
                statusBarColor = ContextCompat.getColor(this@UnifiedShareFlowActivity, R.color.sn_color_white)
                navigationBarColor = ContextCompat.getColor(this@UnifiedShareFlowActivity, R.color.sn_color_white)
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            }
        }

        // Prompts for READ_CONTACTS once per creation; the result lands in canCreatePartnerState.
        lifecycleScope.launch { requestPermission() }

        // Each launch extra is optional and applied independently: a servicer seeds loSnapshot, a
        // partner prefills the share form and marks initial data loaded, and a prospect selects
        // that prospect with the borrower role.
        intent.getParcelableExtra<Contact.LoContact>("servicer")?.let {servicer ->
            viewModel.loSnapshot.set(ShareableProfile(servicer))
        }
        intent.getParcelableExtra<Contact.PartnerContact>("partner")?.let { partner ->
            viewModel.shareContact = partner
            viewModel.setShareForm(partner)
            viewModel.initialDataLoaded = true
        }
        intent.getParcelableExtra<Prospect>("prospect")?.let { prospect ->
            viewModel.selectProspect(prospect)
            viewModel.selectedRole = ShareRole.BORROWER
        }

        viewModel.canCreatePartnerState.observe(this) { updateSettingsBadge(it) }
        viewModel.isSending.observe(this) { toggleProgress(it) }
        // Only a true value starts sending; false is ignored.
        viewModel.shareContent.observe(this) { if (it) sendShareMessage() }
        viewModel.agentGuid.observe(this) { finishWithAgentGuid(it) }
    }

    override fun onResume() {
        super.onResume()
        // Rechecks the permission without prompting on each resume, so a grant made in system
        // settings updates the badge on return.
        lifecycleScope.launch { requestContactPermission() }
    }

    /**
     * Suspends until RxPermissions emits the grant result for READ_CONTACTS, then stores it and
     * calls refresh on canCreatePartnerState.
     */
    suspend fun requestPermission() {
        val req = RxPermissions(this@UnifiedShareFlowActivity)
            .request(Manifest.permission.READ_CONTACTS)
        viewModel.canCreatePartnerState.set(req.awaitFirst())
        viewModel.canCreatePartnerState.refresh()
    }

    /**
     * Reads the current grant state synchronously; unlike requestPermission it never shows a
     * system dialog.
     */
    fun requestContactPermission() {
        val req = RxPermissions(this@UnifiedShareFlowActivity)
            .isGranted(Manifest.permission.READ_CONTACTS)
        viewModel.canCreatePartnerState.set(req)
        viewModel.canCreatePartnerState.refresh()
    }

    // Tapping outside the focused text field hides the keyboard and clears its focus.
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) return super.dispatchTouchEvent(event)
        val v = currentFocus
        if (v !is EditText) return super.dispatchTouchEvent(event)
        // The field's on-screen rectangle is compared with the touch's raw screen coordinates; the
        // event is always passed on, so the tap still reaches whatever view was hit.
        val r = Rect().also { v.getGlobalVisibleRect(it) }
        if (!r.contains(event.rawX.toInt(), event.rawY.toInt())) {
            KeyboardUtils.hideKeyboard(v)
            v.clearFocus()
        }
        return super.dispatchTouchEvent(event)
    }

    private fun updateSettingsBadge(enabled: Boolean) {
        // The badge is shown while contacts access is missing and hidden once it is granted.
        binding.topToolbar.settingsBadge.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    /**
     * Sets RESULT_OK and closes only when ok is true; false leaves the activity open.
     */
    private fun finishWithResult(ok: Boolean) {
        if (ok) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun toggleProgress(show: Boolean) {
        if (show) {
            progressDialog = SNProgressDialog.create()
            progressDialog?.show(supportFragmentManager, "SNPROGRESS")
        } else {
            progressDialog?.dismiss()
        }
    }

    private fun finishWithAgentGuid(ok: Boolean) {
        // Closes only when the observed value is true and the view model also reports a successful
        // send; the partner form's agent guid is returned under AGENT_GUID with result code 775.
        if (ok && viewModel.sendSuccess.value == true) {
            val data = Intent().apply {
                putExtra("AGENT_GUID", viewModel.partnerForm.agent.guid)
            }
            setResult(775, data)
            finish()
        }
    }

    private fun sendShareMessage() {
        // Lazy, so content is built only if a branch below asks for it: servicer shares with a
        // snapshot use createContent, otherwise shareDetails gives default content, and with
        // neither the result is null.
        val sharingContent by lazy {
            val sd = viewModel.loSnapshot.value
            val profile = viewModel.shareDetails
            when {
                viewModel.shareSettings.isServicerShare && sd != null -> SharingContent.createContent(
                    globalApplication,
                    sd,
                    null
                )
                profile != null -> SharingContent.createDefaultContent(
                    globalApplication,
                    profile
                )
                else -> null
            }
        }
        val intent = Intent(Intent.ACTION_SENDTO)

        // With a screenshot file, a content URI from FileProvider is attached, the default SMS app
        // is targeted, and read access is granted to every activity that resolves the smsto
        // intent.
        if (viewModel.tempFile != null) {
            val uri = FileProvider.getUriForFile(this, "com.ralmetia.loans.client.sn_file_provider.s__43354", viewModel.tempFile!!)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.setPackage(Telephony.Sms.getDefaultSmsPackage(this))
            // A data URI is set here so queryIntentActivities can match ACTION_SENDTO handlers; it
            // is replaced by the recipient URI below.
            intent.data = "smsto:".toUri()
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).forEach {
                grantUriPermission(it.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        } else {
            intent.type = "text/plain"
        }

        // Roles other than partner or borrower give an empty number, producing a bare smsto: URI
        // with no recipient.
        val phone = when (viewModel.selectedRole) {
            ShareRole.PARTNER -> viewModel.partnerForm.phone
            ShareRole.BORROWER -> viewModel.borrowerForm.phone
            else -> ""
        }
        intent.data = "smsto:$phone".toUri()

        // Servicer shares use only the lazily built content; other shares prefer the content the
        // user selected and fall back to the built content.
        val sms = if (viewModel.shareSettings.isServicerShare) {
            sharingContent?.bodyFor(viewModel.selectedRole)
        } else {
            viewModel.selectedSharingContent?.bodyFor(viewModel.selectedRole)
                ?: sharingContent?.bodyFor(viewModel.selectedRole)
        }

        // No message body means no intent is sent: a delayed toast reports the failure and
        // isSending is cleared, which hides the progress dialog.
        if (sms == null) {
            runDelayed {
                showShortToast(this, getString(R.string.unified_share_flow_text_message_failed_error))
            }
            viewModel.isSending.set(false)
            return
        }

        // The number and body go in as several extras, so SMS apps reading any of these keys get
        // them.
        intent.putExtra("sms_to", phone)
        intent.putExtra("address", phone)
        intent.putExtra("sms_body", sms)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        try {
            startActivity(intent)
            // Analytics records the borrower form's phone as the value even when the selected role
            // is partner.
            analytics.trackStatWithMsg("shared_app", mutableMapOf("destination" to "sms").apply {
                this["value"] = viewModel.borrowerForm.phone
            })

            val bundle = Bundle().apply {
                putBoolean("with_screenshot", viewModel.tempFile != null)
            }
            analytics.logEvent("SHARE_sent_from_phone", bundle)

            finish()
        } catch (e: ActivityNotFoundException) {
            showError(e)
        }
        // Reached after both success and ActivityNotFoundException, so the progress dialog is
        // hidden in either case.
        viewModel.isSending.set(false)
    }

    /**
     * Navigating here fires the destination listener, which hides the settings container and sets
     * the settings title.
     */
    private fun openSettings(activity: UnifiedShareFlowActivity, it: View?) {
        activity.navController.navigate(R.id.unifiedShareFlowSettingsFragment)
    }
}
