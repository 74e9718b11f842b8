/*
 * Displays phone input formatted as the user types, using libphonenumber's as-you-type formatter
 * for the given country, and tells Compose how cursor offsets move between the raw and formatted
 * text. filter calls transform, which replays every non-separator character into the shared
 * formatter. It then builds two index tables from the formatted result, and
 * TransformedOffsetMapping answers offset queries from them. The formatter keeps state inside this
 * instance and is cleared at the start of each transform.
 */
package format.util

import android.content.Context
import android.telephony.PhoneNumberUtils.isNonSeparator
import android.text.Selection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

class PhoneNumberTransformation(countryCode: String = Locale.getDefault().country,
                                context: Context
) : VisualTransformation {

    private val formatter = PhoneNumberUtil.createInstance(context).getAsYouTypeFormatter(countryCode)

    override fun filter(text: AnnotatedString): TransformedText {

        // The selection end chosen here decides which character is fed with
        // inputDigitAndRememberPosition; if it comes back as -1, no index matches and every
        // character goes through inputDigit.
        val transformation = transform(text, Selection.getSelectionEnd(text))

        val formatted = transformation.formatted ?: ""

        val newText = AnnotatedString(
            text = formatted
        )

        val mapping = TransformedOffsetMapping(transformation)
        return TransformedText(newText, mapping)
    }

    private fun transform(text: CharSequence, selectionIndex: Int): Transformation {
        // The formatter accumulates input, so it is reset and the whole text replayed on each
        // call; without this, characters would be appended to the previous result.
        formatter.clear()
        // Index of the character just before the cursor; for example, selection end 2 gives 1.
        val actualCursorPosition = selectionIndex - 1

        var lastNonSeparator = '\u0000'
        var formatted: String? = null
        var hasCursor = false
        // Each non-separator is held and fed only when the next one arrives, so a cursor flag set
        // at its index can still reach it. With '123' and cursor 2, '1' is fed plainly when '2'
        // arrives, index 1 sets hasCursor, and '2' is fed with remember when '3' arrives.
        text.forEachIndexed { index, char ->

            if (isNonSeparator(char)) {
                if (lastNonSeparator != '\u0000') {
                    formatted = formatLastNonSeparator(lastNonSeparator, hasCursor)
                    hasCursor = false
                }

                lastNonSeparator = char
            }

            if (index == actualCursorPosition) {
                hasCursor = true
            }
        }

        // Feeds the last held character, whose return is the full formatted text; formatted stays
        // null when no non-separators were seen.
        if (lastNonSeparator != '\u0000') {
            formatted = formatLastNonSeparator(lastNonSeparator, hasCursor)
        }

        // manage index map
        val originalToTransformed = mutableListOf<Int>()
        val transformedToOriginal = mutableListOf<Int>()

        // originalToTransformed gets the output position of each non-separator, and
        // transformedToOriginal gets, for each output position, the count of non-separators before
        // it. For '12-3' these are [0,1,3] and [0,1,1,2].
        formatted.takeIf { it != null }?.let { nonNull ->
            var specialCharsCount = 0
            nonNull.forEachIndexed { index, char ->
                if (!isNonSeparator(char)) {
                    specialCharsCount++
                } else {
                    originalToTransformed.add(index)
                }
                transformedToOriginal.add(index - specialCharsCount)
            }
        }

        // One-past-the-end entries let an offset at the very end resolve: '12-3' ends as [0,1,3,4]
        // and [0,1,1,2,3], and empty output gives [0] in both.
        originalToTransformed.add(
            originalToTransformed.lastOrNull()?.plus(1) ?: 0
        )

        transformedToOriginal.add(
            transformedToOriginal.lastOrNull()?.plus(1) ?: 0
        )

        return Transformation(
            formatted,
            originalToTransformed,
            transformedToOriginal
        )
    }

    /**
     * Returns the formatter's whole formatted string so far; the remember variant also has it
     * track where this character lands.
     */
    private fun formatLastNonSeparator(char: Char, hasCursor: Boolean): String? {
        return if (hasCursor) {
            formatter.inputDigitAndRememberPosition(char)
        } else {
            formatter.inputDigit(char)
        }
    }

    private data class Transformation(
        val formatted: String?,
        val originalToTransformed: List<Int>,
        val transformedToOriginal: List<Int>
    )

    private class TransformedOffsetMapping(private val transformation: Transformation) : OffsetMapping {
        /**
         * Offsets beyond the table are clamped to its final one-past-the-end entry.
         */
        override fun originalToTransformed(offset: Int): Int =
            transformation.originalToTransformed[offset.coerceAtMost(transformation.originalToTransformed.lastIndex)]

        override fun transformedToOriginal(offset: Int): Int =
            transformation.transformedToOriginal[offset]
    }
}
