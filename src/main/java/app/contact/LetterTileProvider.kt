package app.contact

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import app.loan2.FabHelper
import com.ralmetia.loans.client.AppResources.R

/**
 * Provides letter tiles
 */
class LetterTileProvider(private val context: Context, private val themeOnly: Boolean = false) {
    private val textPaint: TextPaint
    private val canvas: Canvas
    /**
     * The canvas, paint and char buffers are reused by every call, so one instance must not draw
     * from two threads at once.
     */
    private val singleChar = CharArray(1)
    private val doubleChars = CharArray(2)
    private val fontSize: Int
    private val textBounds: Rect

    init {
        // Initialize text paint object
        textBounds = Rect()
        canvas = Canvas()
        textPaint = TextPaint()
        textPaint.typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        textPaint.color = Color.WHITE
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true

        val res = context.getResources()
        fontSize = res.getDimensionPixelSize(R.dimen.tile_letter_font_size)
    }

    /**
     * @return a new {@link Bitmap} of the provided `displayName` and `key` and with
     * the provided `width` and `height`.
     */
    fun createLetterTile(displayName: String, key: String, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // An empty displayName throws here.
        var firstChar = displayName[0]
        var secondChar: Char? = null
        if (displayName.contains(" ") && displayName.split(" ").size > 1) {
            firstChar = displayName[0]
            // The second word's first char. "Ann  Lee" splits into "Ann", "", "Lee", so this is
            // null and only one letter is drawn.
            secondChar = displayName.split(" ")[1].firstOrNull()
        }
        canvas.setBitmap(bitmap)

        canvas.drawColor(pickColor(key))
        if (isAlphanumeric(firstChar) && isAlphanumeric(secondChar)) {
            // If it's a valid alphabet letter draw the letter onto the canvas
            doubleChars[0] = Character.toUpperCase(firstChar)
            doubleChars[1] = Character.toUpperCase(secondChar!!)
            // Two letters use half the font size so they fit the tile.
            textPaint.textSize = fontSize.toFloat() / 2
            textPaint.getTextBounds(doubleChars, 0, 2, textBounds)

            // Draw the letter in the center of the tile
            canvas.drawText(
                doubleChars, 0, 2, (0 + width / 2).toFloat(),
                (0 + height / 2 + (textBounds.bottom - textBounds.top) / 2).toFloat(), textPaint
            )
        } else if (isAlphanumeric(firstChar)) {
            // If it's a valid alphabet letter draw the letter onto the canvas
            singleChar[0] = Character.toUpperCase(firstChar)
            textPaint.textSize = fontSize.toFloat()
            textPaint.getTextBounds(singleChar, 0, 1, textBounds)

            // Draw the letter in the center of the tile
            canvas.drawText(
                singleChar, 0, 1, (0 + width / 2).toFloat(),
                (0 + height / 2 + (textBounds.bottom - textBounds.top) / 2).toFloat(), textPaint
            )
        }
        return bitmap
    }

    /**
     * @return a color based on the provided identifying `key`.
     */
    private fun pickColor(key: String): Int {
        // With themeOnly, every tile gets the theme colour regardless of key.
        if (themeOnly) return FabHelper.resolveColor(context, R.color.theme_color)
        // String.hashCode() is not supposed to change across java versions, so
        // this should guarantee the same key always maps to the same color
        val color = Math.abs(key.hashCode()) % COLOR_COUNT
        val array: TypedArray = context.getResources().obtainTypedArray(R.array.letter_tile_colors)
        return try {
            array.getColor(color, Color.BLACK)
        } finally {
            // The colour is read before recycling because the array must not be used after
            // recycle.
            array.recycle()
        }
    }

    companion object {
        private const val COLOR_COUNT =
            8 // Can instead test how many colors exist in array, but this is safe

        /**
         * @return Whether the character is ASCII and a letter or digit
         */
        private fun isAlphanumeric(c: Char?): Boolean {
            return c != null && (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9')
        }
    }
}
