/*
 * Renders one activity-feed task as a card. setData either shows a shimmering skeleton when given
 * null, or fills in the title, date, icon and subtitle, plus a list of action rows for tasks with
 * several actions. Taps arrive through cardClick, which expands or collapses that list, runs a
 * lone action, or navigates to an aggregated task's detail screen; action rows go to
 * onCardActionClick. Both paths mark a LoanTask resolved once, report its guid to the hosting
 * ActivityFeedActivity, and switch the title to a light font through the resolved setter. The
 * card's context must be an ActivityFeedActivity, since every activity call casts it.
 */
package com.ralmetia.activityFeed.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.Navigation
import viewbinding.ActivityCardBinding
import app.binding.CardActionBinding
import app.drawing.KeyboardUtils
import extensions.formatFor
import app.drawing.hide
import app.drawing.makeInvisible
import app.drawing.parseDateOrNull
import app.drawing.setCardElevationDp
import app.drawing.show
import extensions.toFeedDate
import activityFeed.AbstractLoanTask
import activityFeed.AggregatedLoanTask
import activityFeed.LoanTask
import activityfeed.FeedTaskNavigation
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.loans.client.AppResources.R
import shimmer.SkeletonHolder

open class BasicActivityCard : CardView {


    private val binding: ActivityCardBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // Runs after whichever constructor called super, so all three constructors get the same
        // inflated layout, full-width wrap-content params and elevation.
        this.binding = ActivityCardBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setCardElevationDp(this)
    }

    /**
     * Drives the title weight: true gives the light font, false the semi-bold one. setData resets
     * it from LoanTask.isResolved on each bind, so a reused card does not keep the previous task's
     * font.
     */
    var resolved = false
        set(value) {
            field = value
            binding.title.typeface =
                when (resolved) {
                    true -> ResourcesCompat.getFont(context, R.font.barlow_light)
                    else -> ResourcesCompat.getFont(context, R.font.barlow_semi_bold)
                }
        }

    /**
     * Set only by setData with non-null data; a tap before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loanTask: AbstractLoanTask

    /**
     * Both stay -1 until ActivityFeedBaseAdapter's bind or a tap records them; onCardActionClick
     * reports the task with these stored values.
     */
    var position = -1
    var aggregatedLoanTaskPosition = -1


    /**
     * Non-null only while the placeholder is shown, so setData can stop the shimmer once real data
     * arrives.
     */
    var skeleton: SkeletonHolder? = null

    fun cardClick(position: Int = 0, aggregatePosition: Int = -1) {
        val data = loanTask

        // Pro-tip cards ignore taps entirely and are not even tracked.
        if (data.eventName == "proTip") {
            return
        }

        (context as ActivityFeedActivity).trackTaskTapped(data)

        // Tasks with several actions toggle their action list instead of running an action
        if (data.actions.size > 1 && !(data as LoanTask).isExpanded) {
            // Stores where the card sits so that later action-row taps can report these positions,
            // since onCardActionClick receives only the action index.
            this.position = position
            aggregatedLoanTaskPosition = aggregatePosition
            show(binding.cardActionGroup)
            data.isExpanded = true
        } else if (data.actions.size > 1 && (data as LoanTask).isExpanded) {
            data.isExpanded = false
            hide(binding.cardActionGroup)
        }
        else if (data.actions.size == 1) {
            aggregatedLoanTaskPosition = aggregatePosition
            if (data is LoanTask) {
                // Reports the guid only on the first tap; later taps go straight to running the
                // action.
                if (!resolved) {

                    val list = arrayListOf(data.taskGuid)
                    (context as ActivityFeedActivity).updateTaskGuids(list, position, aggregatePosition)
                    resolved = true
                    data.isResolved = true
                }

                (context as ActivityFeedActivity).handleAction(data.actions[0])
            }
        }
        else if (data.actions.isEmpty() && data is AggregatedLoanTask) {
            // Aggregated tasks with no actions open their detail screen, identified by the card
            // position and the task's eventId.
            val action = FeedTaskNavigation.factory.create(position, data.eventId)
            Navigation.findNavController(this).navigate(action)
        }
    }

    /**
     * Here position is the index of the tapped action row, not the card; the card's own positions
     * come from the fields that cardClick set. Example: tapping the second row calls
     * handleAction(actions[1]).
     */
    private fun onCardActionClick(card: BasicActivityCard, position: Int, v: View) {
        val data = card.loanTask
        if (data is LoanTask) {
            if (!card.resolved) {
                card.binding.title.typeface =
                    ResourcesCompat.getFont(card.context, R.font.barlow_light)

                val list = arrayListOf(data.taskGuid)
                (card.context as ActivityFeedActivity).updateTaskGuids(list, card.position, card.aggregatedLoanTaskPosition)
                card.resolved = true
                data.isResolved = true
            }

            (card.context as ActivityFeedActivity).handleAction(data.actions[position])
        }
    }

    open fun setData(data: AbstractLoanTask?) {

        KeyboardUtils.hideKeyboard(binding.activityCard)

        // No data yet: show the shimmering placeholder
        if (data == null) {
            makeInvisible(binding.content)
            show(binding.skeleton.root)
            val skeletonLayout = binding.skeleton.root
            skeleton = skeletonLayout
            // The shimmer sweep lasts 1200 ms.
            skeletonLayout?.setShimmerDurationInMillis(1200)
            skeleton?.start()
            return
        }

        show(binding.content)
        makeInvisible(binding.skeleton.root)
        // Stops any shimmer left over from an earlier null bind before dropping the reference.
        skeleton?.stop()
        skeleton = null

        this.loanTask = data

        // Data that is not a LoanTask always shows as unresolved.
        this.resolved = if (data is LoanTask) {
            data.isResolved
        } else {
            false
        }

        binding.title.text = data.title

        // The date row appears only for a LoanTask with a non-empty date; otherwise it is
        // invisible but keeps its space.
        if (data is LoanTask &&
            (data.date.isNotEmpty())) {
            show(binding.date)
            binding.date.text =
                (data.date).parseDateOrNull().toFeedDate().formatFor(this)
        } else {
            makeInvisible(binding.date)
        }

        // Maps the icon name to a drawable resource name, e.g. "doc-check" becomes "doc_check".
        // getIdentifier returns 0 for an unknown name, which leaves the icon empty.
        val dIcon = data.icon.replace('-', '_')
        val iconResourceId = resources.getIdentifier(dIcon, "drawable", context.packageName)
        binding.icon.setImageDrawable(
            if (iconResourceId != 0) ResourcesCompat.getDrawable(
                resources, iconResourceId, null
            ) else null
        )

        binding.icon.background =
            ResourcesCompat.getDrawable(resources, R.drawable.sn_iconbg_circle, null)
        binding.subtitle.text = data.subtitle


        when (data.actions.size > 1) {
            true -> {
                // Clears rows from the previous bind before rebuilding, so a reused card does not
                // pile up duplicate rows.
                binding.cardActionGroup.removeAllViews()
                data.actions.forEachIndexed { index, it ->
                    val action = CardActionBinding.bind(
                        View.inflate(
                            context,
                            R.layout.activity_feed_action_item,
                            null
                        )
                    )
                    binding.cardActionGroup.addView(action.root)
                    action.text.text = it.text
                    // Hides the divider under the final row only.
                    if (it == data.actions.last()) {
                        hide(action.divider)
                    }

                    if (it.icon.isNotEmpty()) {
                        val dIcon = it.icon.replace('-', '_')
                        val resourceId = resources.getIdentifier(
                            dIcon,
                            "drawable",
                            context.packageName
                        )

                        action.image.setImageDrawable(
                            if (resourceId != 0) ResourcesCompat.getDrawable(
                                resources,
                                resourceId, null
                            ) else null
                        )
                    }

                    // Captures index so that each row runs its own action.
                    action.root.setOnClickListener { v   -> onCardActionClick(this, index, v) }
                }
            }
            else -> {
            }
        }

        (data as? LoanTask)?.let {
            // Restores the expanded state kept on the task, so a list that was open stays open
            // after scrolling away and back; aggregated tasks always start collapsed.
            if (it.isExpanded) {
                binding.cardActionGroup.visibility = View.VISIBLE
            } else {
                binding.cardActionGroup.visibility = View.GONE
            }
        } ?: (data as? AggregatedLoanTask)?.let {
            binding.cardActionGroup.visibility = View.GONE
        }
    }
}
