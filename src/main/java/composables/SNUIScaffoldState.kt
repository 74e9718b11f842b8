/*
 * Holds what SNUIScaffold reads to choose and fill its bars, drawer and snackbar host.
 */
package composables

import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.SnackbarHostState
import snui.widget.SNUIRadioButtonItem
import com.ralmetia.snui.widget.SNUIDrawerContentState
import com.ralmetia.snui.widget.SNUIToolbarState

/**
 * All fields are vals, so a visibility change needs a new instance, such as one made with copy;
 * the default DrawerState here is not remembered.
 */
data class SNUIScaffoldState(
    val showToolbar: Boolean = true,
    val snuiToolbarState: SNUIToolbarState?,
    val showBottomNav: Boolean = false,
    val bottomNavList: List<SNUIRadioButtonItem> = emptyList(),
    val snuiDrawerContentState: SNUIDrawerContentState? = null,
    val drawerState: DrawerState = DrawerState(DrawerValue.Closed),
    val drawerGestureEnabled: Boolean = true,
    val snackbarHostState: SnackbarHostState = SnackbarHostState()
)
