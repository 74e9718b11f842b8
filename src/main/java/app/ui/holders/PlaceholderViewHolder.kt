package app.ui.holders

import android.view.View

/**
 * Placeholder holder for any weird view types. It will just render empty view.
 */
class PlaceholderViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * Binds nothing, so unsupported items show as an empty view.
     */
    override fun bind(data: Any) {
        // empty position
    }

}
