package app.chat2

import g2.b0_2

fun filterText(
    ogTextState: b0_2,
    newTextState: b0_2,
    filterRegex: Regex = Regex("[^a-zA-Z\\d +.@]+"),
): Pair<Boolean, b0_2> {
    val text = filterRegex.replace(newTextState.h(), "")

    val isSame = text == newTextState.h()
    val isChange = text != ogTextState.h()

    // Any disallowed character rejects the whole edit and keeps the old state.
    return isChange to (if (isSame) newTextState else ogTextState)

}
