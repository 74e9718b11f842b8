/*
 * Shows four notification toggles for the contact being shared, then moves on to the app-customize
 * step. Each toggle starts from a flag in the view model's shareContact and writes changes
 * straight back to that flag. The view model is scoped to the hosting activity, so these choices
 * stay available to the later screens of the flow. Each time the screen resumes, it asks the host
 * activity to request contact permission.
 */
package com.ralmetia.share.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import binding.UnifiedShareFlowNotificationsBinding
import app.contacts.profile.UnifiedShareFlowViewModel
import app.di.ScreenVisitor
import app.drawing.show
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.resources.R
import kotlinx.coroutines.launch

class UnifiedShareFlowNotificationsFragment() : SNFragment() {

  /**
   * Set in onCreateView; reading it before that throws UninitializedPropertyAccessException.
   */
  private lateinit var binding: UnifiedShareFlowNotificationsBinding
  /**
   * activityViewModels returns the one instance held by the hosting activity, so every fragment of
   * the flow sees the same shareContact.
   */
  private val viewModel: UnifiedShareFlowViewModel by activityViewModels()

  override fun injectComponent(appComponent: ScreenVisitor) {
    appComponent.visit(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Passing false leaves attaching the view to the fragment manager, which adds the returned
    // root itself.
    binding = UnifiedShareFlowNotificationsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, not only the first. The cast requires the host to be
    // UnifiedShareFlowActivity; any other host throws ClassCastException.
    lifecycleScope.launch {
      (activity as UnifiedShareFlowActivity).requestContactPermission()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // If either name part is blank, the header still contains the separating space, for example
    // "Ann " for a missing last name.
    val contactName = "${viewModel.shareContact.firstName()} ${viewModel.shareContact.lastName()}"
    binding.headerText.text = getString(R.string.unified_share_flow_notification_header, contactName)
    binding.firstToggle.show()
    // Checked states are seeded before the listeners are attached below, so this setup does not
    // fire writes back into shareContact.
    binding.firstToggle.isChecked = viewModel.shareContact.isFirstNotificationEnabled
    binding.firstDivider.show()
    binding.secondToggle.show()
    binding.secondToggle.isChecked = viewModel.shareContact.isSecondNotificationEnabled
    binding.secondDivider.show()
    binding.thirdToggle.show()
    binding.thirdToggle.isChecked = viewModel.shareContact.isThirdNotificationEnabled
    binding.thirdDivider.show()
    binding.fourthToggle.show()
    binding.fourthToggle.isChecked = viewModel.shareContact.isFourthNotificationEnabled
    binding.fourthDivider.show()
    // From here on, each user change to a toggle overwrites its matching shareContact flag at
    // once.
    binding.firstToggle.setOnCheckedChangeListener{ buttonView: CompoundButton, isChecked: Boolean -> onFirstToggleChanged(buttonView, isChecked) }
    binding.secondToggle.setOnCheckedChangeListener{ buttonView: CompoundButton, isChecked: Boolean -> onSecondToggleChanged(buttonView, isChecked) }
    binding.thirdToggle.setOnCheckedChangeListener{ buttonView: CompoundButton, isChecked: Boolean -> onThirdToggleChanged(buttonView, isChecked) }
    binding.fourthToggle.setOnCheckedChangeListener{ buttonView: CompoundButton, isChecked: Boolean -> onFourthToggleChanged(buttonView, isChecked) }
    binding.notificationsNextButton.setOnClickListener { onNextClicked(it)}
  }

  private fun onFirstToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
    viewModel.shareContact.isFirstNotificationEnabled = isChecked
  }

  private fun onSecondToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
    viewModel.shareContact.isSecondNotificationEnabled = isChecked
  }

  private fun onThirdToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
    viewModel.shareContact.isThirdNotificationEnabled = isChecked
  }

  private fun onFourthToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
    viewModel.shareContact.isFourthNotificationEnabled = isChecked
  }

  private fun onNextClicked(view: View) {
    // navigate requires the current destination to define this action; a second tap after the
    // screen has changed throws IllegalArgumentException.
    binding.notificationsNextButton.findNavController().navigate(R.id.action_unifiedShareFlowNotificationsFragment_to_unifiedShareFlowAppCustomizeFragment)
  }
}
