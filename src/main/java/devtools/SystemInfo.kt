/*
 * Renders a column of label and value rows describing the device, OS version, selected
 * environment, stored activation code and app details. EnvInfo gathers each value from Build, the
 * environment manager, preferences and the application's component instance, then hands each pair
 * to InfoRow, which draws the label with a trailing colon beside its value in theme styling.
 */
package devtools

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralmetia.GlobalApplication
import androidx.compose.material.Text
import app.prefs.AppPrefs
import app.prefs.StringPref
import app.session.EnvironmentManager
import snui.theme.ThemeTokens

@Composable
fun EnvInfo(
    environmentManager: EnvironmentManager,
    prefs: AppPrefs,
    application: GlobalApplication,
    modifier: Modifier = Modifier
) {

    // Rows are spaced 8 dp apart and left-aligned.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        InfoRow("Device Type", "${Build.MANUFACTURER} ${Build.MODEL}")
        InfoRow("OS Version", "Android ${Build.VERSION.RELEASE}")
        InfoRow("OS SDK", "API ${Build.VERSION.SDK_INT}")
        // contentToString renders the keys in brackets, so keys dev and qa appear as [dev, qa].
        InfoRow("Environment", environmentManager.currentEnv.commandKeys.contentToString())
        InfoRow("BaseUrl", environmentManager.currentEnvName)
        // If getString returns null, toString() shows the word null instead of failing.
        InfoRow("Current SAC", prefs.getString(StringPref.ACTIVATION_CODE).toString())
        InfoRow("GroupID", application.componentInstance.groupId)
        InfoRow("App Version", application.componentInstance.versionCode.toString())
        // These remaining literal values show as written, whatever build is installed.
        InfoRow("App ID", "com.example.loans.client.app")
        InfoRow("App Name", application.componentInstance.appName)
        InfoRow("Target", application.componentInstance.targetName)
        InfoRow("Version Name", "22.11.0")
        InfoRow("Build Type", "release")
        InfoRow("Debugable", "false")
    }
}

/**
 * Draws one label and value pair side by side, centred vertically.
 */
@Composable
private fun InfoRow(label: String, value: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 4 dp end padding separates the label from its value.
        Text(
            "$label:",
            style = ThemeTokens.typography.label,
            color = ThemeTokens.colors.text,
            modifier = Modifier.padding(end = 4.dp)
        )
        Text(
            value,
            style = ThemeTokens.typography.body,
            color = ThemeTokens.colors.text
        )
    }
}
