/*
 * Builds Android views for the DocumentListItem list produced by the mapper. createView dispatches
 * on the item subtype to a private builder. Each builder inflates a view binding, applies the
 * shared spacing margins, fills in text and drawables, and returns the root view. Drawable names
 * from the data have hyphens replaced by underscores and are then looked up as drawable resources
 * in the app package. Clicks on a built view, and on each card inside a slider, pass the tapped
 * item to the host activity's openDocumentItem.
 */
package app.valvorio

import app.valvorio.models.DocumentListItem
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.binding.DashboardTitleBinding
import app.binding.DocumentCardItemBinding
import app.binding.DocumentFolderCardBinding
import app.binding.ValvoRioCardSliderBinding
import app.binding.HeroBannerBinding
import app.binding.SmallButtonBinding
import app.binding.SmallButtonSecondaryBinding
import app.binding.SmallTileBinding
import app.binding.ZeroStateBinding
import app.drawing.DimensionUtils
import app.drawing.hide
import app.drawing.setMarginBottom
import app.drawing.setMarginEnd
import app.drawing.setMarginStart
import app.drawing.setMarginTop
import app.drawing.setTextOrEmpty
import app.drawing.show
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.borrower.valvoRio.views.ValvoRioDocCard
import com.ralmetia.loans.client.AppResources.R

/**
 * Turns each DocumentListItem into a view. Click handlers cast the context to
 * ValvoRioActivity, so the factory must be built with that activity.
 */
class ValvoRioViewFactory(private val context: Context) {
    /**
     * Read once at construction and truncated to whole pixels. It is used as the top, end and
     * bottom margin of titles and buttons.
     */
    private val spacing = context.resources.getDimension(R.dimen.element_spacing_small).toInt()

    private fun buildTitle(valvoRioItem: DocumentListItem.TitleItem): View {
        val binding = DashboardTitleBinding.inflate(LayoutInflater.from(context))

        binding.root.setMarginTop(spacing)
        binding.root.setMarginEnd(spacing)
        binding.root.setMarginBottom(spacing)
        binding.titleMain.text = valvoRioItem.title

        // A null or unknown heading level falls through to Title1, the same style as "sn-title-1".
        val style =
            when (valvoRioItem.headingLevel) {
                "sn-title-3" -> R.style.SNUI_Text_Title3_SemiBold
                "sn-title-2" -> R.style.SNUI_Text_Title2
                "sn-title-1" -> R.style.SNUI_Text_Title1
                else -> R.style.SNUI_Text_Title1
            }
        binding.titleMain.setTextAppearance(style)
        // The count takes the same style as the title, so " (3)" matches the title's size.
        binding.titleCount.setTextAppearance(style)

        // A count of 0, the mapper's default for null, leaves titleCount untouched. For example,
        // count 3 shows " (3)" in countColor.
        if (valvoRioItem.count > 0) {
            binding.titleCount.text = " (${valvoRioItem.count})"
            binding.titleCount.setTextColor(Color.parseColor(valvoRioItem.countColor))
        }
        return binding.root
    }

