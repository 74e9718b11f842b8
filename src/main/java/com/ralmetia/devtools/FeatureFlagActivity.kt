/*
 * Lists the session's feature flag names and shows whether each one is on. The name list is read
 * once and remembered across recompositions. FeatureFlagScreen asks isEnabled about each flag, and
 * that goes through checkFlag to the injected SessionStorage.
 */
package com.ralmetia.devtools

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import com.ralmetia.auth.models.SessionFields
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.di.ScreenVisitor
import javax.inject.Inject
import devtools.FeatureFlagScreen
import app.session.SessionStorage
import snui.theme.AppTheme
import app.drawing.lazyFromOp

/**
 * Lists the session's feature flags and shows whether each one is enabled
 */
class FeatureFlagActivity : SNAppCompatActivity() {

    private val inflater by lazyFromOp { LayoutInflater.from(this) }

    @Inject
    lateinit var flagRepository: SessionStorage

    /**
     * This reads storage on every call, so the answer reflects the stored value when the screen
     * asks, not when the flag list was built.
     */
    private fun checkFlag(flag: String): Boolean {
        return flagRepository.anyBooleanTrue(flag)
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                val flags = remember { SessionFields.featureFlags() }
                FeatureFlagScreen(
                    flags = flags,
                    isEnabled = { checkFlag(it) },
                    onBack = { onBackPressed() }
                )
            }
        }
    }
}
