/*
 * Provides the argument-free navigation action from the activity feed main fragment to its task
 * page fragment, as an ActionOnlyNavDirections.
 */
package activityfeed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralmetia.loans.client.AppResources.R

class ActivityFeedDirections {
    companion object {
        fun actionToTaskPage(): NavDirections = ActionOnlyNavDirections(R.id.action_fragmentActivityFeedMain_to_fragmentActivityFeedTaskPage)
    }
}
