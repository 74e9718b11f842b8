/*
 * Holds four composable lambdas that each pass their single argument straight to one SNUI widget:
 * the toolbar, the bottom navigation, the drawer and the snackbar host. Because they are object
 * properties, each lambda is created once and then shared.
 */
package composables

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.ralmetia.snui.widget.SNUIDrawer
import com.ralmetia.snui.widget.SNUIDrawerContentState
import com.ralmetia.snui.widget.SNUIToolBar
import com.ralmetia.snui.widget.SNUIToolbarState
import snui.widget.SNUIBottomNav
import snui.widget.SNUIRadioButtonItem

internal object ScaffoldComposableSingletons {
    val lambda1: @Composable (SNUIToolbarState) -> Unit = {
        SNUIToolBar(it)
    }

    val lambda2: @Composable (List<SNUIRadioButtonItem>) -> Unit = {
        SNUIBottomNav(it)
    }

    val lambda3: @Composable (SNUIDrawerContentState) -> Unit = {
        SNUIDrawer(it)
    }

    val lambda4: @Composable (SnackbarHostState) -> Unit = {
        SNUISnackBarHost(it)
    }
}
