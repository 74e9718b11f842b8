/*
 * Fills its parent and stacks the indicator above an optional caption in one column, centred both
 * vertically and horizontally.
 */
package progress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A centred spinner with an optional line of text under it. */
@Composable
fun LoadingView(text: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
        // Empty or whitespace-only text draws no caption, so callers pass an empty string to show
        // the spinner alone.
        if (text.isNotBlank()) {
            Text(text)
        }
    }
}
