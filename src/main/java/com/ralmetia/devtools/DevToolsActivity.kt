/*
 * Shows a themed screen of developer tool buttons, where each button starts another activity by
 * its class. In onCreate, the theme colors the system bars, and a scaffold with a back-navigating
 * toolbar wraps DevToolButtons. The launch callback turns the chosen Class into an explicit
 * Intent.
 */
package com.ralmetia.devtools

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.snui.widget.SNUIToolbarState
import composables.SNUIScaffold
import composables.rememberSNUIScaffoldState
import app.di.ScreenVisitor
import devtools.DevToolButtons
import snui.theme.AppTheme
import snui.theme.ThemeTokens

/**
 * Developer tools activity that launches other screens
 */
class DevToolsActivity : SNAppCompatActivity() {

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                val config = rememberSystemUiController()
                // This call sits in the composable body, so the bar color is reapplied on each
                // recomposition of this scope, with dark icons requested over the background
                // color.
                config.setSystemBarsColor(
                    color = ThemeTokens.colors.background,
                    darkIcons = true
                )

                val scaffoldState = rememberSNUIScaffoldState(
                    toolbarState = SNUIToolbarState(
                        false,
                        title = "Dev Tools",
                        navIconClick = { onBackPressed() }
                    )
                )

                SNUIScaffold(scaffoldState = scaffoldState) {
                    // The qualified this keeps the activity as the Intent's context inside the
                    // nested lambdas. Any Class passed in is started as is, with no extras.
                    DevToolButtons(
                        launch = { activityClass: Class<*> ->
                            val intent = Intent(this@DevToolsActivity, activityClass)
                            startActivity(intent)
                        }
                    )
                }
            }
        }
    }
}
