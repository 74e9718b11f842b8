package popupmenu

import android.content.Context
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import androidx.annotation.DrawableRes

/**
 * The sectioned pop-up menu the partner flow builds (PartnerFlowFragment2's photo menu): each
 * section has a title and items with a label, an icon and a callback. [show] opens it as an
 * Android PopupMenu anchored to a view: a section's title is a disabled row above its items.
 */
fun popupMenu(init: (PopupMenuBuilder) -> Unit): PopupMenuBuilder = PopupMenuBuilder().also(init)

class PopupMenuBuilder {
    private val sections = mutableListOf<SectionBuilder>()

    fun section(init: (SectionBuilder) -> Unit) {
        sections += SectionBuilder().also(init)
    }

    fun show(context: Context, anchor: View?) {
        val popup = PopupMenu(context, anchor ?: return)
        val callbacks = mutableMapOf<Int, () -> Unit>()
        var id = Menu.FIRST
        sections.forEachIndexed { group, section ->
            section.title?.let { popup.menu.add(group, id++, Menu.NONE, it).isEnabled = false }
            section.items.forEach { item ->
                val menuItem = popup.menu.add(group, id, Menu.NONE, item.label)
                if (item.icon != 0) menuItem.setIcon(item.icon)
                callbacks[id++] = item.callback
            }
        }
        popup.setOnMenuItemClickListener { menuItem ->
            callbacks[menuItem.itemId]?.invoke()
            callbacks.containsKey(menuItem.itemId)
        }
        popup.show()
    }
}

class SectionBuilder {
    var title: String? = null
    internal val items = mutableListOf<ItemBuilder>()

    fun item(init: (ItemBuilder) -> Unit) {
        items += ItemBuilder().also(init)
    }
}

class ItemBuilder {
    var label: String = ""
    @DrawableRes var icon: Int = 0
    var callback: () -> Unit = {}
}
