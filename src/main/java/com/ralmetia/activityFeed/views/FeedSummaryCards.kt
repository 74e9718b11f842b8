package com.ralmetia.activityFeed.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import activityFeed.AbstractLoanTask
import activityFeed.EventLoanTask
import activityfeed.ActivityFeedDirections
import app.binding.CardActionBinding
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.loans.client.R

/**
 * The card that sums up the unresolved tasks when there are four or more (an [EventLoanTask]):
 * how many need the user, or that none do.
 */
class AggregatedTasksCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasicActivityCard(context, attrs, defStyleAttr) {

    init {
        // A tap opens the task page, where the tasks it sums up are listed.
        setOnClickListener { Navigation.findNavController(this).navigate(ActivityFeedDirections.actionToTaskPage()) }
    }

    override fun setData(data: AbstractLoanTask?) {
        // The summary has no icon of its own: it shows the first unresolved task's icon, else a list.
        super.setData((data as? EventLoanTask)?.run {
            EventLoanTask(icons, count, eventId, eventName, title, subtitle, icons?.firstOrNull() ?: "sn_icon_list", actions, empty)
        } ?: data)
        val summary = data as? EventLoanTask ?: return
        findViewById<TextView>(R.id.title).text = if (summary.empty || summary.count <= 0) {
            context.getString(R.string.af_no_unresolved_tasks)
        } else {
            resources.getQuantityString(R.plurals.af_unresolved_tasks, summary.count, summary.count)
        }
    }
}

/**
 * The quick-actions card: the servicer's links as action rows, which the card's toggle shows and
 * hides.
 */
class QuickActionsCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasicActivityCard(context, attrs, defStyleAttr) {

    private var toggleListener: ((View) -> Unit)? = null

    init {
        setOnClickListener { v -> toggleListener?.invoke(v) }
    }

    fun setToggleListener(listener: (View) -> Unit) {
        toggleListener = listener
    }

    /**
     * A row for each link: it shows the link's label (a link action's name; its text is empty) and,
     * tapped, the feed screen opens the link (BasicActivityCard's rows run only a task's actions).
     */
    override fun setData(data: AbstractLoanTask?) {
        super.setData(data)
        val group = findViewById<ViewGroup>(R.id.cardActionGroup)
        group.removeAllViews()
        data?.actions.orEmpty().forEach { action ->
            val row = CardActionBinding.bind(View.inflate(context, R.layout.activity_feed_action_item, null))
            row.text.text = action.actionName
            if (action == data?.actions?.last()) row.divider.visibility = View.GONE
            row.root.setOnClickListener { (context as ActivityFeedActivity).doAction(action) }
            group.addView(row.root)
        }
    }

    /** Shows the action rows when hidden and hides them when shown; true when they are shown now. */
    fun toggle(): Boolean {
        val group = findViewById<View>(R.id.cardActionGroup)
        val show = group.visibility != View.VISIBLE
        group.visibility = if (show) View.VISIBLE else View.GONE
        return show
    }
}

/** The messages card: the inbox summary's title, subtitle and icon. */
class ActivityFeedMessageCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasicActivityCard(context, attrs, defStyleAttr)
