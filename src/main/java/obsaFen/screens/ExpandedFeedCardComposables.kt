/*
 * Provides a lazy-list item lambda that draws only a 16 dp tall Spacer, which adds a fixed
 * vertical gap where it is placed.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ExpandedFeedCardComposables {
    val expandedFeedCardLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }
}
