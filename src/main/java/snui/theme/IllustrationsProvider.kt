package snui.theme

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** Provides the theme's Illustrations and resolves illustration names to their drawables. */
object IllustrationsProvider {
    val defaultIllustrations = Illustrations()

    val localIllustrations: ProvidableCompositionLocal<Illustrations> =
        staticCompositionLocalOf { defaultIllustrations }

    /**
     * Finds the IllustrationId of a name, ignoring case ("emptyBox" or "EmptyBox"); an unknown name
     * gives EmptyBox. Returns the drawable id and the name as content description.
     */
    fun resolve(context: Context, name: String): Pair<Int, String> {
        val id = IllustrationId.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
            ?: IllustrationId.EmptyBox
        return id.drawableId() to IconsProvider.iconDescription(id.name)
    }
}
