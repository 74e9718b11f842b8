package res

import com.ralmetia.loans.client.R

/** The SNUIInput styleable: its attribute array and the index of each attribute. */
object StyleableRes {
    val snuiInput: IntArray get() = R.styleable.snuiInput
    val hint: Int get() = R.styleable.snuiInput_hint
    val text: Int get() = R.styleable.snuiInput_text
    val label: Int get() = R.styleable.snuiInput_label
    val typeface: Int get() = R.styleable.snuiInput_typeface
    val textSize: Int get() = R.styleable.snuiInput_textSize
    val inputType: Int get() = R.styleable.snuiInput_inputType
    val editable: Int get() = R.styleable.snuiInput_editable
}
