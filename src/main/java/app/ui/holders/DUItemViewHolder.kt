/*
 * Fills one recycled list row from a DuItem, and the item's concrete subtype decides how the row
 * looks. bind first checks the type and sets margins: attributes and messages sit flat with 16dp
 * side margins, and every other item is styled as a raised card with 8dp side margins. It then
 * writes labels and values into a generated view binding, or casts itemView to a widget type, so
 * each subtype depends on being bound to a view whose layout matches it. List-like items rebuild
 * their child rows on every bind and put a thin divider between neighbouring entries, never after
 * the last one.
 */
package app.ui.holders

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.View.inflate
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import app.binding.DuAssessmentBinding
import app.binding.DuSpecialCodeBinding
import app.binding.DuSpecialCodesBinding
import app.binding.KeyValueRowBinding
import app.binding.LargeValueBinding
import app.binding.ListBinding
import app.binding.MessageBadgeBinding
import app.binding.SectionHeaderBinding
import app.binding.TitleValueBinding
import app.drawing.bottomMargin
import app.drawing.endMargin
import app.drawing.hide
import app.drawing.setElevationDp
import app.drawing.setImageResourceById
import app.drawing.show
import app.drawing.startMargin
import app.drawing.topMargin
import app.drawing.verticalMargin
import aus.AusUiHelper
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.snui.widget.SNUIInput
import du.messages.DuItem
import du.messages.DuMessage

