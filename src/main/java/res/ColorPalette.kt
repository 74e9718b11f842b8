package res

import com.ralmetia.loans.client.R

/** Colour resources of the SNUI view widgets. */
object ColorPalette {
    val colorBackground: Int get() = R.color.snui_palette_background
    val colorText: Int get() = R.color.snui_palette_text
    val colorEnabled: Int get() = R.color.snui_palette_enabled
    val colorDisabled: Int get() = R.color.snui_palette_disabled
    val colorPrimary: Int get() = R.color.snui_palette_primary
    val colorAccent: Int get() = R.color.snui_palette_accent
    val surface: Int get() = R.color.snui_palette_surface
}
