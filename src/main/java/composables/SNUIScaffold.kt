/*
 * Builds a Material scaffold from one SNUIScaffoldState value and offers a remembered way to
 * create that state. SNUIScaffold reads the toolbar, bottom navigation, drawer, snackbar and
 * visibility settings from the state. It maps them onto the matching Scaffold slots, and each
 * slot's composable can be overridden. The state's DrawerState is handed to a Material
 * ScaffoldState, so the drawer is opened and closed through that shared object.
 */
package composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import snui.widget.SNUIRadioButtonItem
import com.ralmetia.snui.widget.SNUIDrawer
import com.ralmetia.snui.widget.SNUIDrawerContentState
import com.ralmetia.snui.widget.SNUIToolbarState
import com.ralmetia.snui.widget.SNUIToolBar
import com.ralmetia.snui.widget.SNUIDrawerContent
import snui.widget.SNUIBottomNav

@Composable
fun SNUIScaffold(
    modifier: Modifier = Modifier,
    scaffoldState: SNUIScaffoldState,
    toolbar: @Composable (SNUIToolbarState) -> Unit = { toolbarState ->
        SNUIToolBar(toolbarState, modifier = Modifier)
    },
    bottomNav: @Composable (List<SNUIRadioButtonItem>) -> Unit = { bottomNavItemList ->
        SNUIBottomNav(bottomNavItemList)
    },
    enterTransition: EnterTransition = expandVertically(),
    exitTransition: ExitTransition = shrinkVertically(),
    drawerContent: @Composable (SNUIDrawerContentState) -> Unit = { snuiDCS ->
        SNUIDrawerContent(modifier = Modifier, SNUIDrawerContentState = snuiDCS)
    },
    drawerFraction: Float = 1f,
    snackbarHost: @Composable (SnackbarHostState) -> Unit = { snackbarHostState ->
        SnackbarHost(snackbarHostState)
    },
    content: @Composable (PaddingValues) -> Unit
) {
    // The SNUIScaffoldState parameter is kept under a new name because the next line shadows
    // scaffoldState with the Material ScaffoldState passed to Scaffold.
    val snuiScaffoldState = scaffoldState
    val scaffoldState = rememberScaffoldState(
        drawerState = snuiScaffoldState.drawerState
    )
    // Gestures stay off whenever there is no drawer content state, since the drawer slot then
    // renders nothing; otherwise drawerGestureEnabled decides.
    val drawerGestures = if (snuiScaffoldState.snuiDrawerContentState != null) {
        snuiScaffoldState.drawerGestureEnabled
    } else false
    val drawerShape = SNUIDrawer.fractionalShape(drawerFraction)
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            // The toolbar always animates with the default expand/shrink transitions.
            if (toolbar != null && snuiScaffoldState.snuiToolbarState != null)
                AnimatedVisibility(
                    visible = snuiScaffoldState.showToolbar,
                    enter = expandVertically(),
                    exit = shrinkVertically()
                ) {
                    // Only reached when snuiToolbarState is non-null, with showToolbar switching
                    // visibility and the toolbar state passed into the toolbar slot.
                    toolbar(snuiScaffoldState.snuiToolbarState)
                }
        },
        bottomBar = {
            if (snuiScaffoldState.bottomNavList.isNotEmpty())
                AnimatedVisibility(
                    visible = snuiScaffoldState.showBottomNav,
                    enter = enterTransition,
                    exit = exitTransition,
                ) {
                    // An empty bottomNavList leaves the bottom bar slot empty whatever
                    // showBottomNav says; otherwise showBottomNav drives the animation using the
                    // caller's enterTransition and exitTransition.
                    bottomNav(snuiScaffoldState.bottomNavList)
                }
        },
        snackbarHost = { snackbarHost(snuiScaffoldState.snackbarHostState) },
        drawerContent = { if (snuiScaffoldState.snuiDrawerContentState != null) drawerContent(snuiScaffoldState.snuiDrawerContentState) },
        drawerGesturesEnabled = drawerGestures,
        drawerShape = drawerShape,
    ) {
        // The padding Scaffold supplies reflects the space taken by the top and bottom bars and is
        // passed on to content unchanged.
        content(it)
    }
}

/**
 * Creates the state once per composition position: remember has no keys, so arguments passed on
 * later recompositions are ignored and the first instance keeps being returned. Unlike the data
 * class, showBottomNav defaults to true here, and the default drawer state comes from
 * rememberDrawerState.
 */
@Composable
fun rememberSNUIScaffoldState(
    showToolbar: Boolean = true,
    snuiToolbarState: SNUIToolbarState = SNUIToolbarState(),
    showBottomNav: Boolean = true,
    bottomNavList : List<SNUIRadioButtonItem> = emptyList<SNUIRadioButtonItem>(),
    snuiDrawerContentState: SNUIDrawerContentState? = null,
    drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),
    drawerGestureEnabled: Boolean = true,
    snackbarHostState: SnackbarHostState = SnackbarHostState()
) = remember{
    SNUIScaffoldState(
        showToolbar,
        snuiToolbarState,
        showBottomNav,
        bottomNavList,
        snuiDrawerContentState,
        drawerState,
        drawerGestureEnabled,
        snackbarHostState
    )
}
