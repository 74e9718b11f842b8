/*
 * Binds one chat channel row: the avatar include, delegated to ChatFabAvatarBinding, plus the
 * name, timestamp, preview text and unread dot. bind casts the root to LinearLayout and finds the
 * other views by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.binding.ChatFabAvatarBinding
import com.ralmetia.loans.client.R

/** View binding of chat_list_row.xml as ChatListFragment reads a channel row. */
class ChatListRowBinding private constructor(
    private val rootView: LinearLayout,
    val chatFabInclude: ChatFabAvatarBinding,
    val name: TextView,
    val timestamp: TextView,
    val preview: TextView,
    val unreadDot: ImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ChatListRowBinding {
            val root = inflater.inflate(R.layout.chat_list_row, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The avatar include is handed to ChatFabAvatarBinding.bind as found, without the !! check
         * that the other four lookups use. What happens when that id is missing is therefore up to
         * ChatFabAvatarBinding.bind.
         */
        fun bind(root: View) = ChatListRowBinding(
            root as LinearLayout,
            ChatFabAvatarBinding.bind(root.findViewById(R.id.chat_fab_include)),
            root.findViewById<TextView>(R.id.name)!!,
            root.findViewById<TextView>(R.id.timestamp)!!,
            root.findViewById<TextView>(R.id.preview)!!,
            root.findViewById<ImageView>(R.id.unread_dot)!!,
        )
    }
}
