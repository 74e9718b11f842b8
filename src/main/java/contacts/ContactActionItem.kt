/*
 * Builds a tappable contact-action row: it inflates its binding, sets a drawable looked up by the
 * icon name, sets the title and the link, and returns the root view with the click listener
 * attached.
 */
package contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.ContactActionItemBinding
import app.drawing.setupKeyboardDismiss

internal class ContactActionItem(
    var onClickListener: View.OnClickListener,
    var title: String,
    private var icon: String,
    private var link: String
) : ViewFactory() {
    override fun createView(context: Context): View =
        ContactActionItemBinding.inflate(LayoutInflater.from(context)).let { b ->
            // Drawable resource names use '_' where the icon name uses '-'
            val iconResId = context.resources.getIdentifier(
                icon.replace('-', '_'),
                "drawable",
                context.packageName
            )
            b.icon.setImageDrawable(context.resources.getDrawable(iconResId, null))
            b.title.text = title
            b.link.text = link
            b.root.setupKeyboardDismiss()
            // The listener property is read at inflation time, so reassigning it later leaves
            // views already created unchanged.
            b.root.setOnClickListener(onClickListener)
            b.root
        }
}
