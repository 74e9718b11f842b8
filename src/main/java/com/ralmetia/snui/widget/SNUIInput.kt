/*
 * Labelled text field whose caption moves between the hint and an uppercase label as focus
 * changes. The layout is inflated into this view. Each public setter writes straight to the inner
 * EditText or label, so the lateinit views must be bound in init before any setter runs. Defaults
 * given in the declarations do not run their setters and so are not pushed to the views. Gaining
 * focus turns the hint into the label and shows the keyboard. Losing focus turns the label back
 * into the hint and hides the keyboard, unless the input type is TYPE_NULL.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.drawing.KeyboardUtils
import res.FontRes
import app.resources2.IdRes
import app.resources2.LayoutRes
import res.StyleableRes
import java.util.Locale

class SNUIInput @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : LinearLayout(context, attributeSet, defAttr) {
    var textWatcher: TextWatcher? = null
        set(value) {
            field?.let { snuiInputEditText.removeTextChangedListener(it) }
            field = value
            // Replaces the watcher set earlier; null only detaches it.
            value?.let { snuiInputEditText.addTextChangedListener(it) }
        }
    /**
     * Reads come from the EditText, so the stored field is only written. Example: hint "Name",
     * label "", text = "Bob" gives a shown label of "NAME".
     */
    var text: String = ""
        get() = snuiInputEditText.text.toString()
        set(value) {
            field = value
            snuiInputEditText.setText(value)
            if (label.isBlank() && !value.isBlank()) {
                label = hint
            }
        }
    /**
     * A non-blank hint clears the label, so the two are not shown at once.
     */
    var hint: String = ""
        set(value) {
            field = value
            snuiInputEditText.hint = value
            if (!value.isBlank()) {
                label = ""
            }
        }
    var label: String = ""
        set(value) {
            field = value
            // Uppercased with the default locale for display only; the field keeps the original
            // case.
            snuiInputLabel.text = value.uppercase(Locale.getDefault())
        }
    var inputType: Int = InputType.TYPE_CLASS_TEXT
        set(value) {
            field = value
            snuiInputEditText.inputType = value
        }

    var typeface: Int = FontRes.defaultFont
        set(value) {
            field = value
            snuiInputEditText.typeface = ResourcesCompat.getFont(context, value)
        }
    var textSize: Float = 16f
        set(value) {
            field = value
            // The size is taken in pixels, matching getDimension in init.
            snuiInputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    private lateinit var snuiInputEditText: EditText
    private lateinit var snuiInputLabel: TextView

    init {
        inflate(context, LayoutRes.snuiInput, this)
        snuiInputEditText = findViewById<EditText>(IdRes.snuiInputEditText)!!
        snuiInputLabel = findViewById<TextView>(IdRes.snuiInputLabel)!!
        if (attributeSet != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attributeSet,
                StyleableRes.snuiInput,
                0, 0
            )
            // Order matters. With hint "Email" and text "x", the hint first clears the label and
            // then the text copies the hint into it. A label attribute, read next, overrides both.
            typedArray.getString(StyleableRes.hint)?.let { hint = it }
            typedArray.getString(StyleableRes.text)?.let { text = it }
            typedArray.getString(StyleableRes.label)?.let { label = it }
            // -1 marks an absent attribute, so the layout's typeface stays.
            typedArray.getResourceId(StyleableRes.typeface, -1).let {
                if (it != -1) {
                    typeface = it
                }
            }
            typedArray.getDimension(StyleableRes.textSize, -1f).let {
                if (it != -1f) {
                    textSize = it
                }
            }
            inputType = typedArray.getInteger(StyleableRes.inputType, InputType.TYPE_CLASS_TEXT)
            // Runs after inputType so a non-editable field can switch to TYPE_NULL while the
            // inputType property keeps the real type.
            setEditable(typedArray.getBoolean(StyleableRes.editable, true))
            typedArray.recycle()
        }
        snuiInputEditText.setTextIsSelectable(true)
        snuiInputEditText.setOnFocusChangeListener { _, hasFocus ->
            onFocusChanged(hasFocus)
        }
    }

    fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // The hint is moved to the label before the hint is cleared; in the other order the
            // hint text would be lost.
            label = if (!hint.isBlank()) hint else label
            hint = ""
            if (snuiInputEditText.inputType != InputType.TYPE_NULL) {
                KeyboardUtils.showKeyboard(snuiInputEditText)
            }
        } else {
            snuiInputEditText.clearFocus()
            if (snuiInputEditText.inputType != InputType.TYPE_NULL) {
                KeyboardUtils.hideKeyboard(snuiInputEditText)
            }
            hint = label
            // Re-setting non-empty text copies the restored hint back into the label. So a filled
            // field keeps label "EMAIL", while an empty one shows only the hint.
            if (!snuiInputEditText.text.isBlank()) {
                text = snuiInputEditText.text.toString()
            } else {
                snuiInputEditText.text.clear()
            }
        }
    }

    /**
     * Changes only the EditText; a later inputType assignment makes the field editable again.
     */
    fun setEditable(editable: Boolean) {
        snuiInputEditText.inputType = if (editable) {
            inputType
        } else {
            InputType.TYPE_NULL
        }
    }
}
