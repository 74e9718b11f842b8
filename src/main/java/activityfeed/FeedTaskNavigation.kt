/*
 * Builds a NavDirections for moving from the feed task page to the aggregated task list, and
 * callers go through createAction because the direction class itself is private.
 */
package activityfeed

import android.os.Bundle

import com.ralmetia.loans.client.AppResources.R

import androidx.navigation.NavDirections

class FeedTaskNavigation {
  private data class ActionFragmentActivityFeedTaskPageToFragmentActivityFeedAggregatedTaskList(val position: Int = 0, val eventID: String = "0") : NavDirections {
    override val actionId = R.id.action_fragmentActivityFeedTaskPage_to_fragmentActivityFeedAggregatedTaskList
    override val arguments: Bundle
      get() = Bundle().apply {
        putInt("position", position)
        putString("eventID", eventID)
      }
  }

  companion object ActionFactory {
    fun createAction(position: Int, eventID: String): NavDirections {
      return ActionFragmentActivityFeedTaskPageToFragmentActivityFeedAggregatedTaskList(position, eventID)
    }
  }
}
