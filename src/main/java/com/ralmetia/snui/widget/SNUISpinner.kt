/*
 * A dropdown widget: tapping the header row opens a modal ListPopupWindow anchored under it, and
 * tapping again closes it. The popup rows are whole View objects passed to setItems, which the
 * inner adapter places inside inflated row containers. setSelectedView swaps the view shown in the
 * main frame and records an id. The arrow icon switches to expanded in expand and back to
 * collapsed in collapse and in the dismiss listener, so it matches the popup however it closes.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import app.resources2.DrawableResourceIds
import app.resources2.IdRes
import app.resources2.LayoutRes

class SNUISpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    var snuiSpinner: LinearLayout
    var spinnerMain: FrameLayout
    var spinnerCarrot: ImageView
    lateinit var popupWindow: ListPopupWindow
    var adapter: ItemAdapter
    /**
     * Holds the id from the last setSelectedView call and stays empty until then.
     */
    var selected: String = ""

    init {
        inflate(context, LayoutRes.snuiSpinner, this)
        snuiSpinner = findViewById<LinearLayout>(IdRes.snuiSpinner)!!
        spinnerMain = findViewById<FrameLayout>(IdRes.spinnerMain)!!
        spinnerCarrot = findViewById<ImageView>(IdRes.spinnerCarrot)!!
        // Clicks anywhere on the header row, not only on the arrow, open or close the popup.
        snuiSpinner.setOnClickListener { toggle(it) }
        popupWindow = ListPopupWindow(context)
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(context.getDrawable(DrawableResourceIds.popupBackground))
        popupWindow.isModal = true
        // Runs on every dismissal, including touches outside the modal popup, so the arrow resets
        // even when collapse is not called.
        popupWindow.setOnDismissListener { onPopupDismissed(context) }
        // ArrayAdapter keeps this fresh ArrayList as its backing store, so setItems changes the
        // same list that getView reads by position.
        adapter = ItemAdapter(context, LayoutRes.spinnerItem, ArrayList())
        popupWindow.setAdapter(adapter)
    }

    private fun setView(view: View) {
        // The frame shows only the current selection, so the previous view is removed first.
        spinnerMain.removeAllViews()
        spinnerMain.addView(view)
    }

    private fun toggle(view: View) {
        if (popupWindow.isShowing) {
            collapse()
        } else {
            expand()
        }
    }

    fun collapse() {
        spinnerCarrot.setImageDrawable(context.getDrawable(DrawableResourceIds.carrotCollapsed))
        popupWindow.dismiss()
    }

    fun setSelectedView(view: View, id: String) {
        setView(view)
        selected = id
    }

    fun expand() {
        spinnerCarrot.setImageDrawable(context.getDrawable(DrawableResourceIds.carrotExpanded))
        // The anchor and offset are set before each show, which places the list 8 pixels below the
        // header row.
        popupWindow.anchorView = snuiSpinner
        popupWindow.verticalOffset = 8
        popupWindow.show()
    }

    fun setItems(views: List<View>) {
        // Replaces every row with the given View objects, which the adapter uses as they are.
        adapter.clear()
        adapter.addAll(views)
        adapter.notifyDataSetChanged()
    }

    private fun onPopupDismissed(context: Context) {
        spinnerCarrot.setImageDrawable(context.getDrawable(DrawableResourceIds.carrotCollapsed))
    }

    inner class ItemAdapter(context: Context, private val layoutResId: Int, private val items: List<View>) :
        ArrayAdapter<View>(context, layoutResId, items) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row still holds its old child, so it is emptied before the new item is
            // added.
            val view = convertView ?: LayoutInflater.from(context).inflate(layoutResId, null, false)
            val layout = view as LinearLayout
            layout.removeAllViews()
            // A view can only have one parent, so detach it before adding it here
            if(items[position].parent != null) (items[position].parent as ViewGroup).removeAllViews()
            layout.addView(items[position])
            return layout
        }
    }
}