    private fun buildButton(valvoRioItem: DocumentListItem.ButtonItem): View {
        val background: ViewGroup =
            when {
                valvoRioItem.inCard && valvoRioItem.style == "secondary" -> {
                    val binding = SmallButtonSecondaryBinding.inflate(LayoutInflater.from(context))
                    binding.root.elevation = DimensionUtils.toPixels(2f, context.resources)
                    binding.root.setMarginTop(spacing)
                    binding.root.setMarginEnd(spacing)
                    binding.root.setMarginBottom(spacing)

                    binding.smallButtonText.text = valvoRioItem.title
                    binding.root.setBackgroundColor(Color.parseColor(valvoRioItem.cardColor))
                    binding.root
                }

                !valvoRioItem.inCard -> {
                    val binding = SmallTileBinding.inflate(LayoutInflater.from(context))
                    binding.root.setMarginTop(spacing)
                    binding.root.setMarginEnd(spacing)
                    binding.root.setMarginBottom(spacing)
                    // A null title is shown as empty text.
                    binding.text.setTextOrEmpty(valvoRioItem.title ?: "")
                    if (valvoRioItem.icon != null) {
                        // For example, an icon named "file-text" is looked up as the drawable
                        // "file_text".
                        val resId = context.resources.getIdentifier(valvoRioItem.icon?.replace('-', '_'), "drawable", context.packageName)
                        binding.icon.setImageDrawable(context.resources.getDrawable(resId, null))
                    } else {
                        binding.icon.hide()
                    }
                    binding.root
                }

                else -> {
                    val binding = SmallButtonBinding.inflate(LayoutInflater.from(context))
                    binding.root.elevation = DimensionUtils.toPixels(2f, context.resources)
                    binding.root.setMarginTop(spacing)
                    binding.root.setMarginEnd(spacing)
                    binding.root.setMarginBottom(spacing)
                    binding.text.text = valvoRioItem.title
                    val resId = context.resources.getIdentifier(valvoRioItem.icon?.replace('-', '_'), "drawable", context.packageName)
                    // apply returns the drawable itself, so the accent tint is set before it is
                    // handed to the image view.
                    binding.icon.setImageDrawable(context.resources.getDrawable(resId, null).apply {
                        this.setTint(context.resources.getColor(R.color.sn_color_accent, null))
                    })
                    // The action icon is only set and shown when one is given; otherwise the view
                    // keeps its layout default.
                    if (valvoRioItem.actionIcon != null) {
                        val resId = context.resources.getIdentifier(valvoRioItem.actionIcon?.replace('-', '_'), "drawable", context.packageName)
                        binding.actionIcon.setImageDrawable(context.resources.getDrawable(resId, null))
                        binding.actionIcon.show()
                    }
                    binding.root
                }
            }
        return background
    }

    private fun buildSpacer(valvoRioItem: DocumentListItem.SpacerItem): View {
        return View(context).apply {
            // space is scaled by the screen density. For example, space 8 at density 2.0 gives a
            // minimum height of 16 px.
            this.minimumHeight = (valvoRioItem.space * resources.displayMetrics.density).toInt()
        }
    }

    private fun buildImageCard(valvoRioItem: DocumentListItem.ImageCard): View {
        // The drawable is resolved before the branch because all three layouts show the same
        // image.
        val resId = context.resources.getIdentifier(valvoRioItem.image?.replace('-', '_'), "drawable", context.packageName)
        val icon = context.resources.getDrawable(resId, null)
        val result: View

        // wrapInCard is checked first, so an item with both flags true gets the zero-state layout,
        // not the hero banner.
        when {
            valvoRioItem.wrapInCard -> {
                val binding = ZeroStateBinding.inflate(LayoutInflater.from(context))
                binding.zeroStateImage.setImageDrawable(icon)
                binding.zeroStateTitle.text = valvoRioItem.title
                binding.zeroStateSubtitle.text = valvoRioItem.subtitle
                result = binding.root
            }
            valvoRioItem.fullScreen -> {
                val binding = HeroBannerBinding.inflate(LayoutInflater.from(context))
                binding.image.setImageDrawable(icon)
                binding.title.text = valvoRioItem.title
                binding.subtitle.text = valvoRioItem.subtitle
                result = binding.root
            }
            else -> {
                val binding = DocumentFolderCardBinding.inflate(LayoutInflater.from(context))
                binding.image.setImageDrawable(icon)
                binding.title.text = valvoRioItem.title
                binding.subtitle.text = valvoRioItem.subtitle
                result = binding.root
            }
        }
        return result
    }

