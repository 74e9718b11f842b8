/*
 * Shows the signed-in profile's short share link and whether contacts permission is granted, using
 * a view model shared with the hosting activity. Profile and permission LiveData drive the two
 * bind methods. Tapping the link opens a share chooser, and tapping the permission checkbox opens
 * this app's system settings page. Each resume asks the activity to request contacts permission
 * again.
 */
package com.ralmetia.share.controllers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.resources.R
import contacts.LOProfile
import app.binding.FragmentSettingsBinding
import app.di.ScreenVisitor
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.nav.MessagePresenter
import app.contacts.profile.UnifiedShareFlowViewModel

class UnifiedShareFlowSettingsFragment : SNFragment() {
    /**
     * Scoped to the activity, so every fragment in the flow sees the same profile and permission
     * state.
     */
    private val viewModel by activityViewModels<UnifiedShareFlowViewModel>()

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
    @Inject
    lateinit var viewModelFactory: MessagePresenter
    private lateinit var binding: FragmentSettingsBinding

    private var permissionGranted = false

    init {
        lifecycleScope.launchWhenCreated { permissionGranted = observeConnectivity().await() }
    }

    private fun bindShareText(profile: LOProfile?) {
        // Falls back to an empty string when the profile or its short URL is null, so stale text
        // is cleared.
        binding.shareLinkText.text = profile?.shortUrl ?: ""
        // The listener captures this profile, so each new emission replaces it.
        binding.shareLinkText.setOnClickListener { onShareClicked(profile) }
    }

    private fun onShareClicked(profile: LOProfile?) {
        Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, profile?.shortUrl)
            type = "text/plain"
        }.also { share ->
            startActivity(Intent.createChooser(share, null))
        }
    }

    private fun bindPermissionState(granted: Boolean) {
        binding.contactsPermissionCheckbox.checked = granted
        // The badge shows only while permission is missing.
        binding.permissionsBadge.visibility = if (!granted) View.VISIBLE else View.GONE
    }

    private fun openAppSettings(@Suppress("UNUSED_PARAMETER") v: View) {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also { intent ->
            intent.data = Uri.fromParts("package", context?.packageName, null)
            startActivity(intent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The host must be UnifiedShareFlowActivity, or this cast fails. Running on every resume
        // re-checks permission after returning from Settings.
        lifecycleScope.launch { (activity as UnifiedShareFlowActivity).requestContactPermission() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadLoProfile()
        // Observers use the view lifecycle, so they stop when the view is destroyed.
        viewModel.profileLiveData.observe(viewLifecycleOwner, this::bindShareText)
        viewModel.canCreatePartnerState.observe(viewLifecycleOwner, this::bindPermissionState)

        binding.contactsPermissionCheckbox.onClick = View.OnClickListener(this::openAppSettings)
        binding.contactsPermissionCheckbox.label = getString(R.string.contacts_permission_label)
        binding.contactsPermissionCheckbox.description = getString(R.string.contacts_permission_description)
    }
}
