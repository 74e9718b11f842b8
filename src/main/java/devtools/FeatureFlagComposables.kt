/*
 * Holds composable content in a singleton whose lateinit properties are all assigned in its init
 * block, which runs on the object's first access, so reads through the object never see them
 * unset. Five of the lambdas draw sort-option labels in the theme's primary text color and body
 * style. Two build fixed sample screens from FeatureFlagScreen and FeatureFlag. Because every
 * property is a public var, other code can replace any of them after init.
 */
package devtools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import snui.theme.ThemeTokens

object FeatureFlagComposables {
    /**
     * Shows a sample flag list; its content is assigned below.
     */
    lateinit var featureFlagsContent: @Composable () -> Unit
    lateinit var testRowsContent: @Composable () -> Unit

    // Labels of the sort options' dropdown menu items
    lateinit var noneOptionContent: @Composable RowScope.() -> Unit
    lateinit var azOptionContent: @Composable RowScope.() -> Unit
    lateinit var zaOptionContent: @Composable RowScope.() -> Unit
    lateinit var onOffOptionContent: @Composable RowScope.() -> Unit
    lateinit var offOnOptionContent: @Composable RowScope.() -> Unit

    init {
        noneOptionContent = {
            Text(
                "None",
                color = ThemeTokens.colors.textPrimary,
                style = ThemeTokens.typography.body,
            )
        }

        azOptionContent = {
            Text(
                "A - Z",
                color = ThemeTokens.colors.textPrimary,
                style = ThemeTokens.typography.body,
            )
        }

        zaOptionContent = {
            Text(
                "Z - A",
                color = ThemeTokens.colors.textPrimary,
                style = ThemeTokens.typography.body,
            )
        }

        onOffOptionContent = {
            Text(
                "On - Off",
                color = ThemeTokens.colors.textPrimary,
                style = ThemeTokens.typography.body,
            )
        }

        offOnOptionContent = {
            Text(
                "Off - On",
                color = ThemeTokens.colors.textPrimary,
                style = ThemeTokens.typography.body,
            )
        }
        // With this predicate, "Test2" contains "2" and shows as disabled, while "Test1" and
        // "Test3" show as enabled; onBack does nothing.
        featureFlagsContent = {
            FeatureFlagScreen(
                flags = listOf("Test1", "Test2", "Test3"),
                isEnabled = { !it.contains("2") },
                onBack = {}
            )
        }
        // Both rows share a label so that only the on and off state differs between them, 8 dp
        // apart.
        testRowsContent = {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                FeatureFlag("Test", true)
                FeatureFlag("Test", false)
            }
        }
    }
}