internal class DUItemViewHolder constructor(view: View) : BaseViewHolder(view) {
    override fun bind(data: Any) {
        // Any argument that is not a DuItem throws IllegalArgumentException with this message;
        // passing the check also smart-casts data to DuItem for the branches below.
        require(data is DuItem) { "DUItemViewHolder only binds DUItem" }
        applyFullWidthLayout()
        // Attributes and messages take the flat margins in the else branch; all other DuItems take
        // the card styling.
        if (data !is DuItem.Attribute && data !is DuMessage) {
            (itemView as? CardView)?.run {
                setElevationDp()
                startMargin = 8f.dpToPixels
                endMargin = 8f.dpToPixels
                bottomMargin = 24f.dpToPixels
            }
        } else {
            itemView.run {
                startMargin = 16f.dpToPixels
                endMargin = 16f.dpToPixels
                bottomMargin = 12f.dpToPixels
            }
        }
        // A DuItem that matches no branch keeps only the margins set above.
        when (data) {
            is DuItem.Attribute.CategoryItem -> (itemView as? SNUIInput)?.run {
                label = data.label.localizeText()
                text = data.value.localizeText()
                setEditable(false)
            }
            is DuItem.Attribute.SummaryTotal -> (itemView as? SNUIInput)?.run {
                label = data.label.localizeText()
                text = data.value.localizeText()
                typeface = R.font.barlow_condensed_bold
                textSize = 34f.dpToPixelsFloat
                setEditable(false)
            }
            is DuItem.Attribute.CategoryTotal -> TitleValueBinding.bind(itemView).run {
                titleText.text = data.label.localizeText()
                valueText.text = data.value.localizeText()
            }
            is DuItem.Recommendation -> DuAssessmentBinding.bind(itemView).run {
                // Only APPROVE_ELIGIBLE passes eligible = true; the other three decisions share
                // the non-eligible graphic.
                AusUiHelper.setFindingsGraphic(
                    findingsGraphic,
                    itemView.context,
                    eligible = data.decision == DuItem.Recommendation.Decision.APPROVE_ELIGIBLE
                )
                // first() and last() throw NoSuchElementException on an empty list, so leftItems
                // and rightItems must each hold at least one entry. The approve decisions also
                // fill the second row and show extraRow; the other two decisions hide it.
                when (data.decision) {
                    DuItem.Recommendation.Decision.APPROVE_ELIGIBLE, DuItem.Recommendation.Decision.APPROVE_INELIGIBLE -> {
                        leftFirstText.text = data.leftItems.first().localizeText()
                        leftSecondText.text = data.rightItems.first().localizeText()
                        rightFirstText.text = data.leftItems.last().localizeText()
                        rightSecondText.text = data.rightItems.last().localizeText()
                        extraRow.show()
                    }
                    DuItem.Recommendation.Decision.REFER_WITH_CAUTION, DuItem.Recommendation.Decision.OUT_OF_SCOPE -> {
                        leftFirstText.text = data.leftItems.first().localizeText()
                        leftSecondText.text = data.rightItems.first().localizeText()
                        extraRow.hide()
                    }
                }

                // Applied after the decision branches, so every decision gets the same 16dp gap
                // above the container.
                container.topMargin = 16f.dpToPixels
            }
            is DuMessage -> MessageBadgeBinding.bind(itemView).run {
                // The fields are filled only when the bound layout has a message container;
                // otherwise the views are left untouched.
                if (messageContainer != null) {
                    // The badge is hidden first and shown again only for a non-null badge, so a
                    // recycled row cannot keep the previous message's badge.
                    messageBadge.hide()
                    data.badge?.let {
                        messageBadge.show()
                        messageBadge.setImageResourceById(it.badge)
                    }
                    messageNumText.text = data.messageNum.toString()
                    messageText.text = data.text
                }

            }
            is DuItem.AmountTable -> ListBinding.bind(itemView).run {
                // Rows are cleared on each bind; without this, a reused holder would add the new
                // rows after the old ones.
                itemsContainer.removeAllViews()
                // Each map in items is one group, and each of its entries becomes one key/value
                // row. Groups are separated by dividers.
                data.items.forEachIndexed { index, item ->
                    item.forEach { (key, value) ->
                        inflate(
                            itemsContainer.context,
                            R.layout.du_generic_list_item,
                            null
                        ).run {
                            KeyValueRowBinding.bind(this).run {
                                // Resolves to the inflated row view; the binding has no layoutParams.
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                keyText.text = key
                                valueText.text = value
                            }
                            // The row is inflated with a null root, so the layout params set above
                            // are what the container uses.
                            itemsContainer.addView(this)
                        }
                    }
                    // Dividers go only between groups. With 3 groups lastIndex is 2, so dividers
                    // follow indexes 0 and 1, which gives 2 dividers.
                    if (index != data.items.lastIndex) {
                        itemsContainer.addView(
                            View(itemsContainer.context).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    1f.dpToPixels
                                )
                                // Unlike the dividers in the other list items, this one has 8dp of
                                // vertical margin to space the groups apart.
                                verticalMargin = 8f.dpToPixels
                                background = ColorDrawable(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        R.color.sn_color_primary_25,
                                        null
                                    )
                                )
                            }
                        )
                    }
                }

            }
            is DuItem.RiskFactors -> (itemView as? LinearLayout)?.run {
                // Clearing before adding keeps a recycled layout from showing the previous item's
                // risk factors. The orientation is forced to vertical so the bullets stack.
                removeAllViews()
                orientation = LinearLayout.VERTICAL
                data.items.forEach { item ->
                    addView(
                        TextView(context).apply {
                            // TextView.setTextSize(float) reads the value as scaled pixels (sp),
                            // not dp.
                            textSize = 16f
                            setTextColor(Color.BLACK)
                            typeface = ResourcesCompat.getFont(context, R.font.barlow_medium)
                            // Each entry is shown after a bullet character and spaces, and is
                            // indented 56dp from the start.
                            text = "\u2022    $item"
                            startMargin = 56f.dpToPixels
                        }
                    )
                }
            }
            is DuItem.CategoryPairs -> DuSpecialCodesBinding.bind(itemView).run {
                // Rows are rebuilt from the map's entries in the map's own iteration order, one
                // code row per entry.
                specialCodesRows.removeAllViews()
                data.pairs.entries.forEachIndexed { index, (key, value) ->
                    specialCodesRows.addView(
                        inflate(
                            root.context,
                            R.layout.du_special_code_row,
                            null
                        ).apply {
                            DuSpecialCodeBinding.bind(this).run {
                                code.text = key
                                codeText.text = value
                            }
                        }
                    )
                    // Same divider rule as the amount table: none after the last entry. With 4
                    // entries, dividers follow indexes 0, 1 and 2. These dividers have no vertical
                    // margin.
                    if (index != data.pairs.entries.size - 1) {
                        specialCodesRows.addView(
                            View(root.context).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    1f.dpToPixels
                                )
                                background = ColorDrawable(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        R.color.sn_color_primary_25,
                                        null
                                    )
                                )
                            }
                        )
                    }
                }
            }
            is DuItem.TextPair -> SectionHeaderBinding.bind(itemView).run {
                // Cleared first so a reused header does not collect rows from earlier items.
                rowsContainer.removeAllViews()
                titleText.text = data.title
                data.entries.entries.forEach { (key, value) ->
                    rowsContainer.addView(
                        inflate(root.context, R.layout.du_key_value, null).apply {
                            KeyValueRowBinding.bind(this).run {
                                // A colon is appended to each key, so the key "Income" is shown as
                                // "Income:".
                                keyText.text = "$key:"
                                valueText.text = value
                            }
                        }
                    )
                }


            }
            is DuItem.RiskEntry -> LargeValueBinding.bind(itemView).run {
                // The container is cleared so each bind shows only this item's values.
                valuesContainer.removeAllViews()
                titleText.text = data.title
                data.values.forEachIndexed { index, value ->
                    valuesContainer.addView(
                        TextView(root.context).apply {
                            typeface =
                                ResourcesCompat.getFont(context, R.font.barlow_condensed_bold)
                            // A plain float size, so it is read as 48sp.
                            textSize = 48.0f
                            setTextColor(Color.BLACK)
                            text = value
                            gravity = Gravity.CENTER
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                // With weight 1 and wrap-content width, the values share the
                                // container's free width equally.
                                weight = 1.0f
                            }
                        }
                    )
                    // A vertical 1dp by 64dp divider goes between neighbouring values. With 3
                    // values the container holds 3 texts and 2 dividers.
                    if (index != data.values.lastIndex) {
                        valuesContainer.addView(
                            View(root.context).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    1f.dpToPixels,
                                    64f.dpToPixels
                                )
                                background = ColorDrawable(
                                    ResourcesCompat.getColor(
                                        context.resources,
                                        R.color.sn_color_primary_25,
                                        null
                                    )
                                )
                            }
                        )
                    }
                }

            }

        }

    }
}
