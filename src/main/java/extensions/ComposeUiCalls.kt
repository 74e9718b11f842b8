package extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/** True for a colour light enough to take dark content (relative luminance above one half). */
fun Color.isLight(): Boolean = luminance() > 0.5f

/** Gives the element [label] as its description for screen readers. */
fun Modifier.accessibilityLabel(label: String): Modifier = semantics { contentDescription = label }
