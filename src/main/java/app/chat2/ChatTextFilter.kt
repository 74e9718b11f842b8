/*
 * Accepts an edit only if filterRegex would remove nothing, otherwise keeps the old value. The
 * Boolean is true only for an accepted edit whose text actually changed.
 */
package app.chat2

import androidx.compose.ui.text.input.TextFieldValue

fun filterText(
    ogTextState: TextFieldValue,
    newTextState: TextFieldValue,
    filterRegex: Regex = Regex("[^a-zA-Z\\d +.@]+"),
): Pair<Boolean, TextFieldValue> {
    val text = filterRegex.replace(newTextState.text, "")

    val isSame = text == newTextState.text
    val isChange = isSame && text != ogTextState.text

    return isChange to (if (isSame) newTextState else ogTextState)

}
