/*
 * Search field that wraps an SNUIInput and shows a popup list of views supplied by the caller
 * under it. Property setters forward to the inner input. The adapter places each supplied view
 * inside a row layout. Focus changes on the inner EditText go through applyFocus, which on blur
 * dismisses the popup and copies the typed text before the input's own focus handling runs.
 * showPopup must be called to display the list.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import app.resources2.IdRes
import app.resources2.LayoutRes

class SNUISearchDropdown @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : LinearLayout(context, attributeSet, defAttr) {
    var textWatcher: TextWatcher? = null
        set(value) {
            field = value
            // SNUIInput replaces the watcher it had, so only the latest one stays attached.
            snuiSearchText.textWatcher = field
        }
    /**
     * The getter is not overridden, so this returns the last value set or copied on blur, not live
     * typing.
     */
    var text: String = ""
        set(value) {
            field = value
            snuiSearchText.text = value
        }
    var hint: String = ""
        set(value) {
            field = value
            snuiSearchText.hint = value
        }
    var label: String = ""
        set(value) {
            field = value
            snuiSearchText.label = value
        }
    var inputType: Int = InputType.TYPE_CLASS_TEXT
        set(value) {
            field = value
            snuiSearchText.inputType = value
        }

    private lateinit var snuiSearchText: SNUIInput
    var popUpWindow: ListPopupWindow
    var adapter: DropdownAdapter

    init {
        inflate(context, LayoutRes.snuiSearchDropdown, this)
        snuiSearchText = findViewById<SNUIInput>(IdRes.snuiSearchText)!!
        popUpWindow = ListPopupWindow(context)
        popUpWindow.height = ListPopupWindow.WRAP_CONTENT
        adapter = DropdownAdapter(context, LayoutRes.snuiSearchItem, mutableListOf())
        popUpWindow.setAdapter(adapter)
        // Replaces SNUIInput's own focus listener on the same EditText, so its onFocusChanged now
        // runs only through applyFocus.
        val editText = findViewById<EditText>(IdRes.snuiInputEditText)!!
        editText.setOnFocusChangeListener { _, b ->
            applyFocus(b)
        }
    }

    /**
     * getView indexes the list handed to the adapter's constructor. ArrayAdapter keeps that same
     * list, and clear and addAll change it in place, so both stay in step.
     */
    fun setItems(items: List<View>) {
        adapter.clear()
        adapter.addAll(items)
        adapter.notifyDataSetChanged()
    }

    fun showPopup() {
        // Anchored to the inner input each time, so the list opens below it.
        popUpWindow.anchorView = snuiSearchText
        popUpWindow.show()
    }

    fun dismissPopup() {
        popUpWindow.dismiss()
    }

    fun applyFocus(hasFocus: Boolean, change: () -> Unit ={}) {
        if (!hasFocus) {
            dismissPopup()
            text = snuiSearchText.text
        }
        snuiSearchText.onFocusChanged(hasFocus)
        change()
    }

    /**
     * Replaces the listener from init. The action runs after applyFocus, whose own default action
     * does nothing.
     */
    fun setOnFocusChangeAction(change: () -> Unit) {
        val editText = findViewById<EditText>(IdRes.snuiInputEditText)!!
        editText.setOnFocusChangeListener { _, b ->
            applyFocus(b)
            change()
        }
    }

    inner class DropdownAdapter(
        context: Context,
        private val resource: Int,
        private val items: List<View>
    ) :
        ArrayAdapter<View>(context, resource, items) {
            override fun getView(position: Int, rv: View?, parent: ViewGroup): View {
                val view = rv ?: LayoutInflater.from(context).inflate(resource, null, false)
                // The row layout's root must be a LinearLayout, or this cast throws.
                val linearLayout = view as LinearLayout
                linearLayout.removeAllViews()
                // Detach the item view from its previous row before adding it here
                if (items[position].parent != null) {
                    (items[position].parent as ViewGroup).removeAllViews()
                }
                // Each row holds exactly one supplied view, so clearing the old parent removes
                // only that view.
                linearLayout.addView(items[position])
                return view
            }
        }
}
