/*
 * Shows the cached channel summaries as a scrolling list, with pull-to-refresh, a forced load when
 * the scroll reaches the bottom, and a new-chat button for users who are not app users. Each load
 * runs channelSummaryCache.getRefreshCompletable on the io scheduler and finishes on the main
 * thread, where onSummaryLoaded copies the cache's summaries into ChannelSummaryAdapter and sets
 * the empty state. Every loadedLiveData emission also copies the summaries in. Push handling in
 * chatUtils is turned off while the fragment is started and turned back on when it stops. Tapping
 * a row opens a ChatInputFragment for that channel's guid.
 */
package com.ralmetia.chat.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import chat.ChannelSummary
import app.chat2.ChannelSummaryCache
import app.chat2.ChatUtils
import com.ralmetia.chat.utils.SNChatServiceProvider
import com.ralmetia.loans.client.AppResources.R
import app.binding.ChatListBinding
import databinding.ChatListRowBinding
import app.di.ScreenVisitor
import app.drawing.DateUtils2
import drawing.UrlUtils
import app.drawing.setSelectableBackground as applyRipple
import app.drawing.hide
import format.util.setTextFromResource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.session.PermissionChecker
import app.drawing.StringUtils

class ChatListFragment : AbstractChatFragment() {
    @Inject
    lateinit var chatUtils : ChatUtils

    @Inject
    lateinit var chatServiceProvider: SNChatServiceProvider

    @Inject
    lateinit var channelSummaryCache: ChannelSummaryCache

    @Inject
    lateinit var userPermissions: PermissionChecker

    private lateinit var binding: ChatListBinding

    override fun onStart() {
        super.onStart()
        // Loads only when the cache has no cursor, so a later start shows the cached summaries
        // without a new request.
        if (channelSummaryCache.cursor == null) {
            loadChannels(false)
        }
        // Stays off only while this list is started; onStop restores it, so these two assignments
        // must stay paired.
        chatUtils.pushEnabled = false
    }

    override fun onStop() {
        super.onStop()
        chatUtils.pushEnabled = true
    }

