package snui.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * Gives the element [label] as its accessibility description.
 */
fun Modifier.semanticLabel(label: String): Modifier = semantics { contentDescription = label }
