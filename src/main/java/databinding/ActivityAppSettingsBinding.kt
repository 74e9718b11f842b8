/*
 * Gives typed access to the views of the app settings layout, found once by id and held as fields.
 * The companion's inflate builds the view tree and hands it to bind. bind casts the root to
 * LinearLayout, resolves every other view by id and passes them, in order, to the private
 * constructor. The app bar is wrapped in the nested AppBar binding, which looks up its toolbar and
 * shadow inside that subtree only. Callers keep the binding and read its fields, and getRoot
 * returns the same LinearLayout that was given to bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R
import com.ralmetia.snui.widget.SNUIAvatar

/**
 * View binding of activity_app_settings.xml, AppSettingsActivity's layout: the app bar, the classic
 * settings (contact info card, account settings card, version) and the compose view.
 */
class ActivityAppSettingsBinding private constructor(
    private val rootView: LinearLayout,
    val appBar: AppBar,
    val settingsContainer: ScrollView,
    val contactInfoCard: LinearLayout,
    val userInfoView: SNUIAvatar,
    val nameText: TextView,
    val phoneRow: LinearLayout,
    val phoneText: TextView,
    val emailText: TextView,
    val accountSettingsCard: LinearLayout,
    val passcodeSwitch: SwitchCompat,
    val notificationSettingsRow: TextView,
    val callerIdToggle: SwitchCompat,
    val chatRow: LinearLayout,
    val chatProgress: ProgressBar,
    val chatToggle: SwitchCompat,
    val createShortcutButton: Button,
    val signOutButton: Button,
    val versionText: TextView,
    val composeView: ComposeView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The toolbar and the shadow line under it. */
    class AppBar(private val rootView: LinearLayout) : ViewBinding {
        /**
         * Both views are looked up in property initialisers, so a missing toolbar or shadow id
         * throws NullPointerException while AppBar is constructed, that is, during bind.
         */
        val toolbar: Toolbar = rootView.findViewById(R.id.app_settings_toolbar)!!
        val appBarShadow: View = rootView.findViewById(R.id.app_settings_app_bar_shadow)!!
        override fun getRoot(): LinearLayout = rootView
    }

    companion object {
        /**
         * Inflates with attachToRoot false so the parent only supplies layout params, then adds
         * the view itself when asked. With attachToParent true and a null parent the add is
         * skipped, and the detached view is still bound.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.activity_app_settings, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Arguments are positional, and each findViewById takes its view type from the matching
         * constructor parameter, so the order here must follow the constructor's. A missing id
         * fails with NullPointerException at the !!, and a root that is not a LinearLayout fails
         * with ClassCastException.
         */
        fun bind(root: View) = ActivityAppSettingsBinding(
            root as LinearLayout,
            AppBar(root.findViewById(R.id.app_settings_app_bar)!!),
            root.findViewById(R.id.app_settings_container)!!,
            root.findViewById(R.id.app_settings_contact_info_card)!!,
            root.findViewById(R.id.app_settings_user_info)!!,
            root.findViewById(R.id.app_settings_name)!!,
            root.findViewById(R.id.app_settings_phone_row)!!,
            root.findViewById(R.id.app_settings_phone)!!,
            root.findViewById(R.id.app_settings_email)!!,
            root.findViewById(R.id.app_settings_account_card)!!,
            root.findViewById(R.id.app_settings_passcode_switch)!!,
            root.findViewById(R.id.app_settings_notification_row)!!,
            root.findViewById(R.id.app_settings_caller_id_toggle)!!,
            root.findViewById(R.id.app_settings_chat_row)!!,
            root.findViewById(R.id.app_settings_chat_progress)!!,
            root.findViewById(R.id.app_settings_chat_toggle)!!,
            root.findViewById(R.id.app_settings_create_shortcut)!!,
            root.findViewById(R.id.app_settings_sign_out)!!,
            root.findViewById(R.id.app_settings_version)!!,
            root.findViewById(R.id.app_settings_compose_view)!!,
        )
    }
}
