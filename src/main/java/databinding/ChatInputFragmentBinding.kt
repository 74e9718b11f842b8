/*
 * Binds the chat conversation layout: the message list, the empty-state block with its text, a
 * progress bar and the message entry view. The root LinearLayout is passed as both rootView and
 * chatInputLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ralmetia.chat.views.MessageEntryView
import com.ralmetia.loans.client.R

/** View binding of chat_input_fragment.xml, the layout of ChatInputFragment (a conversation). */
class ChatInputFragmentBinding private constructor(
    private val rootView: LinearLayout,
    val chatInputLayout: LinearLayout,
    val messageList: RecyclerView,
    val emptyState: LinearLayout,
    val emptyStateText: TextView,
    val chatProgress: ProgressBar,
    val messageEntry: MessageEntryView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates detached so the parent only supplies layout params. The view is added by hand
         * only when attachToParent is true and parent is non-null.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ChatInputFragmentBinding {
            val root = inflater.inflate(R.layout.chat_input_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The explicit type arguments fix each view's class at the lookup, and each !! turns a
         * missing id into NullPointerException during bind.
         */
        fun bind(root: View) = ChatInputFragmentBinding(
            root as LinearLayout,
            root,
            root.findViewById<RecyclerView>(R.id.message_list)!!,
            root.findViewById<LinearLayout>(R.id.empty_state)!!,
            root.findViewById<TextView>(R.id.empty_state_text)!!,
            root.findViewById<ProgressBar>(R.id.chat_progress)!!,
            root.findViewById<MessageEntryView>(R.id.message_entry)!!,
        )
    }
}
