/*
 * Shows the onboarding card in the activity feed: a greeting built from a name, a fixed list of
 * three expandable help items, and a dismiss button. It extends BasicActivityCard, so the base
 * layout is inflated first and this card's own layout is added after it. Tapping an item toggles
 * its message, flips the chevron and logs each expansion. Dismissing fades the card out and tells
 * the hosting ActivityFeedActivity. setData accepts only AggregatedTasksCard2 and uses just its
 * title, as the name.
 */
package com.ralmetia.activityFeed.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.binding.AuthField
import app.binding.DropdownItemBinding
import app.drawing.hide
import app.drawing.makeInvisible
import app.drawing.toggleVisibility
import app.logging.DropdownKeys
import activityFeed.AbstractLoanTask
import activityFeed.AggregatedTasksCard2
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.loans.client.AppResources.R

class OnboardingCard : BasicActivityCard {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val onboardingBinding: AuthField

    /**
     * The setter fills in the greeting. The empty initial value is stored without calling the
     * setter, so the title stays unset until setData assigns a name.
     */
    var name = ""
        set(value) {
            field = value
            onboardingBinding.title.text = context.getString(R.string.onboard_title, value)
        }

    /**
     * Heading and message pairs, built before init runs because they are declared above it; moving
     * init above this property would have the loop read a list that is not yet initialized.
     */
    val items = listOf(
        context.getString(R.string.af_whats_new) to context.getText(R.string.af_whats_new_msg),
        context.getString(R.string.af_borrowers_change) to context.getText(R.string.af_borrowers_change_msg),
        context.getString(R.string.af_view_profile) to context.getText(R.string.af_view_profile_msg)
    )

    /**
     * Notifies the activity right away, while the 200 ms fade hides the view only once it
     * finishes.
     */
    private fun dismissOnboarding(v: View) {
        val h = 0f

        animate()
            .alpha(h)
            .setDuration(200)
            .withEndAction {
                hideAfterFade()
            }

        (context as ActivityFeedActivity).dismissOnboardingCard()
    }

    private fun onDropdownClick(dropdown: DropdownItemBinding, index: Int, v: View) {
        // Shifts to 1-based numbering for logging: the first item reports 1.
        val outputIndex = index + 1
        updateChevron(dropdown, outputIndex)
    }

    init {
        onboardingBinding = AuthField.inflate(LayoutInflater.from(context), this, true)
        items.forEachIndexed { i, it ->
            val dropdown = DropdownItemBinding.bind(View.inflate(context, R.layout.activity_feed_onboard_dropdown, null))
            dropdown.dropdownGroup.text = it.first
            dropdown.root.setOnClickListener { v -> onDropdownClick(dropdown, i, v) }
            dropdown.dropdownMessage.text = it.second
            // The last item gets no divider below it; making it invisible keeps its space.
            if(i == items.size - 1) {
                makeInvisible(dropdown.dropdownDivider)
            }
            onboardingBinding.itemContainer.addView(dropdown.root)
        }

        onboardingBinding.dismissButton.setOnClickListener { v -> dismissOnboarding(v) }

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    private fun hideAfterFade() {
        hide(this)
    }


    // Expands or collapses a dropdown message and logs the expansion
    private fun updateChevron(dropdown: DropdownItemBinding, index: Int) {
        val chevronView = dropdown.dropdownChevron

        val isVisible = toggleVisibility(dropdown.dropdownMessage)
        val drawableId = when {
            // Logs only when the message opens, not when it closes.
            isVisible -> {
                (context as ActivityFeedActivity).logUtils.logEvent(DropdownKeys.keyFactory.forDropdown(index))
                R.drawable.sn_icon_chevron_up
            }
            else -> R.drawable.sn_icon_chevron_down
        }

        chevronView.setImageDrawable(ResourcesCompat.getDrawable(resources,
            drawableId,
            null))
    }

    /**
     * Null data is ignored instead of showing a skeleton. The base setData is never called, so the
     * inherited views and loanTask stay unset. A blank title falls back to R.string.lo.
     */
    override fun setData(data: AbstractLoanTask?) {
        if (data == null) {
            return
        }

        if (data !is AggregatedTasksCard2) {
            throw Exception("OnboardingCardData data incorrect")
        }

        name = when (data.title.isBlank()) {
            true -> context.getString(R.string.lo)
            else -> data.title
        }
    }
}
