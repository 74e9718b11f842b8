package app.loan2

import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import app.session.PermissionChecker
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.loans.client.app.R

/**
 * The launcher's app shortcuts (the start screens call it appShortcuts). Each shortcut opens
 * RalmeTiaMain with "APP_SHORTCUT" set to its key, which RalmeTiaMain maps to a screen
 * (classMapping). refresh() offers the shortcuts that the signed-in user's permissions allow,
 * and none when no one is signed in.
 */
class AppConfig(private val application: GlobalApplication, private val permissions: PermissionChecker) {

    fun refresh() {
        val keys = if (!permissions.isLoggedIn()) emptyList() else listOfNotNull(
            "SHORTCUT_CALC" to R.string.nav_calculator,
            ("SHORTCUT_SCANNER" to R.string.nav_scanner).takeIf { permissions.hasPermission("user_has_scanner") },
            ("SHORTCUT_LO_LOANS" to R.string.nav_loans).takeIf { permissions.isServicer() },
            ("SHORTCUT_BORROWER_MY_LOAN" to R.string.nav_my_loan).takeIf { permissions.canAccessLoan() }
        )
        val shortcuts = keys.map { (key, label) ->
            ShortcutInfoCompat.Builder(application, key)
                .setShortLabel(application.getString(label))
                .setIntent(
                    Intent(application, RalmeTiaMain::class.java)
                        .setAction(Intent.ACTION_VIEW)
                        .putExtra("APP_SHORTCUT", key)
                )
                .build()
        }
        ShortcutManagerCompat.setDynamicShortcuts(application, shortcuts)
    }

    /** The same as [refresh], under the name RalmeTiaMain calls. */
    fun refreshShortcuts() = refresh()
}
