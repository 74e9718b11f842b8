/*
 * Drives a chat entry point for a host activity: a toolbar chat button and a full-window overlay
 * listing up to three channel summaries, plus a trailing row when the cache holds more. [openChat]
 * checks permissions, waits, and builds the overlay on first use. It then either shows the button
 * and fades the overlay in once, or finishes an inline chat host when nothing should show. The
 * overlay, recycler and toolbar button are built together and then shared by the toggle and
 * dismiss methods. The adapter and the live-data observer share one list of shown summaries.
 */
package app.chat.injection

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChatListRowBinding
import app.binding.InlineChatBinding
import app.chat2.ChannelSummaryCache
import app.chat2.ChatUtils
import app.drawing.KeyboardUtils
import app.drawing.fadeOut
import app.drawing.hide
import app.drawing.runDelayed
import app.drawing.show
import app.prefs.AppPrefs
import app.session.PermissionChecker
import chat.ChannelSummary
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.controllers.ChatActivityStandalone
import com.ralmetia.chat.controllers.InlineChatActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R
import javax.inject.Inject

/**
 * Activity-owned chat toolbar button + inline chat overlay.
 *
 *   - Call [openChat] to show the toolbar chat button and the inline overlay.
 *   - Call [dismissOverlay] to fade the overlay out.
 */
class ChatFabController(val activity: SNAppCompatActivity, val enabled: Boolean) {

    /**
     * The inject call in init fills all four lateinit fields, so they are set before any method
     * runs.
     */
    @Inject
    lateinit var chatStore: AppPrefs

    @Inject
    lateinit var userPermissions: PermissionChecker

    @Inject
    lateinit var channelSummaryCache: ChannelSummaryCache

    @Inject
    lateinit var chatUtils: ChatUtils

    /**
     * Stays null until setupChatView first builds the overlay. Until then, the toggle and dismiss
     * methods do nothing.
     */
    private var chatOverlay: View? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Stays null if the overlay was never built or the activity has no R.id.toolbar_chat view.
     * When null, openChat's visibility update is skipped.
     */
    private var toolbarView: View? = null
    /**
     * Set after the first fade-in, so repeated openChat calls do not fade the overlay in again.
     */
    private var pendingShow = false
    private val inlineChat: Boolean

    init {
        GlobalApplication.component.inject(this)
        // Fixed at construction. Only an InlineChatActivity host gets faded in by openChat or
        // finished by finishInlineChat.
        inlineChat = activity is InlineChatActivity
    }

