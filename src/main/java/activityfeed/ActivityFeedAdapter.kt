/*
 * Shows a feed as two optional sections, each led by a header row: first the entries of cardItems,
 * then those of feedItems. getItemCount and getItemViewType lay out the rows from the two list
 * sizes, onCreateViewHolder turns each view type into a holder class, and onBindViewHolder uses
 * that class to map a row back to a list index. Card click handlers animate the RecyclerView
 * captured when the adapter is attached.
 */
package activityfeed

import android.content.Context
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import activityFeed.AbstractLoanTask
import activityFeed.LoanTask
import com.ralmetia.activityFeed.views.BasicActivityCard
import com.ralmetia.loans.client.AppResources.R

class ActivityFeedAdapter(override val context: Context)
    : ActivityFeedBaseAdapter(context)
{

    /**
     * Entries of the first section; row p shows cardItems[p - 1], since its header sits at row 0.
     */
    var cardItems = ArrayList<AbstractLoanTask>()
    /**
     * Entries of the second section; they start at row 1 when cardItems is empty, otherwise at row
     * cardItems.size + 2.
     */
    var feedItems = ArrayList<LoanTask?>()

    /**
     * The four holder classes add no members; onBindViewHolder tells them apart only by class.
     */
    inner class NewTaskHolder(view: View) : TaskPageViewHolder(context, view)
    inner class ResolvedTaskHolder(view: View) : TaskPageViewHolder(context, view)
    inner class BasicCardHolder(view: View) : TaskPageViewHolder(context, view)
    inner class CardHolder(view: View) : TaskPageViewHolder(context, view)

    /**
     * Assigned in onAttachedToRecyclerView; the card click handlers read it to start transitions.
     */
    private lateinit var recyclerView : RecyclerView

    override fun onBindViewHolder(viewHolder: TaskPageViewHolder, position: Int) {
        checkLoadMore(position, itemCount)
        when (viewHolder) {
            is NewTaskHolder -> {
                viewHolder.showNewTaskCount(selectedIndex)
            }
            is ResolvedTaskHolder -> { }
            is BasicCardHolder -> {
                val cardPosition = position - 1
                var listItem = cardItems[cardPosition]
                viewHolder.bindItem(listItem)
                val cardView = viewHolder.view as BasicActivityCard
                // After the card handles the click, a delayed transition animates the list's next
                // layout change.
                cardView.setOnClickListener { cardView.cardClick(cardPosition).let {
                    TransitionManager.beginDelayedTransition(recyclerView)
                } }
            }
            is CardHolder -> {
                // Example with 2 cards: the header, 2 card rows and the second header fill rows
                // 0–3, so row 4 maps to feedItems[4 - 2 - 2] = feedItems[0]; without cards only
                // the header at row 0 comes first.
                val cardPosition = if (cardItems.size == 0) {
                    position - 1
                } else {
                    position - cardItems.size - 2
                }
                var listItem = feedItems[cardPosition]
                viewHolder.bindItem(listItem)
                // Only basic cards without a skeleton get a click handler.
                if (isBasicCard(viewHolder.view) && (viewHolder.view as BasicActivityCard).skeleton == null) {
                    val cardView = viewHolder.view
                    cardView.setOnClickListener { cardView.cardClick(cardPosition).let {
                        TransitionManager.beginDelayedTransition(recyclerView)
                    } }
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TaskPageViewHolder {
        // Types 0 and 1 are the two header layouts; type 2 builds a BasicActivityCard for the
        // first section, and every other type builds one for the second.
        return when(viewType) {
            0 -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.activity_feed_loan_task_new, viewGroup, false)
                NewTaskHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.activity_feed_loan_task_resolved, viewGroup, false)
                ResolvedTaskHolder(view)
            }
            2 -> {
                val cardBasic = BasicActivityCard(viewGroup.context)
                BasicCardHolder(cardBasic)
            }
            else -> {
                val cardBasic = BasicActivityCard(viewGroup.context)
                CardHolder(cardBasic)
            }
        }

    }

    override fun getItemCount(): Int {
        // Each non-empty list adds its own header row: 2 cards and 3 tasks give 2 + 3 + 1 + 1 = 7
        // rows.
        return cardItems.size + feedItems.size +
                (if (cardItems.size > 0) 1 else 0) +
                (if (feedItems.size > 0) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        val cards = cardItems.size
        val tasks = feedItems.size
        // Branches are tried in order: row 0 is the first header, row cards + 1 the second, the
        // rows after it tasks, and the remaining rows 1..cards cards. For 2 cards and 3 tasks:
        // 0→0, 1–2→2, 3→1, 4–6→3.
        return if (cards > 0 && tasks > 0) {
            when (position) {
                0 -> 0
                cards + 1 -> 1
                in cards + 2..tasks + cards + 1 -> 3
                in 0..cards -> 2
                else -> 0
            }
        } else if (cards == 0 && tasks > 0) {
            // Without cards the feed opens with the type-1 header.
            when (position) {
                0 -> 1
                in 1..tasks -> 3
                else -> 0
            }
        } else if (cards > 0 && tasks == 0) {
            when (position) {
                0 -> 0
                in 1..cards -> 2
                else -> 0
            }
        } else {
            // With both lists empty getItemCount is 0, so no bound row reaches this branch.
            0
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Passed to the first header each time it binds.
     */
    var selectedIndex = 0

    companion object {
        const val PREFETCH_COUNT = 8
    }

}
