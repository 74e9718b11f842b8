/*
 * Holds one ordered list of feed items of mixed kinds and renders each with a view class chosen by
 * the item's class. addCards places each incoming item by kind: it overwrites the last item of the
 * same kind or inserts after an anchor kind, and stored preferences pick the anchor. Those
 * preferences are injected in init, so they are available before any call. Binding wires tap and
 * toggle handlers that animate the captured RecyclerView, and checkLoadMore raises loadTriggered
 * as binding nears the end of the list.
 */
package activityfeed

import android.content.Context
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import activityFeed.AbstractLoanTask
import activityFeed.ActivityMessageCard
import activityFeed.AggregatedLoanTask
import activityFeed.AggregatedTasksCard2
import activityFeed.EventLoanTask
import activityFeed.LoanTask
import activityFeed.QuickActionsCard2
import app.drawing.isTruthy
import app.prefs.AppPrefs
import app.prefs.FlagPref
import app.prefs.IntPref
import com.ralmetia.GlobalApplication
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.activityFeed.views.ActivityFeedMessageCard
import com.ralmetia.activityFeed.views.AggregatedTasksCard
import com.ralmetia.activityFeed.views.BasicActivityCard
import com.ralmetia.activityFeed.views.OnboardingCard
import com.ralmetia.activityFeed.views.QuickActionsCard
import javax.inject.Inject

