/*
 * Builds the app's single default-importance notification channel and registers it with the
 * system. createNotificationChannels checks for API 26 or later before registering.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import com.ralmetia.GlobalApplication

class NotificationChannelHelper(private val application: GlobalApplication) {

    val notificationChannels: List<NotificationChannel>
        get() = listOf(
            buildMainChannel()
        )

    /**
     * NotificationChannel exists only from API 26, so callers of this method or of
     * notificationChannels must check for it first, as createNotificationChannels does.
     */
    fun buildMainChannel(): NotificationChannel {
        return NotificationChannel(
            CHANNEL_ID,
            application.componentInstance.appName,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            enableLights(true)
            lightColor = Color.BLUE
            enableVibration(true)
            // Set together with the light settings before registration.
            vibrationPattern = longArrayOf(100)
        }
    }

    fun createNotificationChannels() {
        // Register the channels with the system
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationChannels.forEach {
                notificationManager.createNotificationChannel(it)
            }
        }
    }

    companion object {
        /**
         * Notifications must name this id to use the channel. The system keeps a channel's
         * user-visible settings once it has been created, so later changes to this builder may not
         * reach existing installs.
         */
        const val CHANNEL_ID: String = "sn_main_channel"
    }
}
