/*
 * Shows the activity-feed settings as a vertical stack of ActivityFeedSettingsGroup views, one for
 * each entry whose lookup is non-null. The stack is rebuilt from scratch on every emission of the
 * shared, activity-scoped view model's loanTaskSettingsLive, and each emission also stops the
 * refresh spinner. A load is requested once when the view is created and again on each
 * swipe-to-refresh. Edits from any group go back through mutateSetting to the view model.
 */
package com.ralmetia.activityFeed.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activityfeed.ActivityFeedViewModel
import activityFeed.ActivityFeedSettings
import models.SNSetting
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import binding.ActivityFeedSettingsBinding
import com.ralmetia.activityFeed.views.ActivityFeedSettingsGroup

class ActivityFeedSettingsFragment : Fragment() {
    private lateinit var binding: ActivityFeedSettingsBinding
    private val viewModel: ActivityFeedViewModel by activityViewModels()

    private fun onSettingsLoaded(settings: ActivityFeedSettings) {
        renderSettings(settings)
        binding.swipeRefresh.isRefreshing = false
    }

    private fun mutateSetting(setting: SNSetting) {
        // Missing arguments, a missing key or a non-Boolean value all count as not true and take
        // the one-argument call. Only an explicit true adds the extra flag.
        if (arguments?.get("FROM_AGGREGATE_PAGE") as? Boolean != true) {
            viewModel.mutateLoanTaskSettings(setting)
            return
        }
        viewModel.mutateLoanTaskSettings(setting, true)
    }

    fun renderSettings(settings: ActivityFeedSettings) {
        // Clearing first keeps repeated emissions from stacking duplicate groups.
        binding.settingsContainer.removeAllViews()
        for (key in settings.keys) {
            val group = ActivityFeedSettingsGroup(requireContext())
            // A key whose lookup returns null gets no view, and the group created above is
            // dropped.
            settings.get(key)?.let {
                group.bind(it, this::mutateSetting)
                binding.settingsContainer.addView(group)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivityFeedSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loanTaskSettingsLive.observe(viewLifecycleOwner) { onSettingsLoaded(it) }
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh)
        onRefresh()
    }

    private fun onRefresh() {
        viewModel.loadLoanTaskSettings()
    }

}
