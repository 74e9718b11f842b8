/*
 * Screen that lists only the notification settings that can be edited, backed by
 * NotificationControlViewModel. onCreate wires the list, pull-to-refresh and two LiveData
 * observers, then asks the view model to load. Each loaded list hides the loading animation, stops
 * any refresh spinner and is filtered before going to the adapter. A failed setting update shows a
 * toast and reloads the settings.
 */
package com.ralmetia.notifications.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R
import notification.control.NotificationControlAdapter
import app.di.ScreenVisitor
import app.drawing.hide
import app.drawing.show
import app.graphql.ViewIds
import app.nav.MessagePresenter
import notifications.NotificationControlViewModel
import notifications.NotificationSetting

class NotificationControlActivity : SNAppCompatActivity() {

    /**
     * Passes this activity to the injector; toaster must be filled here before onSettingUpdated
     * can show a toast.
     */
    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    lateinit var toaster: MessagePresenter

    private val viewModel by viewModels<NotificationControlViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_control)
        createChatHelper()
            .setTitle(getString(R.string.notification_control_title))
            .setBackListener { onBackPressed() }
            .bind()
        findViewById<RecyclerView>(ViewIds.notificationList).adapter = NotificationControlAdapter(applicationContext, viewModel)
        findViewById<RecyclerView>(ViewIds.notificationList).layoutManager = LinearLayoutManager(applicationContext).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setOnRefreshListener {
            refreshNotifications()
        }
        // Calling this before observing still delivers the result, because LiveData gives its
        // latest value to a newly active observer.
        viewModel.loadNotifications()
        viewModel.notifications.observe(this) {
            showNotifications(it)
        }
        viewModel.updateStatus.observe(this) {
            onSettingUpdated(it)
        }
    }

    /**
     * Swaps the list for the loading animation; showNotifications swaps them back when the data
     * arrives.
     */
    private fun refreshNotifications() {
        findViewById<RecyclerView>(ViewIds.notificationList).hide()
        findViewById<LottieAnimationView>(ViewIds.loadingAnimation).show()
        viewModel.loadNotifications()
    }

    private fun showNotifications(list: List<NotificationSetting>) {
        findViewById<LottieAnimationView>(ViewIds.loadingAnimation).hide()
        findViewById<RecyclerView>(ViewIds.notificationList).show()
        // Clears the spinner, whether a swipe or showRefreshing started it.
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
        // Only settings that can be changed on at least one channel are listed.
        val filteredList = list.filter {
            it.isEmailEditable() || it.isPushEditable() || it.isSmsEditable()
        }
        submitList(filteredList)
    }

    private fun onSettingUpdated(updated: Boolean) {
        // A true status needs no action.
        if (!updated) {
            toaster.showToast(
                message = application
                    .getString(R.string.notification_control_error_setting)
            )
            // Queued on the swipe layout, so the spinner and reload run after the current UI work;
            // showNotifications clears the spinner.
            findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).post {
                showRefreshing()
                viewModel.loadNotifications()
            }
        }
    }

    private fun showRefreshing() {
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = true
    }

    /**
     * Does nothing if the list's adapter is not a NotificationControlAdapter.
     */
    private fun submitList(list: List<NotificationSetting>) {
        (findViewById<RecyclerView>(ViewIds.notificationList).adapter as? NotificationControlAdapter)?.submitList(
            list
        )
    }
}
