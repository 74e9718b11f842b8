/*
 * Provides a single composable function, held in an object, for reuse.
 */
package chat.ui

import androidx.compose.runtime.Composable

object ChatChannelListLambda {

    @Composable
    fun content() {
        // Empty composable content.
    }
}
