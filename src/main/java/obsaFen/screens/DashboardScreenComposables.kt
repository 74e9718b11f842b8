/*
 * Provides composable lambdas for navigation destinations and empty slots. The tab lambda reads
 * the "openTab" argument from the back stack entry and shows a placeholder naming that tab. The
 * other lambdas emit no UI.
 */
package obsaFen.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

object DashboardScreenComposables {
    /**
     * If the entry has no arguments or no "openTab" string, parentTab is null and the second text
     * reads "You'd be viewing: null".
     */
    val openTabLambda:
            @Composable AnimatedContentScope.(backStackEntry: NavBackStackEntry) -> Unit =
        { backStackEntry ->
            val parentTab = backStackEntry.arguments?.getString("openTab")
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The Box aligns content TopStart, but align(Center) on this Column overrides
                // that, so the text block is centered on screen.
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text("COMING SOON")
                    Text("You'd be viewing: $parentTab")
                }
            }
        }

    /**
     * These ignore the back stack entry and draw nothing, so the destination shows as blank.
     */
    val emptyTabLambda:
            @Composable AnimatedContentScope.(backStackEntry: NavBackStackEntry) -> Unit =
        { }

    val emptyTabAltLambda:
            @Composable AnimatedContentScope.(backStackEntry: NavBackStackEntry) -> Unit = { }

    /**
     * These fill a composable slot without drawing anything.
     */
    val emptyBlockLambda: @Composable () -> Unit = { }
    val emptyBlockAltLambda: @Composable () -> Unit = {}
}
