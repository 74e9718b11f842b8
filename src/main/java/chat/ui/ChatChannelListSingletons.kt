/*
 * Keeps one lambda instance that invokes ChatChannelListLambda.content when called.
 */
package chat.ui

import androidx.compose.runtime.Composable

object ChatChannelListSingletons {
    val lambda: @Composable () -> Unit = { ChatChannelListLambda.content() }
}
