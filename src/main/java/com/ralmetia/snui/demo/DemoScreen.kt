/*
 * Shows a scrolling column of demo sections. The screen keeps no toolbar state of its own. Each
 * control builds a copy of demoToolbarState with one field changed and hands it to
 * onToolbarChange, so the controls only reflect a change once the caller stores it and recomposes
 * with the new value. The snackbar button launches on a remembered coroutine scope because
 * showSnackbar suspends. Every section after the toolbar pairs a title with a composable taken
 * from DemoLambdas.
 */
package com.ralmetia.snui.demo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.demo.DemoLambdas
import app.ui.demo.DemoToolbar
import composables.SNUIScaffoldState
import kotlinx.coroutines.launch
import snui.theme.ThemeTokens
import snui.widget.SNUIButton

/**
 * The SNUI compose demo: controls that change the demo toolbar through [onToolbarChange], then one
 * section per part of the design system.
 */
@Composable
fun DemoScreen(
    demoToolbarState: DemoToolbar,
    onToolbarChange: (DemoToolbar) -> Unit,
    scaffoldState: SNUIScaffoldState,
) {
    // The scope is tied to this composition, so a snackbar launched here is cancelled when the
    // screen leaves.
    val scope = rememberCoroutineScope()
    // Padding comes after verticalScroll, so it sits inside the scrolled content and scrolls with
    // it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        DemoSection("Toolbar") {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // One button for each NavigationIcon entry. Only the current icon is drawn as
                // primary, so the row acts as a single-choice group.
                DemoToolbar.NavigationIcon.entries.forEach { icon ->
                    SNUIButton(
                        onClick = { onToolbarChange(demoToolbarState.copy(navigationIcon = icon)) },
                        text = icon.name,
                        isPrimary = demoToolbarState.navigationIcon == icon
                    )
                }
            }
            // Maps the switch onto a nullable field: on sets the fixed text "Subtitle", off sets
            // null, and the switch reads as checked whenever the subtitle is non-null.
            DemoToggle("Subtitle", demoToolbarState.subtitle != null) {
                onToolbarChange(demoToolbarState.copy(subtitle = if (it) "Subtitle" else null))
            }
            DemoToggle("Notifications", demoToolbarState.notificationCount > 0) {
                // On sets the count to 3 and off sets it to 0; any positive count, wherever it
                // came from, shows the switch as on.
                onToolbarChange(demoToolbarState.copy(notificationCount = if (it) 3 else 0))
            }
            DemoToggle("Actions", demoToolbarState.showActions) {
                onToolbarChange(demoToolbarState.copy(showActions = it))
            }
            DemoToggle("Avatar", demoToolbarState.showAvatar) {
                onToolbarChange(demoToolbarState.copy(showAvatar = it))
            }
            DemoToggle("Center content", demoToolbarState.showCenterContent) {
                onToolbarChange(demoToolbarState.copy(showCenterContent = it))
            }
            // showSnackbar suspends until the snackbar is dismissed, so it must run in a coroutine
            // and not in the click itself.
            SNUIButton(
                onClick = { scope.launch { scaffoldState.snackbarHostState.showSnackbar("Snackbar") } },
                text = "Show snackbar",
                isPrimary = false
            )
        }
        // Each of these sections takes its content unchanged from DemoLambdas; only the title
        // comes from here.
        DemoSection("Typography", DemoLambdas.primaryButtonContent)
        DemoSection("Date and time formats", DemoLambdas.secondaryButtonContent)
        DemoSection("Colors", DemoLambdas.iconButtonContent)
        DemoSection("Shadows", DemoLambdas.switchContent)
        DemoSection("Buttons", DemoLambdas.checkboxContent)
        DemoSection("Inputs", DemoLambdas.buttonContent)
        DemoSection("Avatars", DemoLambdas.radioContent)
        DemoSection("Card buttons", DemoLambdas.sliderContent)
        DemoSection("Chips", DemoLambdas.progressContent)
        DemoSection("Icons", DemoLambdas.tabContent)
        DemoSection("Illustrations", DemoLambdas.dividerContent)
    }
}

/**
 * Puts the title in h5 above the content, with 8dp between them.
 */
@Composable
private fun DemoSection(title: String, content: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, style = ThemeTokens.typography.h5, color = ThemeTokens.colors.textPrimary)
        content()
    }
}

/**
 * The switch is fully controlled: it shows only the checked argument, and a flip appears only
 * after the caller passes the new value back in.
 */
@Composable
private fun DemoToggle(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Switch(checked = checked, onCheckedChange = onChange)
        Text(label, modifier = Modifier.padding(start = 8.dp), style = ThemeTokens.typography.body1)
    }
}
