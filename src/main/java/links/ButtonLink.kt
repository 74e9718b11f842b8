package links

import android.content.Context
import android.content.Intent
import android.view.View

/**
 * One row that addLinkButtons (app.drawing) draws: a title, an optional description, and the
 * screen that a click on the row opens.
 */
class ButtonLink(private val context: Context) {
    private var title: String? = null
    private var subtitle: String? = null
    private var target: Intent? = null

    val text: String? get() = title
    val description: String? get() = subtitle

    /** Starts the row's intent; a row without one does nothing. */
    val clickListener: View.OnClickListener
        get() = View.OnClickListener { target?.let { context.startActivity(it) } }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setDescription(description: String?) {
        subtitle = description
    }

    fun setIntent(intent: Intent?) {
        target = intent
    }
}
