/*
 * Binds one notification setting row: a title, a master toggle, and email and push buttons inside
 * a container. Turning the toggle on or off shows or hides the container and pushes the new state
 * to the view model for every channel the item has. Each button flips only its own channel. When
 * both buttons end up released, the button handler collapses the row and unchecks the toggle.
 * Listeners capture the item passed to bind, while the item field serves hasEnabledChannel.
 */
package notification.control

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.drawing.hide
import app.drawing.show
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.snui.widget.SNUICircularButton
import notifications.NotificationControlViewModel
import notifications.NotificationSetting

class NotificationControlViewHolder(
    private val context: Context,
    private val view: View,
    private val viewModel: NotificationControlViewModel
) : RecyclerView.ViewHolder(view) {
    private var item: NotificationSetting? = null
    private val titleView: TextView = view.findViewById(R.id.notif_control_line_title)
    private val toggle: ToggleButton = view.findViewById(R.id.notif_control_line_toggle)
    private val emailButton: SNUICircularButton = view
        .findViewById(R.id.notif_control_line_email_circle_button)
    private val pushButton: SNUICircularButton = view
        .findViewById(R.id.notif_control_line_push_circle_button)

    private val buttonContainer: LinearLayout = view.findViewById(
        R.id.notification_control_button_container
    )

    private fun hasEnabledChannel(): Boolean {
        // With no item bound, no channel counts as enabled.
        item ?: return false

        return item!!.isEmailEnabled || item!!.isPushEnabled || item!!.isSmsEnabled
    }

    fun bind(item: NotificationSetting?) {
        this.item = item

        titleView.text = item?.title
        // Holders are reused, so the previous listener is removed before the state is set;
        // otherwise setChecked could fire it and send updates for the earlier row's slug.
        toggle.setOnCheckedChangeListener(null)
        toggle.setChecked(hasEnabledChannel())

        // Sends one update per channel the item has, keyed '<slug>_email', '<slug>_push' or
        // '<slug>_sms'. It also sets the email and push buttons' pressed state even when those
        // buttons are hidden.
        toggle.setOnCheckedChangeListener { _, toggled ->
            if (toggled) buttonContainer.show() else buttonContainer.hide()
            if (item?.hasEmail == true) emailButton.setDepressed(toggled)
            if (item?.hasPush == true) pushButton.setDepressed(toggled)
            if (item?.hasEmail == true) {
                viewModel.updateNotificationSetting("${item.slug}_email", toggled)
            }
            if (item?.hasPush == true) {
                viewModel.updateNotificationSetting("${item.slug}_push", toggled)
            }
            if (item?.hasSms == true) {
                viewModel.updateNotificationSetting("${item.slug}_sms", toggled)
            }
        }

        if (!hasEnabledChannel()) {
            buttonContainer.hide()
        } else {
            buttonContainer.show()
        }

        // Each bind hides both buttons first so a recycled holder keeps none from an earlier row;
        // a button is shown only for a channel the item has and can edit.
        emailButton.hide()
        if (item?.hasEmail == true && item.isEmailEditable) {
            emailButton.show()
            emailButton.label = "EMAIL"
            emailButton.setImageDrawable(
                ContextCompat.getDrawable(emailButton.context, R.drawable.sn_icon_mail)
            )
            emailButton.setDepressed(item.isEmailEnabled)
            emailButton.setOnClickListener {
                emailButton.depressed = !emailButton.depressed
                viewModel.updateNotificationSetting("${item?.slug}_email", emailButton.depressed)

                // If the toggle was checked, setChecked(false) also fires the toggle listener,
                // which sends false for every channel, SMS included.
                if (!emailButton.depressed && !pushButton.depressed) {
                    buttonContainer.hide()
                    toggle.setChecked(false)
                }
            }
        }

        pushButton.hide()
        if (item?.hasPush == true && item.isPushEditable) {
            pushButton.show()
            pushButton.label = "APP"
            pushButton.setImageDrawable(
                ContextCompat.getDrawable(pushButton.context, R.drawable.sn_icon_phone_alert)
            )
            pushButton.setDepressed(item.isPushEnabled)
            pushButton.setOnClickListener {
                pushButton.depressed = !pushButton.depressed
                viewModel.updateNotificationSetting("${item.slug}_push", pushButton.depressed)

                // Mirrors the email handler, checking this button before the email one.
                if (!pushButton.depressed && !emailButton.depressed) {
                    buttonContainer.hide()
                    toggle.setChecked(false)
                }
            }
        }
    }
}
