package scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.fillMaxWidth
import com.ralmetia.snui.widget.TopAppBarConfig

/** What a compose screen's scaffold shows: its top bar and the host its snackbars go to. */
data class ScaffoldConfig(
    val topBar: TopAppBarConfig? = null,
    val snackbarHostState: SnackbarHostState = SnackbarHostState()
)

/** One snackbar text and its kind. */
data class SnackbarMessage(val text: String, val type: Type = Type.INFO) {
    enum class Type { SUCCESS, INFO, WARNING, ERROR }
}

/** A snackbar to show, with what its action and its dismissal do. */
data class SnackbarConfig(
    val message: SnackbarMessage,
    val actionLabel: String? = null,
    val onAction: () -> Unit = {},
    val onDismissed: () -> Unit = {}
)

/** Shows the snackbar and waits until it goes, then runs its action or dismissal callback. */
suspend fun SnackbarHostState.showAppSnackbar(config: SnackbarConfig) {
    val result = showSnackbar(config.message.text, config.actionLabel, SnackbarDuration.Short)
    if (result == SnackbarResult.ActionPerformed) {
        config.onAction()
    } else {
        config.onDismissed()
    }
}

@Composable
fun AppScaffold(config: ScaffoldConfig, content: @Composable () -> Unit) {
    Scaffold(
        topBar = {
            config.topBar?.let { bar ->
                TopAppBar(
                    title = {
                        Text(
                            bar.title,
                            modifier = if (bar.centerTitle) Modifier.fillMaxWidth() else Modifier,
                            textAlign = if (bar.centerTitle) TextAlign.Center else null
                        )
                    },
                    navigationIcon = bar.navigationIcon?.let { icon ->
                        { IconButton(onClick = bar.onNavigationClick) { Icon(icon, contentDescription = null) } }
                    },
                    elevation = bar.elevation
                )
            }
        },
        snackbarHost = { SnackbarHost(config.snackbarHostState) }
    ) { padding ->
        Box(Modifier.padding(padding)) {
            content()
        }
    }
}
