package drawing2

import android.content.Context

/**
 * Process-wide drawing setup that GlobalApplication runs in onCreate: keeps the application
 * context for drawing code and holds the icon fonts registered at start, by key.
 */
object DrawingSetup {
    /** An icon font, registered under its key. */
    interface IconFont {
        val key: String
    }

    lateinit var context: Context
        private set

    private val fonts = LinkedHashMap<String, IconFont>()

    fun setup(context: Context) {
        this.context = context.applicationContext
    }

    fun registerIconFont(font: IconFont) {
        fonts[font.key] = font
    }

    fun iconFont(key: String): IconFont? = fonts[key]
}
