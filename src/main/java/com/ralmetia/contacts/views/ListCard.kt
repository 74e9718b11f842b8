/*
 * Provides a CardView that inflates a list layout and fills it with one view per ViewFactory item.
 * When a divider height is set, it places a coloured divider between neighbouring items. Divider
 * colour and height are read from the ListCard styleable attributes in init, before any list can
 * be assigned.
 */
package com.ralmetia.contacts.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import app.binding.ListLayoutBinding
import app.drawing.hide
import contacts.ViewFactory
import com.ralmetia.loans.client.AppResources.R
import common.R as CommonR
import kotlin.math.roundToInt

class ListCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {

  lateinit var binding: ListLayoutBinding

  var dividerColor: Int =
    ResourcesCompat.getColor(resources, R.color.sn_color_primary_10, null)
  var dividerHeight: Float = 0f

  init {
    if (attrs != null) {
      val a = context.theme.obtainStyledAttributes(
        attrs,
        CommonR.styleable.ListCard,
        0,
        0
      )
      // Index 0 of the styleable holds the divider colour, with the same fallback as the field
      // default.
      dividerColor = a.getColor(
        0,
        ResourcesCompat.getColor(resources, R.color.sn_color_primary_10, null)
      )
      // Index 1 holds the divider height; the default of 0 turns dividers off in the list setter.
      dividerHeight = a.getDimension(
        1,
        0f
      )
      a.recycle()
    }

    inflate(context, R.layout.list_card_layout, this)
    binding = ListLayoutBinding.bind(this)
  }

  private fun createDivider(): View {
    val divider = View(context)
    divider.background = ColorDrawable(dividerColor)
    // The height is rounded to whole pixels, so 1.5 becomes 2.
    divider.layoutParams = LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      dividerHeight.roundToInt()
    )
    return divider
  }

  private var items: List<ViewFactory> = emptyList()

  /**
   * Each assignment hides the loading bar, clears the layout and rebuilds it. Three items with a
   * positive height give five children (item, divider, item, divider, item), and an empty list
   * leaves the layout empty.
   */
  var list: List<ViewFactory>
    get() = items
    set(value) {
      items = value
      binding.loadingBar.hide()
      binding.listLayout.removeAllViews()
      value.forEachIndexed { i, v ->
        binding.listLayout.addView(v.createView(context))
        if (dividerHeight > 0f && i != value.lastIndex) {
          binding.listLayout.addView(createDivider())
        }
      }
    }
}
