/*
 * Shows a web page under a toolbar whose title and subtitle follow the loaded page's title and
 * URL, with a menu to reload, copy, share or open that URL. SNUIWebView keeps the web state and
 * navigator and builds the toolbar state once. A LaunchedEffect then replaces that state with
 * copies whenever the title or URL changes. Menu actions read the URL when clicked, so they act on
 * the page shown at that moment. A loader covers the page until loading finishes.
 */
package composables

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import com.ralmetia.snui.widget.SNUIToolbarState
import snui.widget.Loader
import snui.widget.OverflowMenu
import snui.widget.OverflowMenuItem
import resources.R

@Composable
fun SNUIWebView(linkUrl: String, exitActionCallback: () -> Unit) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    var pageTitle by remember { mutableStateOf("") }
    val clipboardManager = LocalClipboardManager.current
    val webState: WebViewState = rememberWebViewState(linkUrl)
    val webNavigator = rememberWebViewNavigator()
    val closeIcon = ImageVector.vectorResource(R.drawable.ic_close)
    // Built only once because remember has no keys, so its lambdas keep the webState, navigator
    // and exitActionCallback from the first composition. Later title and URL changes must go
    // through the copy calls in the effect below.
    val toolbarState = remember {
        mutableStateOf(
            SNUIToolbarState(
                elevation = 0.dp,
                navIcon = closeIcon,
                navIconClick = { exitActionCallback() },
                title = pageTitle,
                subtitle = webState.content.getCurrentUrl() ?: "",
                actions = {
                    WebViewOverflowMenu(
                        onReload = { webNavigator.reload() },
                        onCopyUrl = {
                            if (webState.content.getCurrentUrl() != null) {
                                // The URL is read a second time after the null check, so the !!
                                // relies on it not changing between the two reads.
                                clipboardManager.setText(AnnotatedString(webState.content.getCurrentUrl()!!))
                            }
                        },
                        onShareUrl = { shareUrl(context, webState.content.getCurrentUrl()) },
                        onOpenUrl = {
                            if (webState.content.getCurrentUrl() != null) {
                                uriHandler.openUri(webState.content.getCurrentUrl()!!)
                            }
                        }
                    )
                }
            )
        )
    }
    // Keeps the toolbar title and URL in sync with the loaded page
    LaunchedEffect(webState.pageTitle, webState.content.getCurrentUrl()) {
        // A null or blank title leaves the previous title in place. For example, a page with no
        // title keeps the empty initial title, or the title of the page before it.
        if (webState.pageTitle.isNullOrBlank().not()) {
            // copy keeps the nav icon and actions. Setting the new value makes the scaffold
            // recompose with the changed toolbar.
            toolbarState.value = toolbarState.value.copy(
                title = webState.pageTitle ?: ""
            )
        }
        // As with the title, a null or blank URL keeps the last subtitle shown.
        if (webState.content.getCurrentUrl().isNullOrBlank().not()) {
            toolbarState.value = toolbarState.value.copy(
                subtitle = webState.content.getCurrentUrl() ?: ""
            )
        }
    }
    // The system bar insets become padding, so the toolbar and page sit clear of the status and
    // navigation bars.
    SNUIScaffold(
        modifier = Modifier
            .padding(WindowInsets.systemBars.asPaddingValues()),
        scaffoldState = SNUIScaffoldState(
            snuiToolbarState = toolbarState.value,
        ),
        content = {
            WebView(state = webState, navigator = webNavigator)
            if (webState.loadingState != LoadingState.Finished) {
                // Drawn after the WebView, so it sits on top of it in every loading state except
                // Finished.
                Loader("")
            }
        }
    )
}

@Composable
private fun WebViewOverflowMenu(
    onReload: () -> Unit,
    onCopyUrl: () -> Unit,
    onShareUrl: () -> Unit,
    onOpenUrl: () -> Unit
) {
    // The order of this list is the order the items appear in the menu.
    val menuItems = listOf(
        OverflowMenuItem(
            title = stringResource(R.string.reload),
            contentDescription = stringResource(R.string.reload),
            overflowItemClickCallback = { onReload() }
        ),
        OverflowMenuItem(
            title = stringResource(R.string.copy_link),
            contentDescription = stringResource(R.string.copy_link),
            overflowItemClickCallback = { onCopyUrl() }
        ),
        OverflowMenuItem(
            title = stringResource(R.string.share),
            contentDescription = stringResource(R.string.share),
            overflowItemClickCallback = { onShareUrl() }
        ),
        OverflowMenuItem(
            title = stringResource(R.string.open_in_browser),
            contentDescription = stringResource(R.string.open_in_browser),
            overflowItemClickCallback = { onOpenUrl() }
        ),
    )
    return OverflowMenu(
        items = menuItems
    )
}

private fun shareUrl(context: Context, url: String?) {
    // Returns without doing anything when the URL is null or blank, so sharing before any URL is
    // known does nothing.
    if (url.isNullOrBlank()) return
    val intent = Intent(Intent.ACTION_SEND)
    intent.setType("text/plain")
    intent.putExtra(Intent.EXTRA_TEXT, url)
    val shareWithText = "ShareWith"
    // The chooser asks the user to pick a target app each time, with the plain-text URL as the
    // shared text.
    ContextCompat.startActivity(context, Intent.createChooser(intent, shareWithText), null)
}