    override fun injectComponent(appComponent: ScreenVisitor) = appComponent.inject(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ChatListBinding.bind(view)
        val adapter = ChannelSummaryAdapter()
        binding.chatList.adapter = adapter
        binding.chatList.layoutManager = LinearLayoutManager(requireContext()).apply {
            setOrientation(LinearLayoutManager.VERTICAL)
        }
        // Fills the list at once from whatever the cache already holds, before the load started in
        // onStart completes.
        adapter.setItems(channelSummaryCache.getSummaries())
        binding.chatNestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldX: Int, oldY: Int ->
                onNestedScrollChanged(v, scrollX, scrollY, oldX, oldY)
            })

        // App users get no add button, and the empty-state text below switches on the same check.
        if (userPermissions.isAppUser()) {
            binding.addConversationButton.hide()
        } else {
            binding.addConversationButton.let {
                it.applyRipple()
                it.setOnClickListener { view -> onCreateChatClicked(view) }
            }
        }
        binding.swipeContainer.setOnRefreshListener {
            refreshChannels()
        }
        binding.emptyStateText.setTextFromResource(
            if (userPermissions.isAppUser()) R.string.no_conversations_borrower else R.string.no_conversations_lo
        )
        // The toolbar and drawer belong to the hosting chat activity; this screen swaps back for
        // the menu button and unlocks the drawer, and does nothing when chatActivity is null.
        chatActivity?.binding?.topToolbar?.let {
            it.goBackButton.visibility = View.GONE
            it.menuButtonLayout.root.visibility = View.VISIBLE
        }
        chatActivity?.binding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        // Every emission reloads the adapter from the cache; onChannelsChanged ignores the Boolean
        // value.
        channelSummaryCache.loadedLiveData.observe(viewLifecycleOwner) {
            onChannelsChanged(adapter, it)
        }
    }

    /**
     * force goes straight to the cache: false from onStart and pull-to-refresh, true when
     * scrolling reaches the bottom. binding must already be set, so this cannot run before
     * onViewCreated.
     */
    fun loadChannels(force: Boolean) {
        // The spinner appears only when a cursor exists, so the first load from an empty cache
        // runs without it.
        if (channelSummaryCache.cursor != null) {
            binding.swipeContainer.isRefreshing = true
        }
        val disposable = channelSummaryCache.getRefreshCompletable(force)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onSummaryLoaded() },
                { onSummaryError(it) }
            )
        trackInViewModel(disposable)
    }

    private fun refreshChannels() {
        // Set here as well because loadChannels sets it only when a cursor already exists.
        binding.swipeContainer.isRefreshing = true
        loadChannels(false)
    }

    /**
     * Runs on the main thread after a successful load. It reads the adapter back from the
     * RecyclerView instead of keeping a reference, and shows the empty state only when the cache
     * has no summaries.
     */
    private fun onSummaryLoaded() {
        val swipeContainer = binding.swipeContainer
        swipeContainer?.isRefreshing = false
        val chatList : RecyclerView? = binding.chatList
        val adapter = chatList?.adapter as? ChannelSummaryAdapter
        adapter?.setItems(channelSummaryCache.getSummaries())
        binding.emptyState?.visibility = if (channelSummaryCache.getSummaries().isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Stops the spinner and records the error; the list keeps the items it already shows.
     */
    private fun onSummaryError(e: Throwable) {
        binding.swipeContainer?.isRefreshing = false
        logUtils.recordError(e)
    }

    // Forces a load once the view is scrolled to the bottom
    private fun onNestedScrollChanged(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The bottom is reached when the view can still scroll up but not down; a list too short
        // to scroll in either direction never triggers the forced load.
        postToHandler {
            if (view.canScrollVertically(-1) && !view.canScrollVertically(1)) {
                loadChannels(true)
            }
        }
    }

    private fun onCreateChatClicked(view: View) {
        (activity as ChatActivity).showFragment(ChatCreationFragment())
    }

    private fun onChannelsChanged(adapter: ChannelSummaryAdapter, value: Boolean) {
        adapter.setItems(channelSummaryCache.getSummaries())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.chat_list_fragment, container, false)
    }

    /**
     * Rows are matched by channel guid and redrawn when the summaries differ by equals, so a
     * changed summary for the same channel updates its existing row.
     */
    inner class ChannelSummaryAdapter : ListAdapter<ChannelSummary, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<ChannelSummary>() {
            override fun areContentsTheSame(oldItem: ChannelSummary, newItem: ChannelSummary): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: ChannelSummary, newItem: ChannelSummary): Boolean {
                return oldItem.channel.guid == newItem.channel.guid
            }
        }
    ) {

        // Starts empty, so no rows show until the first submitted list is committed.
        private var items = emptyList<ChannelSummary>()
        // Uses requireContext, so the adapter may only be built while the fragment is attached, as
        // it is in onViewCreated.
        private val inflater = LayoutInflater.from(requireContext())

        inner class ChannelRowViewHolder(
            view: View
        ) : RecyclerView.ViewHolder(view)

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.chat_list_row, parent, false)
            return ChannelRowViewHolder(view)
        }

        // getItemCount and onBindViewHolder read items, so items follows the submitted list once
        // the differ has sent its changes.
        fun setItems(value: List<ChannelSummary>) {
            submitList(value) { items = value }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = items[position]
            val v = holder.itemView
            // A new row binding is created on every bind instead of being kept in the view holder.
            val rowBinding = ChatListRowBinding.bind(v)
            chatUtils.updateChatFab(row.users, rowBinding.chatFabInclude.root)
            val c = row.channel
            rowBinding.name.text = c.displayName
            val ts = DateUtils2.formatDate(c.updatedAt)
            rowBinding.timestamp.text = StringUtils.localize(ts, v)
            val previewTextView = rowBinding.preview
            // A failed message at or after the last update wins. For example, lastFailedMessage at
            // 10:05 and updatedAt at 10:00 shows the failure text. Otherwise a blank preview shows
            // the start prompt with the channel name in the lighter color, and any other preview
            // shows as is.
            if (c.lastFailedMessage.time >= c.updatedAt.time) {
                previewTextView.text = getString(R.string.message_failed)
                previewTextView.setTextColor(ContextCompat.getColor(previewTextView.context,
                    com.ralmetia.loans.client.AppResources.R.color.sn_color_primary))
            } else if (StringUtils.isBlank(c.previewText)) {
                previewTextView.text = getString(R.string.start_a_conversation, c.displayName)
                previewTextView.setTextColor(ContextCompat.getColor(previewTextView.context,
                    com.ralmetia.loans.client.AppResources.R.color.sn_color_primary_25))
            } else {
                previewTextView.text = c.previewText
                previewTextView.setTextColor(ContextCompat.getColor(previewTextView.context,
                    com.ralmetia.loans.client.AppResources.R.color.sn_color_primary))
            }
            // INVISIBLE keeps the dot's space, so the row layout does not shift between read and
            // unread.
            rowBinding.unreadDot.visibility = if (c.unread) View.VISIBLE else View.INVISIBLE
            // Set again on every bind, so a recycled view always opens the channel it currently
            // shows.
            v.setOnClickListener { view: View -> onRowClicked(row, view) }
            v.applyRipple()
        }

        private fun onRowClicked(v: ChannelSummary, view: View) {
            // The only argument passed is the channel guid under "channel_guid". Nothing opens
            // when chatActivity is null.
            chatActivity?.showFragment(ChatInputFragment().withArguments(
                "channel_guid" to v.channel.guid
            ))
        }
    }
}
