/*
 * Shows a demo screen inside an SNUIScaffold whose toolbar is built from a single DemoToolbar
 * state value. DemoScreen gets that value and its setter, so any change it makes rebuilds the
 * toolbar on the next recomposition. The same scaffold state object goes to both the scaffold and
 * DemoScreen.
 */
package com.ralmetia.snui.demo

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import composables.SNUIScaffold
import composables.rememberSNUIScaffoldState
import app.ui.demo.DemoLambdas
import com.ralmetia.snui.demo.DemoScreen
import app.ui.demo.DemoToolbar
import snui.theme.AppTheme
import snui.theme.ThemeColors
import ui.widget.appToolbar
import ui.widget.backNavigationIcon
import ui.widget.menuNavigationIcon

class SNUIComposeDemoActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                // The system bars are recoloured from the theme on every recomposition of this
                // block, always with dark icons.
                val systemUiController = rememberSystemUiController()
                val base = ThemeColors.systemBarsColor()
                systemUiController.setSystemBarsColor(base, darkIcons = true)

                // Destructuring gives the current DemoToolbar and its setter; because this uses
                // remember and not a saveable state, the toolbar setup returns to "SNUI Demo"
                // defaults when the activity is recreated.
                val (demoToolbarState, setDemoToolbarState) = remember {
                    mutableStateOf(DemoToolbar("SNUI Demo"))
                }

                val scaffoldState = rememberSNUIScaffoldState()

                // For actions, showActions wins over showAvatar: with both true the label text is
                // shown, and with both false there are no actions.
                SNUIScaffold(
                    scaffoldState = scaffoldState,
                    toolbarContent = {
                        appToolbar(
                            title = demoToolbarState.title?.let { { Text(text = it) } },
                            subtitle = demoToolbarState.subtitle?.let { { Text(text = it) } },
                            actions = if (demoToolbarState.showActions) DemoLambdas.labelTextContent
                                            else if (demoToolbarState.showAvatar) DemoLambdas.userCardContent
                                            else null,
                            leading = if (demoToolbarState.showCenterContent) DemoLambdas.avatarContent
                                            else null,
                            navigationIcon = when (demoToolbarState.navigationIcon) {
                                // The menu icon shows the state's notificationCount, and its click
                                // handler does nothing.
                                DemoToolbar.NavigationIcon.Menu -> { bgColor ->
                                    menuNavigationIcon(bgColor, demoToolbarState.notificationCount) { }
                                }
                                // Back delegates to the activity's onBackPressed.
                                DemoToolbar.NavigationIcon.Back -> { bgColor ->
                                    backNavigationIcon(bgColor) { onBackPressed() }
                                }
                                // Exit passes the shared DemoLambdas.colorSwatchContent straight
                                // through as the navigation icon.
                                DemoToolbar.NavigationIcon.Exit -> DemoLambdas.colorSwatchContent
                                // A null navigationIcon in the state means the toolbar gets no
                                // navigation icon.
                                null -> null
                            }
                        )
                    }
                ) { paddingValues ->
                    DemoScreen(
                        demoToolbarState = demoToolbarState,
                        onToolbarChange = setDemoToolbarState,
                        scaffoldState = scaffoldState
                    )
                }
            }
        }
    }
}
