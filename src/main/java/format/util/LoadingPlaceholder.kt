package format.util

import androidx.compose.ui.Modifier
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

/** While [visible], the content is covered by a shimmering placeholder (the dashboard's loading rows). */
fun Modifier.loadingPlaceholder(visible: Boolean): Modifier =
    placeholder(visible = visible, highlight = PlaceholderHighlight.shimmer())
