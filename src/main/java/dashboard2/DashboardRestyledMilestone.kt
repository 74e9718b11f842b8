package dashboard2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cards.ComponentModel.Milestone

/**
 * A milestone row inside a feed card: the dashboard milestone, placed with the card's inset.
 * [hasNext] tells whether another row follows; the connecting line itself follows the
 * milestone's step numbers, as on the dashboard.
 */
@Composable
fun DashboardRestyledMilestone(milestone: Milestone, modifier: Modifier = Modifier, hasNext: Boolean = false) {
    Box(modifier) {
        showMilestone(milestone, expandable = false)
    }
}
