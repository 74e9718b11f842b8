package format.util

import androidx.compose.ui.Modifier
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import snui.theme.lightGray
import snui.theme.offWhite

/** While [visible], the content is covered by a shimmering grey placeholder (the dashboard's loading rows). */
fun Modifier.loadingPlaceholder(visible: Boolean): Modifier =
    placeholder(visible = visible, color = lightGray, highlight = PlaceholderHighlight.shimmer(highlightColor = offWhite))
