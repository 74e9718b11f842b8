package activityfeed

import app.drawing.isTruthy
import com.ralmetia.activityFeed.views.BasicActivityCard

/** A tap on a task card at position, with the group position the adapter has selected. */
fun BasicActivityCard.handleCardClick(position: Int, aggregatePosition: Int) = cardClick(position, aggregatePosition)

fun isTruthy(value: Any?): Boolean = value.isTruthy()

/** A swiped card is handed to the feed screen. */
fun com.ralmetia.activityFeed.controllers.ActivityFeedActivity.onTaskSwiped(position: Int, task: activityFeed.AbstractLoanTask?) =
    swiped(position, task)