    private fun buildDocCard(valvoRioItem: DocumentListItem.DocCard): View {
        // All binding of the doc card is handed to ValvoRioDocCard.setUpData.
        return ValvoRioDocCard(context).apply {
            this.setUpData(valvoRioItem)
        }
    }

    /**
     * cards may be empty (the mapper turns a null card list into an empty slider): a slider with
     * no children has no last card to widen.
     */
    private fun buildCardSlider(valvoRioItem: DocumentListItem.CardSlider): View {
        val binding = ValvoRioCardSliderBinding.inflate(LayoutInflater.from(context))
        valvoRioItem.cards.forEach { item ->
            val view = buildCardItemView(item).apply {
                // childCount is read before this card is added, so only the first card gets the
                // larger top margin.
                if (binding.cardSlider.childCount == 0) setMarginTop(this.resources.getDimension(R.dimen.element_spacing_medium_large).toInt())
                this.elevation = DimensionUtils.toPixels(3f, this.resources)
                // Every card gets the small start and end margin, giving the gap between
                // neighbouring cards.
                this.setMarginStart(this.resources.getDimension(R.dimen.element_spacing_small).toInt())
                this.setMarginEnd(this.resources.getDimension(R.dimen.element_spacing_small).toInt())
            }
            binding.cardSlider.addView(view)
        }
        // Replaces the last card's small end margin with the larger one. This runs after the loop
        // so that only the final child is changed.
        binding.cardSlider.children.lastOrNull()?.setMarginEnd(context.resources.getDimension(R.dimen.element_spacing_medium_large).toInt())
        return binding.root
    }

    private fun buildCardItemView(valvoRioItem: DocumentListItem.CardItem): View {
        val binding = DocumentCardItemBinding.inflate(LayoutInflater.from(context))
        val resId = context.resources.getIdentifier(valvoRioItem.image?.replace('-', '_'), "drawable", context.packageName)
        val icon = context.resources.getDrawable(resId, null)
        binding.image.setImageDrawable(icon)
        binding.title.text = valvoRioItem.title
        binding.subtitle.text = valvoRioItem.subtitle
        // Each card opens its own CardItem, not the enclosing CardSlider.
        binding.root.setOnClickListener {
            onCardItemClick(this, valvoRioItem, it)
        }
        return binding.root
    }

    /**
     * The cast uses the factory's constructor context, not the clicked view's context.
     */
    private fun onCardItemClick(viewFactory: ValvoRioViewFactory, valvoRioItem: DocumentListItem.CardItem, clickedView: View) {
        (viewFactory.context as ValvoRioActivity).openDocumentItem(valvoRioItem)
    }

    /**
     * Entry point for callers. A subtype with no builder gets a blank View, which still receives
     * the click listener below.
     */
    fun createView(valvoRioItem: DocumentListItem): View {
        val _view = when (valvoRioItem) {
            is DocumentListItem.TitleItem -> buildTitle(valvoRioItem)
            is DocumentListItem.ButtonItem -> buildButton(valvoRioItem)
            is DocumentListItem.SpacerItem -> buildSpacer(valvoRioItem)
            is DocumentListItem.ImageCard -> buildImageCard(valvoRioItem)
            is DocumentListItem.DocCard -> buildDocCard(valvoRioItem)
            is DocumentListItem.CardSlider -> buildCardSlider(valvoRioItem)
            else -> View(context)
        }
        // Every built view opens its own item when clicked. For a slider, a tap on the root sends
        // the whole CardSlider, while a tap on a card is taken by that card's own listener and
        // sends the CardItem.
        _view.setOnClickListener {
            onViewItemClick(_view, valvoRioItem, it)
        }
        return _view
    }

    /**
     * target.context must be a ValvoRioActivity; any other context makes this cast throw
     * ClassCastException.
     */
    private fun onViewItemClick(target: View, valvoRioItem: DocumentListItem, clickedView: View) {
        (target.context as ValvoRioActivity).openDocumentItem(valvoRioItem)
    }
}
