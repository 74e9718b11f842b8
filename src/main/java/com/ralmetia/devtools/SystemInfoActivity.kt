/*
 * Shows environment and system details on a themed screen with a back-navigating toolbar. The
 * three injected objects, the environment manager, the app preferences and the application, are
 * passed straight to EnvInfo, which does the rendering. They are lateinit, so they must be
 * assigned before the setContent lambda first runs, or reading one throws
 * UninitializedPropertyAccessException.
 */
package com.ralmetia.devtools

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.snui.widget.SNUIToolbarState
import composables.SNUIScaffold
import composables.rememberSNUIScaffoldState
import app.di.ScreenVisitor
import javax.inject.Inject
import app.prefs.AppPrefs
import devtools.EnvInfo
import app.session.EnvironmentManager
import snui.theme.AppTheme
import snui.theme.ThemeTokens

/**
 * System information activity for viewing environment and system details
 */
class SystemInfoActivity : SNAppCompatActivity() {

    @Inject
    lateinit var envCache: EnvironmentManager

    @Inject
    lateinit var prefs: AppPrefs

    @Inject
    lateinit var globalApplication: GlobalApplication

    override fun initData(appComponent: ScreenVisitor) {
        // Passes this activity to the supplied ScreenVisitor.
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                val config = rememberSystemUiController()
                // This sits in the composable body, so the bars are recolored on every
                // recomposition of this scope.
                config.setSystemBarsColor(
                    color = ThemeTokens.colors.background,
                    darkIcons = true
                )

                val scaffoldState = rememberSNUIScaffoldState(
                    toolbarState = SNUIToolbarState(
                        false,
                        title = "System Info",
                        navIconClick = { onBackPressed() }
                    )
                )

                SNUIScaffold(scaffoldState = scaffoldState) {
                    // The padding of 16dp on the left and right and 8dp on the top and bottom
                    // insets the info from the scaffold's edges.
                    EnvInfo(
                        environmentManager = envCache,
                        prefs = prefs,
                        application = globalApplication,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                    )
                }
            }
        }
    }
}
