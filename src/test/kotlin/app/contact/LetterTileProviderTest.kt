/*
 * Checks LetterTileProvider's colour choice by sampling the corner pixel of generated 40×40 tiles.
 * The expected palette is read from the letter_tile_colors array. Tiles made for one key must
 * share a colour whatever the name, and themeOnly tiles take theme_color. Native graphics mode
 * makes the bitmaps hold real drawn pixels.
 */
package app.contact

import android.graphics.Color
import org.robolectric.RuntimeEnvironment
import com.ralmetia.loans.client.AppResources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The letter tile that the contact list shows for a contact without a photo.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LetterTileProviderTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aKeyAlwaysGetsTheSameTileColourFromTheContactPalette() {
        val palette = context.resources.obtainTypedArray(R.array.letter_tile_colors)
        val colours = (0 until palette.length()).map { palette.getColor(it, Color.BLACK) }
        // TypedArray must be recycled once its colours are copied out.
        palette.recycle()

        val provider = LetterTileProvider(context)
        val first = provider.createLetterTile("Ann Lee", "guid-1", 40, 40).getPixel(0, 0)
        // Same key but a different name: the colour is expected to follow the key, not the
        // letters.
        val again = provider.createLetterTile("Someone Else", "guid-1", 40, 40).getPixel(0, 0)

        assertEquals(8, colours.size)
        assertTrue(first in colours)
        assertEquals(first, again)
        // With themeOnly every tile takes the theme colour, whatever the key.
        val themed = LetterTileProvider(context, themeOnly = true).createLetterTile("Ann", "guid-2", 40, 40)
        assertEquals(context.getColor(R.color.theme_color), themed.getPixel(0, 0))
    }
}
