package format.util

import androidx.compose.ui.Modifier
import com.google.accompanist.placeholder.placeholder
import snui.theme.lightGray

/** [modifier] covered by the grey loading placeholder; a fixed one is always shown and does not shimmer. */
fun placeholder(modifier: Modifier, fixed: Boolean): Modifier =
    modifier.placeholder(visible = fixed, color = lightGray)
