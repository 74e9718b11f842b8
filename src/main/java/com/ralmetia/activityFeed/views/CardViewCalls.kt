package com.ralmetia.activityFeed.views

import android.view.View
import androidx.cardview.widget.CardView
import activityfeed.FeedTaskNavigation
import androidx.navigation.NavDirections
import app.drawing.hide
import app.drawing.makeInvisible
import app.drawing.setCardElevationDp
import app.drawing.show
import app.drawing.toggleVisibility

/*
 * The view helpers in the form the feed's cards call them, the view first.
 */

fun show(view: View?) = view.show()

fun hide(view: View?) = view.hide()

fun makeInvisible(view: View?) = view.makeInvisible()

fun toggleVisibility(view: View): Boolean = view.toggleVisibility()

fun setCardElevationDp(card: CardView) = card.setCardElevationDp()

/** The feed's navigation to a group's tasks, as FeedTaskNavigation.factory.create(position, eventId). */
val FeedTaskNavigation.ActionFactory.factory: FeedTaskNavigation.ActionFactory get() = this

fun FeedTaskNavigation.ActionFactory.create(position: Int, eventID: String): NavDirections =
    createAction(position, eventID)

/** A task is reported resolved by its guid. */
val activityFeed.LoanTask.taskGuid: String get() = guid

var activityFeed.LoanTask.isResolved: Boolean
    get() = resolved
    set(value) {
        resolved = value
    }

/** The date a task card shows: when the task was created. */
val activityFeed.LoanTask.date: String get() = createdAt

/**
 * A card reports the tasks it resolved and runs its actions through the feed screen. Inside a group
 * the position is the task's in the group; otherwise the task's index in the feed's open tasks is
 * passed (the home list's positions also count its other cards).
 */
fun com.ralmetia.activityFeed.controllers.ActivityFeedActivity.updateTaskGuids(guids: ArrayList<String>, position: Int, aggregatePosition: Int) =
    updateTasks(guids, aggregatePosition, if (aggregatePosition >= 0) position
        else vm.feedLive.value?.unfinishedLoanTasks?.indexOfFirst { it is activityFeed.LoanTask && it.guid in guids } ?: -1)

fun com.ralmetia.activityFeed.controllers.ActivityFeedActivity.handleAction(action: activityFeed.FeedAction) = doAction(action)
