package snui.theme

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** Provides the theme's Icons and resolves icon names to their "sn_icon_" drawables. */
object IconsProvider {
    val defaultIcons = Icons()

    val localIcons: ProvidableCompositionLocal<Icons> = staticCompositionLocalOf { defaultIcons }

    /**
     * Finds the drawable of an icon name ("chevron_right", "ChevronRight" or "sn_icon_chevron_right").
     * An unknown name gives the default icon. Returns the drawable id and its content description.
     */
    @SuppressLint("DiscouragedApi")
    fun resolveIcon(context: Context, name: String): Pair<Int, String> {
        val key = name.removePrefix("sn_icon_").replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
        val id = context.resources.getIdentifier("sn_icon_$key", "drawable", context.packageName)
        return if (id != 0) id to iconDescription(key) else defaultIcons.defaultIcon.resId to iconDescription(key)
    }

    /** "chevron_right" and "ChevronRight" both read "Chevron right". */
    fun iconDescription(name: String): String =
        name.replace(Regex("([a-z0-9])([A-Z])"), "$1 $2").replace('_', ' ').trim().lowercase()
            .replaceFirstChar { it.uppercase() }
}