open class ActivityFeedBaseAdapter(
    open val context: Context
) : RecyclerView.Adapter<TaskPageViewHolder>()
{
    @Inject
    lateinit var prefs: AppPrefs

    var items : MutableList<AbstractLoanTask> = mutableListOf()
    /**
     * Passed on to each bound basic card and to its tap handler.
     */
    var selectedPosition = -1
    private lateinit var recyclerView : RecyclerView
    /**
     * Set true when an AggregatedTasksCard2 is added while the view count is at most 10; nothing
     * here clears it. While it is true, basic cards get a position one lower than their row.
     */
    private var hasLeadingHeader = false
    /**
     * Starts false; checkLoadMore posts true only while it still reads false, and nothing here
     * resets it.
     */
    val loadTriggered = MutableLiveData<Boolean>()

    init {
        loadTriggered.value = false
        GlobalApplication.component.inject(this)
    }

    fun addCards(vararg cardData: AbstractLoanTask)
    {
        for (card in cardData) {
            // Each branch yields a pair. The first value is the index to overwrite: the last item
            // of the same kind, or -1 if there is none. The second is the anchor to insert after
            // when the first is negative; an anchor of -1 inserts at index 0. Example: items
            // [QuickActionsCard2, LoanTask] plus a new ActivityMessageCard with a message gives
            // (-1, 0), so the card goes to index 1.
            val position = when(card) {
                is EventLoanTask -> {
                    // Early on a new EventLoanTask goes after the last AggregatedTasksCard2;
                    // otherwise it goes after the last task.
                    if ((prefs.getInt(IntPref.HOME_SCREEN_VIEW_COUNT) <= 10 &&
                            !prefs.getFlag(FlagPref.DISMISSED_ONBOARDING_CARD))) {
                        val afterNewCard = items.indexOfLast { it is EventLoanTask }
                        val afterOnboardingCard = items.indexOfLast { it is AggregatedTasksCard2 }
                        afterNewCard to afterOnboardingCard
                    } else {
                        val afterNewCard = items.indexOfLast { it is EventLoanTask }
                        val afterLast = items.indexOfLast { it is AggregatedLoanTask || it is LoanTask }
                        afterNewCard to afterLast
                    }
                }
                is ActivityMessageCard -> {
                    // A message card with no message, a count isTruthy rejects and no actions is
                    // skipped entirely.
                    if (card.hasMessage || isTruthy(card.count) || card.actions.isNotEmpty()) {
                        val afterProgressRing = items.indexOfLast { it is ActivityMessageCard }
                        val afterQuickActions = items.indexOfLast { it is QuickActionsCard2 }
                        afterProgressRing to afterQuickActions
                    } else { continue }
                }
                is AggregatedTasksCard2 -> {
                    // Besides picking the anchor, this branch turns on the header offset used in
                    // onBindViewHolder.
                    if (prefs.getInt(IntPref.HOME_SCREEN_VIEW_COUNT) <= 10) {
                        hasLeadingHeader = true
                        val afterQuickActions = items.indexOfLast { it is AggregatedTasksCard2 }
                        val afterLast = items.indexOfLast { it is AggregatedLoanTask || it is LoanTask }
                        afterQuickActions to afterLast
                    } else {
                        val afterNewCard = items.indexOfLast { it is AggregatedTasksCard2 }
                        val afterOnboardingCard = items.indexOfLast { it is QuickActionsCard2 }
                        afterNewCard to afterOnboardingCard
                    }
                }
                is QuickActionsCard2 -> {
                    val afterQuickActions = items.indexOfLast { it is QuickActionsCard2 }
                    val afterLast = items.indexOfLast { it is AggregatedLoanTask || it is LoanTask }
                    afterQuickActions to afterLast
                }
                else -> {
                    // Other items never overwrite an existing one. Every item here goes in at the
                    // same index, so several passed in one call end up in reverse order.
                    if (prefs.getInt(IntPref.HOME_SCREEN_VIEW_COUNT) > 10 ||
                            prefs.getFlag(FlagPref.DISMISSED_ONBOARDING_CARD)) {
                        -1 to -1
                    } else {
                        val afterOnboardingCard = items.indexOfLast { it is AggregatedTasksCard2 }
                        -1 to afterOnboardingCard
                    }
                }
            }
            if (position.first >= 0) {
                items[position.first] = card
            } else {
                items.add(position.second + 1, card)
            }
        }
        // One full refresh after the loop, even when every card was skipped.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TaskPageViewHolder, thisPosition: Int) {
        checkLoadMore(thisPosition, itemCount)
        holder.bindItem(items[thisPosition])
        if (isBasicCard(holder.view) && (holder.view as BasicActivityCard).skeleton == null) {
            // With a leading header the card's position leaves it out: row 3 becomes position 2.
            val cardPosition = if (hasLeadingHeader) thisPosition - 1 else thisPosition
            // A task bound expanded shows its action rows at once: they report this bind's positions.
            (holder.view as BasicActivityCard).run { position = cardPosition; aggregatedLoanTaskPosition = selectedPosition }
            holder.view.setOnClickListener{ onBasicCardTap(holder, cardPosition, this, it) }
        }
        else if (holder.view is QuickActionsCard) {
            holder.view.setToggleListener{ onQuickActionsToggled(holder, this, it) }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TaskPageViewHolder {
        // View types map as follows: 0 and unknown types to BasicActivityCard, 1 (EventLoanTask)
        // to AggregatedTasksCard, 2 (ActivityMessageCard) to QuickActionsCard, 3
        // (AggregatedTasksCard2) to OnboardingCard, 4 (QuickActionsCard2) to
        // ActivityFeedMessageCard.
        return TaskPageViewHolder(context, when(viewType) {
            0 -> BasicActivityCard(viewGroup.context)
            1 -> AggregatedTasksCard(viewGroup.context)
            2 -> QuickActionsCard(viewGroup.context)
            3 -> OnboardingCard(viewGroup.context)
            4 -> ActivityFeedMessageCard(viewGroup.context)
            else -> BasicActivityCard(viewGroup.context)
        })
    }

    protected fun checkLoadMore(position: Int, count: Int) {
        // Fires once five or fewer rows remain from the bound one: with 20 rows, binding row 15
        // posts true but row 14 does not. postValue applies on the main thread later, so value can
        // still read false until then.
        if ((count - position) <= 5 && loadTriggered.value == false) {
            loadTriggered.postValue(true)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when(items[position]) {
            is EventLoanTask -> 1
            is ActivityMessageCard -> 2
            is AggregatedTasksCard2 -> 3
            is QuickActionsCard2 -> 4
            else -> 0
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    private fun onBasicCardTap(holder: TaskPageViewHolder, thisPosition : Int, adapter : ActivityFeedBaseAdapter, view: View) {
        // Hands the card its position and the adapter's selectedPosition, then starts a delayed
        // transition on the list.
        val cardView = holder.view as BasicActivityCard
        cardView.handleCardClick(thisPosition, adapter.selectedPosition).let {
            TransitionManager.beginDelayedTransition(adapter.recyclerView)
        }
    }

    private fun onQuickActionsToggled(holder: TaskPageViewHolder, adapter : ActivityFeedBaseAdapter, view: View) {
        (holder.view as QuickActionsCard).run {
            toggle().also { TransitionManager.beginDelayedTransition(adapter.recyclerView) }
        }
    }

    /**
     * Any view not of the four special card classes counts as basic.
     */
    protected fun isBasicCard(card: View): Boolean {
        return (card !is AggregatedTasksCard) &&
                (card !is QuickActionsCard) &&
                (card !is OnboardingCard) &&
                (card !is ActivityFeedMessageCard)
    }

    /**
     * Requires the context to be an ActivityFeedActivity; otherwise the cast throws.
     */
    open fun openCard(viewHolder: TaskPageViewHolder) {
        (context as ActivityFeedActivity).onTaskSwiped(viewHolder.adapterPosition, viewHolder.item)
    }

    /**
     * This and the two methods below change items without notifying the adapter.
     */
    fun removeAggregatedCards() {
        items.removeAll { it is AggregatedTasksCard2 }
    }

    /**
     * Removes every EventLoanTask and returns true only if at least one was removed.
     */
    fun hasOnboardingCard(): Boolean {
        return items.removeAll { it is EventLoanTask }
    }

    /**
     * Does the same for AggregatedLoanTask and LoanTask items.
     */
    fun hasTaskCards(): Boolean {
        return items.removeAll { it is AggregatedLoanTask || it is LoanTask }
    }

}
