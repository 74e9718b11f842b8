package composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralmetia.snui.widget.SNUIToolbarState

// The other forms that screens call SNUIScaffold and rememberSNUIScaffoldState in.

@Composable
fun SNUIScaffold(
    modifier: Modifier = Modifier,
    state: SNUIScaffoldState,
    content: @Composable (PaddingValues) -> Unit
) = SNUIScaffold(modifier = modifier, scaffoldState = state, content = content)

/**
 * [toolbarContent] takes the toolbar's place; it shows while the state's toolbar does.
 */
@Composable
fun SNUIScaffold(
    modifier: Modifier = Modifier,
    scaffoldState: SNUIScaffoldState,
    toolbarContent: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) = SNUIScaffold(modifier = modifier, scaffoldState = scaffoldState, toolbar = { toolbarContent() }, content = content)

@Composable
fun rememberSNUIScaffoldState(toolbarState: SNUIToolbarState): SNUIScaffoldState =
    rememberSNUIScaffoldState(snuiToolbarState = toolbarState)
