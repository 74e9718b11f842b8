/*
 * Turns ComponentModel entries into Android views for a dashboard. For each entry type it inflates
 * a view-binding layout and fills it with the entry's text, icons and colors. createItemView is
 * the public entry point: it picks one private builder by the entry's subtype and adds a click
 * listener that passes the entry back to the hosting activity. Expansion cards build their
 * children through the same builders, so milestones, tidbits and zero-state entries are only drawn
 * inside a card; at top level those types get an empty View. Drawable names in the model are
 * looked up as resource ids at runtime, and color strings go through Color.parseColor.
 */
package app.dashboard.actions

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.children
import app.binding.DashboardTidbitBinding
import app.binding.DashboardTidbitBinding2
import app.binding.DashboardTitleBinding
import app.binding.DividerBinding
import app.binding.ExpansionCardBinding
import app.binding.IconRowBinding
import app.binding.InfoItemBinding
import app.binding.MilestoneBinding
import app.binding.SmallButtonBinding
import app.binding.SmallButtonSecondaryBinding
import app.binding.SmallTileBinding
import app.binding.TaskCardBinding
import app.binding.ZeroStateBinding
import app.drawing.applyColorFilter
import app.drawing.dpToPx
import app.drawing.dpToPxFloat
import app.drawing.hide
import app.drawing.setMarginLeft
import app.drawing.setMarginRight
import app.drawing.setMarginTop
import app.drawing.show
import cards.ComponentModel
import com.ralmetia.borrower.dashboard.controllers.TalreDorActivity
import com.ralmetia.borrower.dashboard.views.DashboardDocCard
import com.ralmetia.loans.client.AppResources.R

/**
 * Holds no state apart from the context and the spacing derived from it, so one instance can build
 * any number of views.
 */
class DashboardItemViewFactory(private val context: Context) {

    /**
     * The dimension is read in pixels and truncated to an Int. It is used as the left, right and
     * top margin of titles, dividers, task cards and tiles, which keeps their gaps consistent.
     */
    private val spacing: Int =
        context.resources.getDimension(R.dimen.element_spacing_small).toInt()

    /**
     * Each call inflates a new divider, so the same instance is never added to two parents.
     */
    private fun createDividerView(): View {
        val binding = DividerBinding.inflate(LayoutInflater.from(context))
        binding.root.setMarginLeft(spacing)
        binding.root.setMarginRight(spacing)
        binding.root.setMarginTop(spacing)
        return binding.root
    }

    /**
     * Builds a card whose optional title sits in its own container above a list of child items.
     * Each child is added to expansionCardItems as soon as it is built, which createTidbit relies
     * on when it inspects the last added row.
     */
    private fun createExpansionCard(talreDorItem: ComponentModel.ExpansionCard): View {
        val binding = ExpansionCardBinding.inflate(LayoutInflater.from(context))

        // The model's list is copied so that a trailing spacer can be appended without changing
        // the model.
        val items = talreDorItem.items.toMutableList()

        // The footer button is shown only when a footerAction exists, and its label comes from
        // footerText. This footer state also decides whether milestones below get a chevron.
        talreDorItem.footerAction?.let {
            binding.expansionCardButton.root.show()
            binding.expansionCardButton.smallButtonText.text = talreDorItem.footerText
        }

        talreDorItem.title?.let {
            binding.expansionCardTitle.show()
            binding.expansionCardTitle.addView(createTitle(it))
        }

        // A card that ends with a tidbit row gets an 8 dp spacer at the bottom. For example, items
        // [Title, Tidbit] become [Title, Tidbit, Spacer(8.0)].
        if (items.lastOrNull() is ComponentModel.Tidbit) {
            items.add(ComponentModel.Spacer(8.0))
        }

        for (i in items) {
            // Milestones get showCarrot = true only when the card has no footer action. Any
            // subtype not listed here becomes an empty placeholder View.
            val view: View? = when (i) {
                is ComponentModel.Milestone ->
                    createMilestone(i, talreDorItem.footerAction == null)
                is ComponentModel.Tidbit -> createTidbit(i, binding.expansionCardItems)
                is ComponentModel.Title -> createTitle(i)
                is ComponentModel.Divider -> createDividerView()
                is ComponentModel.ZeroStateCard -> createIconSubtitle(i)
                is ComponentModel.Spacer -> createSpacer(i)
                else -> View(context)
            }
            // A null view means a half-width tidbit was merged into the previous row, so nothing
            // new is added.
            view?.let {
                binding.expansionCardItems.addView(view)
            }
        }
        return binding.root
    }

