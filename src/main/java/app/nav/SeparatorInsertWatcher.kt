/*
 * Appends separator to the end whenever the text length reaches one of indices; with indices [2,
 * 5] and '/', typing "12" becomes "12/".
 */
package app.nav

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

@Suppress("unused")
class SeparatorInsertWatcher(
    private val editText: EditText,
    private val separator: Char,
    private val indices: List<Int>
) : TextWatcher {

    /**
     * Set by beforeTextChanged when the text ends in the separator, so deleting the '/' from "12/"
     * leaves "12" instead of the separator being added again.
     */
    private var skipNext = false
    /**
     * Blocks the nested callback that setText triggers; that nested call takes the else branch and
     * clears skipNext.
     */
    private var editing = false

    override fun afterTextChanged(editable: Editable) {
        if (!editing && !skipNext) {
            editing = true
            val textLength = editable.toString().length
            if (indices.contains(textLength)) {
                editText.setText("${editText.text}$separator")
                editText.setSelection(editText.text?.length ?: 0)
            }
            editing = false
        } else {
            skipNext = false
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        if (charSequence.isNotEmpty() && charSequence[charSequence.length - 1] == separator) {
            skipNext = true
        }
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // ignore
    }
}