    /**
     * Refreshes the channel summary cache when logged in, and builds the overlay
     * and its adapter once, while [chatOverlay] is still unset.
     */
    private fun setupChatView() {
        // The refresh runs on every call, not only when the overlay is first built. Its completion
        // and error callbacks do nothing.
        if (userPermissions.isLoggedIn()) {
            channelSummaryCache.getRefreshCompletable(false)
                .subscribe({ onSubscribeComplete() }, { error -> onError(error) })
        }

        // chatOverlay doubles as the built-once guard, so this block runs only while it is still
        // null.
        if (chatOverlay == null && activity.isChatEnabled) {
            val binding = InlineChatBinding.inflate(activity.getLayoutInflater(), null, false)
            val chatView = binding.getRoot()
            chatView.setBackgroundColor(
                ContextCompat.getColor(
                    chatView.context, R.color.inline_chat_background
                )
            )
            // Starts transparent and hidden, so the overlay appears only when faded in.
            chatView.alpha = 0f
            chatView.hide()

            chatView.setOnClickListener { view -> onInlineClick(view) }
            // The close button fades the overlay out, then finishes the activity if it is an
            // inline chat host.
            binding.inlineChatClose.setOnClickListener { view -> onOverlayClick(chatView, this, view) }
            chatOverlay = chatView

            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )

            val summaries = channelSummaryCache.getSummaries()
            // Caps the list at three rows. For example, 5 cached summaries give a limit of 3,
            // while 2 give a limit of 2.
            val limit = minOf(summaries.size, 3)
            // Copying into a new ArrayList makes shown independent of the cache's list. The
            // adapter keeps this same list object, so the observer below can refill it in place.
            val shown = ArrayList<ChannelSummary?>(summaries.subList(0, limit))
            val adapter = ChatAdapter(activity, shown)

            val recycler = binding.inlineChatRecyclerview
            if (recycler != null) {
                val linearLayoutManager = LinearLayoutManager(recycler.context)
                recycler.layoutManager = linearLayoutManager
                recycler.adapter = adapter
                val layoutParams1 = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams1.setMargins(
                    0, recycler.resources.getDimensionPixelSize(
                        R.dimen.chat_fab_margin_top
                    ), recycler.resources.getDimensionPixelSize(
                        R.dimen.chat_fab_margin_right
                    ), 0
                )
                recycler.layoutParams = layoutParams1
            }
            recyclerView = recycler

            val toolbarChat = activity.findViewById<View>(R.id.toolbar_chat)
            // If R.id.toolbar_chat is not found, this stays null.
            toolbarView = toolbarChat
            // Tapping the toolbar button toggles the overlay by its current visibility.
            toolbarChat?.setOnClickListener { view -> toggleChatOverlay(this, view) }

            // The overlay goes straight onto the window's decor view, cast to FrameLayout, with
            // MATCH_PARENT size so it covers the whole window.
            val decorView = activity.getWindow().decorView
            (decorView as FrameLayout).addView(chatOverlay, layoutParams)

            // Observes with the activity as lifecycle owner. Each emission refills shown with up
            // to three current summaries and redraws the adapter.
            channelSummaryCache.loadedLiveData.observe(activity) { aBoolean ->
                val latest = channelSummaryCache.getSummaries()
                shown.clear()
                shown.addAll(latest.subList(0, minOf(latest.size, 3)))
                refreshAdapter(adapter, aBoolean)
            }
        }
    }

    /** Opens the inline chat overlay or finishes the activity based on channel availability. */
    fun openChat(view: View?) {
        // Returns at once unless at least one of the two permissions is granted.
        if (!userPermissions.hasPermission("chatAllowed") && !userPermissions.hasPermission("chatEnabled")) {
            return
        }
        activity.runDelayed(100) {
            // The activity may have stopped during the delay; in that case no views are built or
            // shown.
            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return@runDelayed
            }
            setupChatView()
            // Shown only when there are channels and the given view is not already visible on screen.
            val hasChannels = enabled && !channelSummaryCache.getSummaries().isEmpty()
                && !(view != null && view.visibility == View.VISIBLE && view.height != 0)
            // Example: with enabled true, 4 cached summaries and a null view, the button shows.
            // The same with a visible view of height 120 hides the button and finishes an inline
            // host.
            toolbarView?.visibility =
                if (hasChannels) View.VISIBLE else View.GONE
            if (hasChannels) {
                activity.runDelayed {
                    val overlay = chatOverlay
                    if (overlay != null) {
                        val binding = InlineChatBinding.bind(overlay)
                        // Gives the spacer the status bar height, which is 0 in multi-window mode,
                        // before requesting layout.
                        binding.statusBarSpace.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight()
                        )
                        overlay.requestLayout()
                        if (inlineChat && !pendingShow) {
                            KeyboardUtils.fadeIn(overlay)
                            pendingShow = true
                        }
                    }
                }
            } else {
                // No channels to show: an inline host closes without animation, while other hosts
                // keep running with the button hidden.
                finishInlineChat()
            }
        }
    }

    /** Shows the chat button unless [bottomBar], the screen's bottom navigation, is on screen. */
    fun attachBottomBar(bottomBar: View?) = openChat(bottomBar)

    /** Toggles the visibility of the inline chat overlay. */
    fun toggleOverlay() {
        // Same visibility-based toggle as the toolbar click handler.
        val overlay = chatOverlay
        if (overlay != null) {
            if (overlay.getVisibility() == View.VISIBLE) {
                KeyboardUtils.fadeOut(overlay)
            } else {
                KeyboardUtils.fadeIn(overlay)
            }
        }
    }

    /** Returns true if the overlay was visible and has now been dismissed. */
    fun dismissOverlay(): Boolean {
        val overlay = chatOverlay
        // Returns false with no change when the overlay was never built or is not visible.
        if (overlay != null && overlay.getVisibility() == View.VISIBLE) {
            // The finish runs after the fade completes, and only for an inline chat host.
            overlay?.let { view ->
                view.fadeOut { finishInlineChat() }
            }
            return true
        }
        return false
    }

    // ─── Internal helpers ────────────────────────────────────────────────────

    private fun finishInlineChat() {
        // Only an InlineChatActivity host is finished. The zero transition ids suppress the
        // closing animation.
        if (!inlineChat) return
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }

    private fun getStatusBarHeight(): Int {
        // The height is 0 in multi-window mode, or when the platform dimension is not found and
        // getIdentifier returns 0.
        if (!activity.isInMultiWindowMode()) {
            val identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android")
            if (identifier > 0) {
                return activity.getResources().getDimensionPixelSize(identifier)
            }
        }
        return 0
    }

    // The result of the summary refresh is ignored.
    private fun onSubscribeComplete() {
    }

    /**
     * Refresh errors are dropped as well.
     */
    private fun onError(throwable: Throwable?) {
    }

    /**
     * Reads the overlay through the passed controller, which is this instance at its only call
     * site.
     */
    private fun toggleChatOverlay(controller: ChatFabController, view: View) {
        val overlay = controller.chatOverlay
        if (overlay != null) {
            if (overlay.getVisibility() == View.VISIBLE) {
                KeyboardUtils.fadeOut(overlay)
            } else {
                KeyboardUtils.fadeIn(overlay)
            }
        }
    }

    /**
     * The Boolean from loadedLiveData is not used; every emission redraws all rows.
     */
    private fun refreshAdapter(adapter: ChatAdapter?, b: Boolean?) {
        adapter?.notifyDataSetChanged()
    }

    private fun onInlineClick(view: View?) { /* no-op */
    }

    private fun onOverlayClick(chatView: View?, controller: ChatFabController?, v: View?) {
        if (chatView != null) {
            chatView.fadeOut { controller?.finishInlineChat() }
        }
    }

    // ─── Inner adapter ───────────────────────────────────────────────────────

    inner class ChatAdapter(private val context: Context, private val summaries: List<ChannelSummary?>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Holds only the binding of the most recently created row. onBindViewHolder binds each
         * row's own view instead.
         */
        private lateinit var binder: ChatListRowBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            binder = ChatListRowBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
            )
            return object : RecyclerView.ViewHolder(binder.root) {}
        }

        override fun getItemCount(): Int {
            val size = summaries.size
            // Adds one footer row when the cache holds more summaries than are shown. For example,
            // 3 shown of 5 cached gives 4 rows, while 2 of 2 gives 2.
            return size + (if (size != channelSummaryCache.getSummaries().size) 1 else 0)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A position equal to the shown count is the footer row. It, like any null entry, gets
            // the plus button, no avatars and the select-another-conversation label.
            val summary: ChannelSummary? =
                if (position != summaries.size) summaries[position] else null
            val itemView = holder.itemView
            val binder = ChatListRowBinding.bind(itemView)
            if (summary != null) {
                binder.chatFabInclude.plusButton.hide()
                // For a real summary, chatUtils draws the avatars from the summary's users.
                chatUtils.updateChatFab(summary.users, binder.chatFabInclude.root)
            } else {
                binder.chatFabInclude.plusButton.show()
                binder.chatFabInclude.chatFabAvatarSingle.hide()
                binder.chatFabInclude.chatFabAvatarMultiple.hide()
            }
            if (summary?.channel != null) {
                binder.channelName.setText(summary.channel.displayName)
            } else {
                binder.channelName.setText(R.string.select_another_conversation)
            }
            itemView.setOnClickListener { view -> onRowClick(itemView, summary, view) }
            KeyboardUtils.hideKeyboard(itemView)
        }

        private fun onRowClick(itemView: View?, summary: ChannelSummary?, view: View?) {
            val intent = Intent(itemView!!.getContext(), ChatActivityStandalone::class.java)
            // The footer row, or a summary without a channel guid, opens the standalone chat with
            // no channel_guid extra.
            summary?.channel?.guid?.let { guid -> intent.putExtra("channel_guid", guid) }
            activity.startActivity(intent)
        }
    }
}
