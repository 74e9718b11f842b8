/*
 * Base for types that build a View from a given Android Context.
 */
package contacts

import android.content.Context
import android.view.View

abstract class ViewFactory {
    abstract fun createView(context: Context): View
}