    /**
     * The title text and the count share one text appearance, chosen by headingLevel; any unknown
     * or missing level falls back to Title1.
     */
    private fun createTitle(talreDorItem: ComponentModel.Title): View {
        val binding = DashboardTitleBinding.inflate(LayoutInflater.from(context))
        binding.root.setMarginLeft(spacing)
        binding.root.setMarginRight(spacing)
        binding.root.setMarginTop(spacing)
        binding.titleMain.text = talreDorItem.title
        @StyleRes val style = when (talreDorItem.headingLevel) {
            "sn-title-1" -> R.style.SNUI_Text_Title1
            "sn-title-2" -> R.style.SNUI_Text_Title2
            "sn-title-3" -> R.style.SNUI_Text_Title3_SemiBold
            else -> R.style.SNUI_Text_Title1
        }
        binding.titleMain.setTextAppearance(style)
        binding.titleCount.setTextAppearance(style)
        // The count is shown only when it is positive, as " (3)" for a count of 3. countColor must
        // then be a color string that Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        if (talreDorItem.count > 0) {
            binding.titleCount.text = " (${talreDorItem.count})"
            binding.titleCount.setTextColor(Color.parseColor(talreDorItem.countColor))
        }
        return binding.root
    }

    // Half-width tidbits fill the free second slot of the previous row; a null result means no new view was needed.
    private fun createTidbit(talreDorItem: ComponentModel.Tidbit, parent: LinearLayout): View? {
        // Half-width tidbits are looked up in parent's last child. Example with halves A, B, C: A
        // has no earlier row, so it gets a new row. B finds A's hidden tidbit2 slot, fills
        // label2/value2 and returns null. C finds that slot visible, so it starts a new row.
        val v: View? = if (talreDorItem.size != "half") {
            val binding = DashboardTidbitBinding2.inflate(LayoutInflater.from(context))
            binding.label.text = talreDorItem.key
            binding.value.text = talreDorItem.value
            // Marks this row's tidbit2 slot as taken, so a later half-width tidbit
            // will not be merged into it.
            binding.root.findViewById<View>(R.id.tidbit2)?.show()
            binding.root
        } else {
            // lastview is null when parent has no children, and tidbit2 is null when the last
            // child is not a tidbit row; either way the final branch creates a new row.
            val lastview = parent.children.lastOrNull()
            val tidbit2 = lastview?.findViewById<LinearLayout>(R.id.tidbit2)
            if (tidbit2?.visibility == View.VISIBLE) {
                val binding = DashboardTidbitBinding.inflate(LayoutInflater.from(context))
                binding.label.text = talreDorItem.key
                binding.value.text = talreDorItem.value
                binding.root
            } else if (tidbit2 != null) {
                lastview!!.findViewById<TextView>(R.id.label2).text = talreDorItem.key
                lastview.findViewById<TextView>(R.id.value2).text = talreDorItem.value
                tidbit2.show()
                null
            } else {
                val binding = DashboardTidbitBinding.inflate(LayoutInflater.from(context))
                binding.label.text = talreDorItem.key
                binding.value.text = talreDorItem.value
                binding.root
            }
        }
        return v
    }

    /**
     * Builds an elevated card with a title, a subtitle, a leading icon and a trailing action area
     * that shows either a spinner or an action icon.
     */
    private fun createTaskCard(talreDorItem: ComponentModel.TaskCard): View {
        val binding = TaskCardBinding.inflate(LayoutInflater.from(context))
        binding.root.elevation = 2f.dpToPxFloat(context.resources)
        binding.root.setMarginLeft(spacing)
        binding.root.setMarginRight(spacing)
        binding.root.setMarginTop(spacing)
        binding.title.text = talreDorItem.title
        // While loading, the model's subtitle is replaced by the processing string.
        binding.subtitle.text = if (talreDorItem.loading)
            context.resources.getString(R.string.progress_processing)
        else
            talreDorItem.subtitle
        if (talreDorItem.loading) {
            binding.actionIcon.hide()
            binding.progress.show()
        } else {
            binding.actionIcon.show()
            binding.progress.hide()
        }
        // This overrides the visibility set just above: the action icon ends up visible only when
        // actionIcon is non-blank and the card is not loading. Hyphens become underscores to match
        // resource names, so "arrow-right" looks up the drawable arrow_right.
        if (!talreDorItem.actionIcon.isNullOrBlank() && !talreDorItem.loading) {
            binding.actionIcon.show()
            binding.actionIcon.setImageDrawable(
                context.resources.getDrawable(
                    context.resources.getIdentifier(
                        talreDorItem.actionIcon?.replace('-', '_'),
                        "drawable",
                        context.packageName
                    ),
                    null
                )
            )
        } else {
            binding.actionIcon.hide()
        }
        // The leading icon is looked up with the same hyphen-to-underscore rule.
        val resourceId = context.resources.getIdentifier(
            talreDorItem.icon?.replace('-', '_'),
            "drawable",
            context.packageName
        )
        // With an accent color, the leading icon, the circle behind it and the subtitle are all
        // tinted with it. Without one, the icon is shown untinted and the accent bar keeps its
        // layout default.
        talreDorItem.accentColor?.let {
            val accentColor = Color.parseColor(it)
            val iconDrawable = context.resources.getDrawable(resourceId, null)
            iconDrawable.applyColorFilter(accentColor, BlendModeCompat.SRC_ATOP)
            binding.icon.setImageDrawable(iconDrawable)
            val circleDrawable = context.resources.getDrawable(R.drawable.circle_changable, null)
            circleDrawable.setTint(accentColor)
            binding.accentCircle.setImageDrawable(circleDrawable)
            // The accent bar is not shown for these two accent colors
            if (talreDorItem.accentColor == "#7F7F7F" || talreDorItem.accentColor == "#22A969") {
                binding.accentBar.visibility = View.GONE
            } else {
                binding.accentBar.setBackgroundColor(accentColor)
            }
            binding.subtitle.setTextColor(accentColor)
        } ?: binding.icon.setImageDrawable(context.resources.getDrawable(resourceId, null))
        return binding.root
    }

    /**
     * Picks one of three layouts. Wrapped with style "secondary" gives an elevated button with
     * only a title and cardColor as its background, which must be parseable. Unwrapped gives a
     * flat tile with an icon. Wrapped with any other style gives an elevated button with an icon.
     */
    private fun createTile(talreDorItem: ComponentModel.SmallButton): View {
        val binding: View
        if (talreDorItem.wrapInCard && talreDorItem.style == "secondary") {
            val tile = SmallButtonSecondaryBinding.inflate(LayoutInflater.from(context))
            tile.root.elevation = 2f.dpToPxFloat(context.resources)
            tile.root.setMarginLeft(spacing)
            tile.root.setMarginRight(spacing)
            tile.root.setMarginTop(spacing)
            tile.smallButtonText.text = talreDorItem.title
            tile.root.setBackgroundColor(Color.parseColor(talreDorItem.cardColor))
            binding = tile.root
        } else if (!talreDorItem.wrapInCard) {
            val tile = SmallTileBinding.inflate(LayoutInflater.from(context))
            tile.root.setMarginLeft(spacing)
            tile.root.setMarginRight(spacing)
            tile.root.setMarginTop(spacing)
            tile.text.text = talreDorItem.title
            val resourceId = context.resources.getIdentifier(
                talreDorItem.icon?.replace('-', '_'),
                "drawable",
                context.packageName
            )
            tile.icon.setImageDrawable(context.resources.getDrawable(resourceId, null))
            binding = tile.root
        } else {
            val tile = SmallButtonBinding.inflate(LayoutInflater.from(context))
            tile.root.elevation = 2f.dpToPxFloat(context.resources)
            tile.root.setMarginLeft(spacing)
            tile.root.setMarginRight(spacing)
            tile.root.setMarginTop(spacing)
            tile.text.text = talreDorItem.title
            val resourceId = context.resources.getIdentifier(
                talreDorItem.icon?.replace('-', '_'),
                "drawable",
                context.packageName
            )
            tile.icon.setImageDrawable(context.resources.getDrawable(resourceId, null))
            binding = tile.root
        }
        return binding
    }

    /**
     * Shows an image with a title and subtitle. The image is tinted with primaryColor only when
     * that string is non-empty, otherwise it keeps its own colors.
     */
    private fun createIconSubtitle(talreDorItem: ComponentModel.ZeroStateCard): View {
        val binding = ZeroStateBinding.inflate(LayoutInflater.from(context))
        val resourceId = context.resources.getIdentifier(
            talreDorItem.image?.replace('-', '_'),
            "drawable",
            context.packageName
        )
        val iconDrawable = context.resources.getDrawable(resourceId, null)
        if (!talreDorItem.primaryColor.isNullOrEmpty()) {
            val primaryColor = Color.parseColor(talreDorItem.primaryColor)
            iconDrawable.applyColorFilter(primaryColor, BlendModeCompat.SRC_ATOP)
        }

        binding.zeroStateImage.setImageDrawable(iconDrawable)
        binding.zeroStateTitle.text = talreDorItem.title
        binding.zeroStateSubtitle.text = talreDorItem.subtitle
        return binding.root
    }

    /**
     * All setup is delegated to DashboardDocCard.setUpData.
     */
    private fun createDocCard(talreDorItem: ComponentModel.Document): View {
        val documentCard = DashboardDocCard(context)
        documentCard.setUpData(talreDorItem)
        return documentCard
    }

    /**
     * Draws one step of a progress list in one of three states: complete, current or upcoming.
     * showCarrot adds a chevron and lets a tap expand or collapse the description.
     */
    private fun createMilestone(talreDorItem: ComponentModel.Milestone, showCarrot: Boolean): View {
        val binding = MilestoneBinding.inflate(LayoutInflater.from(context))
        if (talreDorItem.complete) {
            binding.stepCount.hide()
            binding.circle.hide()
            binding.topLine.hide()
            binding.completeIcon.show()
            // Example: a completed step 1 of 2 shows the checkmark only when the card has a footer
            // action, because showCarrot is then false. A completed step 2 of any total always
            // shows it.
            if (talreDorItem.stepNumber > 1 || (talreDorItem.totalSteps - talreDorItem.stepNumber == 1 && !showCarrot)) {
                binding.checkmark.show()
            }
            if (talreDorItem.stepNumber == talreDorItem.totalSteps) {
                binding.bottomLine.hide()
            } else {
                binding.bottomLine.show()
            }
            binding.stateLabel.setTextColor(context.resources.getColor(R.color.sn_color_success))
            binding.stateLabel.text = "Complete"
        } else if (talreDorItem.currentStep) {
            // The current step is the only state that explicitly shows the description, so its
            // chevron starts pointing up. In the other states the chevron follows the layout's
            // default visibility.
            val color = context.resources.getColor(R.color.sn_color_caution)
            binding.stepCount.setTextColor(context.resources.getColor(R.color.sn_color_primary))
            binding.circle.setBackgroundResource(R.drawable.dashboard_milestone_circle)
            binding.stateLabel.setTextColor(color)
            binding.stateLabel.text = "Current Step"
            binding.milestoneDescription.show()
        } else {
            val bg = context.resources.getDrawable(R.drawable.circle_changable, null)
            bg.applyColorFilter(context.resources.getColor(R.color.sn_color_primary_50), BlendModeCompat.SRC_ATOP)
            binding.circle.setImageDrawable(bg)
            binding.stateLabel.text = "Upcoming"
        }

        binding.stepCount.text = "${talreDorItem.stepNumber}/${talreDorItem.totalSteps}"
        binding.titleText.text = talreDorItem.title
        binding.milestoneDescription.text = talreDorItem.subtitle

        // The last step hides both connector lines, whatever its state.
        if (talreDorItem.stepNumber == talreDorItem.totalSteps) {
            binding.topLine.hide()
            binding.bottomLine.hide()
        }

        if (showCarrot) {
            binding.chevron.show()
            if (binding.milestoneDescription.visibility == View.VISIBLE) {
                binding.chevron.setImageDrawable(
                    context.getDrawable(R.drawable.sn_icon_chevron_up_small)
                )
            } else {
                binding.chevron.setImageDrawable(
                    context.getDrawable(R.drawable.sn_icon_chevron_down_small)
                )
            }
            // Tapping the milestone toggles its description and flips the chevron
            binding.root.setOnClickListener {
                if (binding.milestoneDescription.visibility == View.VISIBLE) {
                    binding.chevron.setImageDrawable(
                        context.getDrawable(R.drawable.sn_icon_chevron_down_small)
                    )
                } else {
                    binding.chevron.setImageDrawable(
                        context.getDrawable(R.drawable.sn_icon_chevron_up_small)
                    )
                }
                binding.milestoneDescription.visibility =
                    if (binding.milestoneDescription.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
        return binding.root
    }

    /**
     * space is in dp, multiplied by screen density; 8.0 at density 2.0 gives a minimum height of
     * 16 px.
     */
    private fun createSpacer(talreDorItem: ComponentModel.Spacer): View {
        val v = View(context)
        v.minimumHeight = (talreDorItem.space * v.resources.displayMetrics.density).toInt()
        return v
    }

    /**
     * Builds a title, subtitle and description block. subtitleColor is applied only when non-null
     * and must then be parseable. A null or blank description hides that line.
     */
    private fun createInfoItem(talreDorItem: ComponentModel.FolderHeaderFragment): View {
        val binding = InfoItemBinding.inflate(LayoutInflater.from(context))
        binding.title.text = talreDorItem.title
        if (talreDorItem.subtitleColor != null) {
            binding.subtitle.setTextColor(Color.parseColor(talreDorItem.subtitleColor))
        }
        binding.subtitle.text = talreDorItem.subtitle
        if (talreDorItem.description == null || talreDorItem.description.isNullOrBlank()) {
            binding.description.hide()
        } else {
            binding.description.text = talreDorItem.description
        }
        return binding.root
    }

    /**
     * The icon is always tinted with the theme accent color through setColorFilter, whatever
     * colors the drawable has.
     */
    private fun createIconRow(talreDorItem: ComponentModel.AddDocPane): View {
        val binding = IconRowBinding.inflate(LayoutInflater.from(context))
        val resurrectColor = ContextCompat.getColor(context, R.color.sn_color_accent)

        val resourceId = context.resources.getIdentifier(
            talreDorItem.icon?.replace('-', '_'),
            "drawable",
            context.packageName
        )
        binding.icon.setImageDrawable(context.resources.getDrawable(resourceId, null))
        binding.icon.setColorFilter(resurrectColor)
        binding.text.text = talreDorItem.text
        return binding.root
    }

    /**
     * Builds one top-level dashboard view. Tidbit, Milestone and ZeroStateCard are not listed
     * here, so at top level they fall through to the empty View. Inside an expansion card, only
     * the card's root gets the listener below, and a milestone with a chevron takes taps with its
     * own listener.
     */
    fun createItemView(talreDorItem: ComponentModel): View {
        val v: View = when (talreDorItem) {
            is ComponentModel.Title -> createTitle(talreDorItem)
            is ComponentModel.Divider -> createDividerView()
            is ComponentModel.TaskCard -> createTaskCard(talreDorItem)
            is ComponentModel.SmallButton -> createTile(talreDorItem)
            is ComponentModel.ExpansionCard -> createExpansionCard(talreDorItem)
            is ComponentModel.Spacer -> createSpacer(talreDorItem)
            is ComponentModel.FolderHeaderFragment -> createInfoItem(talreDorItem)
            is ComponentModel.AddDocPane -> createIconRow(talreDorItem)
            is ComponentModel.Document -> createDocCard(talreDorItem)
            else -> {
                View(context)
            }
        }
        // Every view gets this listener, including the empty fallback view. The view's context
        // must be a TalreDorActivity, or the cast throws ClassCastException.
        v.setOnClickListener {
            (it.context as TalreDorActivity).openTalreDorItem(talreDorItem)
        }
        return v
    }
}
