/*
 * Shows one chat channel's messages above a message-entry field and keeps the host activity's
 * header in step with the channel. The channel guid comes from the arguments. onStart and onStop
 * mark it active in chatUtils, and onViewCreated asks the view model to load it. Each channel
 * summary the view model emits goes to bindChannelState, which refreshes the header fabs and title
 * every time. On the first summary only, it also builds ChatAdapter, the layout manager, the
 * observers and the scroll listeners. ChatAdapter copies the view model's displayMessages on each
 * refresh, diffs rows by messageGuid, and draws each row as a system, typing, sent or received
 * message. The atBottom flag, kept by the scroll listener, decides whether new content is scrolled
 * into view.
 */
package com.ralmetia.chat.controllers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ChatInputFragmentBinding
import app.binding.ChatMessageBinding
import app.binding.TapToViewCardBinding
import app.chat.ChatLocalStore
import app.chat2.ChannelSummaryCache
import app.chat2.ChatInputViewModel
import app.chat2.ChatUtils
import app.di.ScreenVisitor
import app.drawing.DateUtils2
import utils.asListAdapter
import app.drawing.hide
import utils.isNullOrEmpty
import utils.lastItem
import utils.localize
import app.drawing.setHtmlText
import utils.setVisible
import app.drawing.show
import app.drawing.valueOrZero
import app.loan2.PicassoUtils
import app.session.EnvironmentManager
import com.ralmetia.loans.client.appresources.R
import chat.ChannelSummary
import chat.ChatMessage
import chat.User
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.internal.toImmutableList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * chatActivity comes from the base class and is used null-safely for header views, but the
 * attachment thumbnail click casts the view context to ChatActivity directly.
 */
class ChatInputFragment : AbstractChatFragment() {

	@Inject lateinit var chatUtils: ChatUtils
	@Inject lateinit var chatDAO: ChatLocalStore
	@Inject lateinit var picasso: PicassoUtils
	@Inject lateinit var envCache: EnvironmentManager
	@Inject lateinit var channelSummaryCache: ChannelSummaryCache

	private lateinit var binding: ChatInputFragmentBinding
	private val viewModel: ChatInputViewModel by viewModels()
	/**
	 * Starts true and is rewritten by the scroll listener. scrollToBottom, the input layout
	 * listener, guid changes and the attachment error callback read it to decide whether to follow
	 * new rows.
	 */
	private var atBottom = true
	/**
	 * Read lazily from the arguments on first use. A missing key gives an empty string, which
	 * onViewCreated skips and which the local store is then queried with.
	 */
	private val channelGuid by lazy { requireArguments().getString("channel_guid") ?: "" }

	override fun injectComponent(appComponent: ScreenVisitor) {
		appComponent.visit(this)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.chat_input_fragment, container, false)
	}

	override fun onStart() {
		super.onStart()
		// Set while the fragment is started and cleared in onStop, so chatUtils reports this
		// channel as active only between the two.
		chatUtils.activeChannelGuid = channelGuid
	}

	override fun onStop() {
		super.onStop()
		chatUtils.activeChannelGuid = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding = ChatInputFragmentBinding.bind(view)

		// Repeated summaries also run bindChannelState; after the first one, only the header part
		// does any work.
		viewModel.channelSummary.observe(viewLifecycleOwner) { bindChannelState(it) }

		binding.messageEntry.requestFocus()

		// initChannel runs only on first creation; after recreation the retained view model
		// already holds the channel. A blank guid from missing arguments is skipped.
		// Back from a screen shown over this one, the view model holds the channel too.
		if (savedInstanceState == null && viewModel.currentChannel == null) {
			if (!channelGuid.isBlank()) {
				viewModel.initChannel(channelGuid)
			}
		}
	}

	/**
	 * Returns early while the list has no adapter or the adapter is empty. At the bottom, the list
	 * is eased down by the last row's height. Elsewhere, it scrolls only when the last visible row
	 * is already near the end.
	 */
	private fun scrollToBottom() {
		val layoutManager = binding.messageList.layoutManager as? NonPredictiveLayoutManager
		val adapter = binding.messageList.adapter as? ChatAdapter

		if (layoutManager == null || isNullOrEmpty(adapter)) return
		requireNotNull(adapter)

		if (atBottom) {
			adapter.scheduleScroll()
		} else {
			// The tail allowance is 3 when the final row carries the fixed guid used for the
			// typing row, otherwise 2. With 10 items and no typing row, total is 8, so a last
			// visible position of 8 or 9 triggers a smooth scroll.
			val lastMessageOffset = if (lastItem(adapter.asListAdapter).messageGuid == "01234567-89ab-cdef-0123-456789abcdef") 3 else 2

			val lastItemPosition = layoutManager.findLastVisibleItemPosition()
			val total = adapter.itemCount - lastMessageOffset

			if (lastItemPosition >= total) {
				postToHandler {
					// The target index comes from viewModel.displayMessages, not from the
					// adapter's own list.
					binding.messageList.smoothScrollToPosition(viewModel.displayMessages.count() - 1)
				}
			}
		}
	}

	/**
	 * Shows either the chat header or the contact entry, never both. The typed input is cleared
	 * even when no activity is attached.
	 */
	private fun setHeaderVisible(visible: Boolean) {
		chatActivity?.let { chatActivity ->
			chatActivity.binding.chatHeader.visibility = if (visible) View.VISIBLE else View.GONE
			chatActivity.binding.contactEntryLayout.visibility = if (visible) View.GONE else View.VISIBLE
		}
		binding.messageEntry.clearInput()
	}

	private fun addChatFab(layout: FrameLayout, index: Int, user: User, badge: String = "") {
		val chatFab = layoutInflater.inflate(R.layout.chat_fab, layout, false)
		val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		// Each fab is moved start-ward by index times the row offset dimension. Index 0 sits at
		// the edge and index 4 sits four offsets in.
		params.marginStart = chatFab.resources.getDimensionPixelSize(R.dimen.chat_fab_row_offset) * index
		chatFab.layoutParams = params
		chatUtils.updateChatFab(listOf(user), chatFab, true, badge)
		layout.addView(chatFab)
	}

	private fun bindChannelState(channelSummary: ChannelSummary) {
		// Only participants not flagged isMe are drawn, counted or used for the title.
		val otherUsers = channelSummary.users.filter { !it.isMe }
		// More than five participants: four fabs plus one showing the overflow count
		val fabCount = if (otherUsers.size > 5) 4 else otherUsers.size

		chatActivity?.binding?.addFabsHere?.let { fabLayout ->
			fabLayout.removeAllViews()
			otherUsers.subList(0, fabCount).forEachIndexed { index, user ->
				addChatFab(fabLayout, index, user)
			}

			if (otherUsers.size > 5) {
				// Capped at 99 so it splits into at most two digits. With 17 others, four fabs are
				// drawn plus a fifth for 13, shown as "1" with badge "3". With 7 others, the count
				// is 3, shown as "3" with an empty badge.
				val overflow = minOf(99, otherUsers.size - 4)
				val firstDigit: String
				val secondDigit: String
				if (overflow >= 10) {
					firstDigit = (overflow / 10).toString()
					secondDigit = (overflow % 10).toString()
				} else {
					firstDigit = overflow.toString()
					secondDigit = ""
				}
				// The count is drawn through updateChatFab as a made-up User whose first name is
				// the first digit and whose last name is "+".
				addChatFab(fabLayout, 4, User(firstName = firstDigit, lastName = "+"), secondDigit)
			}
		}

		chatActivity?.chatUserAdapter?.setItems(otherUsers)

		// Zero others also counts as a group chat. With exactly one other, first() is that user
		// and cannot throw.
		val isGroupChat = otherUsers.size != 1

		chatActivity?.binding?.chatDropdownText?.text = if (isGroupChat) {
			getString(R.string.chat_header_title, otherUsers.size)
		} else {
			otherUsers.first().fullName
		}

		// The list, its observers and listeners are set up once per view; later summaries only
		// refresh the header above.
		if (binding.messageList.adapter != null) return

		// Holds initial_message until the first onMessagesUpdated, whose getAndSet(null) hands it
		// to the draft once at most.
		val queuedMessage = AtomicReference<String?>()
		arguments?.getString("initial_message")?.let { queuedMessage.set(it) }

		val adapter = ChatAdapter(binding.messageList, viewModel.displayMessages, isGroupChat, queuedMessage)
		binding.messageList.adapter = adapter

		val layoutManager = NonPredictiveLayoutManager(requireContext())
		// stackFromEnd keeps a short list pinned to the bottom, next to the input.
		layoutManager.stackFromEnd = true
		binding.messageList.layoutManager = layoutManager

		// After a send, in this order: scroll down, show the header, clear the activity's shared
		// content data, then clear and reset the entry field.
		viewModel.messageSent.observe(viewLifecycleOwner) {
			scrollToBottom()
			setHeaderVisible(true)
			chatActivity?.chatViewModel?.clearLiveData()
			binding.messageEntry.clearInput()
			binding.messageEntry.resetLayout()
		}
		viewModel.messagesRefreshed.observe(viewLifecycleOwner) { adapter.onDataRefreshed() }
		viewModel.messagesUpdated.observe(viewLifecycleOwner, adapter::onMessagesUpdated)
		viewModel.messageGuidChanged.observe(viewLifecycleOwner) { guid -> adapter.onGuidChanged(guid, atBottom) }
		viewModel.loading.observe(viewLifecycleOwner) { visible -> binding.chatProgress.isVisible = visible }
		viewModel.progressVisible.observe(viewLifecycleOwner) { visible ->
			chatActivity?.binding?.progressLayout?.setVisible(visible)
		}
		// Content posted to the activity's chat view model is sent as an attachment in this
		// channel.
		chatActivity?.chatViewModel?.getContentLiveData()?.observe(viewLifecycleOwner) { data ->
			viewModel.sendAttachment(data)
		}
		// Each change in the local store's messages for this channel is handed to the view model.
		chatDAO.observeMessages(channelGuid).observe(viewLifecycleOwner) { messages ->
			viewModel.updateCachedMessages(messages)
		}

		// Only fires when the input layout's bottom edge moves. The list then jumps to its last
		// row if the user was at the bottom.
		binding.chatInputLayout.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
			if (bottom != oldBottom) {
				// Captured before posting, so the decision uses the position at the moment of the
				// layout change rather than when the posted block runs.
				val atBottom = atBottom
				postToHandler {
					if (atBottom) {
						binding.messageList.scrollToPosition(adapter.messages.count() - 1)
					}
				}
			}
		}

		binding.messageEntry.run {
			show()
			setIndicatorsSubject(viewModel.typingStateSubject)
			setMessageTextSubject(viewModel.draftSubject)
			setDisclaimerText(channelSummaryCache.title)
		}

		chatActivity?.binding?.topToolbar?.run {
			goBackButton.isVisible = true
			menuButtonLayout.root.isVisible = false
		}

		chatActivity?.binding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

		// Each scroll event re-checks both edges inside a posted block. Reaching the top asks for
		// older messages and reaching the bottom marks the channel read; either can repeat on
		// every event at that edge.
		binding.messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				postToHandler {
					val atTop = !recyclerView.canScrollVertically(-1)
					atBottom = !recyclerView.canScrollVertically(1)

					if (atTop) {
						viewModel.loadMoreMessages()
					}
					if (atBottom) {
						viewModel.markChannelRead()
					}
				}
			}
		})

		// Uses the view model's recipient, which may be null at this point.
		binding.emptyStateText.text = getString(R.string.start_a_conversation, viewModel.recipient?.fullName)

		postToHandler {
			// Focusing the activity's contact entry pops the back stack and shows
			// ChatCreationFragment in place of this screen.
			chatActivity?.binding?.contactEntry?.setOnFocusChangeListener { _, hasFocus ->
				if (hasFocus) {
					chatActivity?.let { chatActivity ->
						chatActivity.supportFragmentManager.popBackStack()
						chatActivity.showFragment(ChatCreationFragment())
					}
				}
			}
		}

		// getBoolean returns false for a missing key, so the header shows when arguments exist
		// without show_chips. With no arguments at all, null == false is false and the header is
		// hidden.
		setHeaderVisible(arguments?.getBoolean("show_chips") == false)
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////
	// Message List
	/////////////////////////////////////////////////////////////////////////////////////////////////

	private fun copyMessages(messages: List<ChatMessage>): List<ChatMessage> {
		// Gives the adapter its own list of copy() results, separate from the view model's list.
		return messages.map { it.copy() }.toImmutableList()
	}

	/**
	 * Only turns off predictive item animations; the rest is stock LinearLayoutManager.
	 */
	private class NonPredictiveLayoutManager(
		context: Context,
		orientation: Int = RecyclerView.VERTICAL,
		reverseLayout: Boolean = false
	) : LinearLayoutManager(context, orientation, reverseLayout) {

		override fun supportsPredictiveItemAnimations(): Boolean = false
	}

	/**
	 * Keeps its own messages list next to ListAdapter's current list. getItemCount and
	 * onBindViewHolder read messages, never getItem.
	 */
	inner class ChatAdapter(
		private val recyclerView: RecyclerView,
		initialList: List<ChatMessage>,
		private val groupChat: Boolean,
		private val queuedMessage: AtomicReference<String?>
	) : ListAdapter<ChatMessage, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ChatMessage>() {

		/**
		 * Rows are matched by guid only, so a message whose guid changes is treated as removed and
		 * re-added.
		 */
		override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
			return oldItem.messageGuid == newItem.messageGuid
		}

		/**
		 * delivered and failed are compared on top of equals, so a status change rebinds the row
		 * whatever equals covers.
		 */
		override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
			return oldItem == newItem &&
					oldItem.delivered == newItem.delivered &&
					oldItem.failed == newItem.failed
		}
	}) {
		// Until the first submitMessages, this is the view model's list itself, not a copy.
		var messages = initialList
			private set
		private val inflater = LayoutInflater.from(recyclerView.context)
		private var scrollOffset = 0

		// Always resubmits. It eases down only when the changed guid is the typing row and the
		// caller saw the list at the bottom.
		fun onGuidChanged(guid: String, atBottom: Boolean) {
			submitMessages(viewModel.displayMessages)
			if (atBottom && guid == "01234567-89ab-cdef-0123-456789abcdef") {
				scheduleScroll()
			}
		}

		// Jumps without animation when the update concerns the last guid or the list is already at
		// its bottom edge.
		fun onMessagesUpdated(isLastGuid: Boolean) {
			submitMessages(viewModel.displayMessages)
			val lastMessagePosition = messages.count() - 1
			val atBottom = !recyclerView.canScrollVertically(1)

			if (isLastGuid || atBottom) {
				recyclerView.scrollToPosition(lastMessagePosition)
			}

			queuedMessage.getAndSet(null)?.let { message ->
				// Dropped from the arguments once sent, so a view made again does not queue it again.
				arguments?.remove("initial_message")
				viewModel.draftSubject.onNext(message)
			}
		}

		// Resubmits, then runs the fragment's scrollToBottom, which needs the adapter to be
		// non-empty to do anything.
		fun onDataRefreshed() {
			submitMessages(viewModel.displayMessages)
			scrollToBottom()
		}

		// All rows share one layout; onBindViewHolder shows and hides sections inside it.
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
			val itemView = inflater.inflate(R.layout.chat_message, parent, false)

			return object : RecyclerView.ViewHolder(itemView) {}
		}

		override fun getItemCount(): Int {
			return messages.size
		}

		// messages is replaced before submitList, so binds triggered by the diff read the new
		// list. The empty state follows the copied list.
		fun submitMessages(value: List<ChatMessage>) {
			val list = copyMessages(value)
			messages = list
			submitList(list)

			binding.emptyState.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
		}

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			val message = messages[position]
			// Row 0 has no predecessor, so ChatMessage.DEFAULT is compared against.
			// startOfMessageGroup is always hidden for it.
			val lastMessage = if (position == 0) {
				ChatMessage.DEFAULT
			} else {
				messages[position - 1]
			}

			val itemView = holder.itemView
			val binding = ChatMessageBinding.bind(itemView)

			// The date header appears whenever a message is more than one hour (60*60*1000 ms)
			// after the one above it. For example, 10:00 then 11:01 shows a header, but 10:00 then
			// 10:59 does not.
			val newDay = message.date.time > (lastMessage.date.time + 60 * 60 * 1000)

			binding.chatDate.run {
				if (newDay) {
					show()
					text = DateUtils2.formatDate(message.date).localize(itemView)
				} else {
					hide()
					text = null
				}
			}

			// Only possible in group chats, and only when a date header is shown or the sender's
			// name differs from the previous row's.
			val shouldGroup = groupChat && (
					(binding.chatDate.isVisible) || // the header date is visible,
							(message.name != lastMessage.name) // or the message is from a different person
					)

			// A new flag per bind. showIndicators sets it, rotateIndicators loops while it stays
			// set, and resetIndicator clears it.
			val isTyping = AtomicBoolean()

			// Each branch binds one section and resets the others, because a recycled row still
			// shows whatever it held before.
			if (message.isSystemMessage) {
				resetSentMessage(itemView, binding)
				resetReceivedViews(itemView, binding)
				bindSystemMessage(itemView, message, binding)
				resetIndicator(itemView, isTyping, binding)
			} else if (message.messageGuid == "01234567-89ab-cdef-0123-456789abcdef") {
				resetSentMessage(itemView, binding)
				resetReceivedViews(itemView, binding)
				resetSystemMessage(itemView, binding)
				showIndicators(itemView, isTyping, binding)
			} else if (message.fromMe) {
				bindSentMessage(itemView, message, binding)
				resetReceivedViews(itemView, binding)
				resetSystemMessage(itemView, binding)
				resetIndicator(itemView, isTyping, binding)
			} else {
				resetSentMessage(itemView, binding)
				bindReceivedMessage(itemView, message, shouldGroup, binding)
				resetSystemMessage(itemView, binding)
				resetIndicator(itemView, isTyping, binding)
			}

			// Icon and status share a listener that is null unless the message failed, which also
			// clears a recycled row's old listener.
			binding.failedMessageIcon.run {
				visibility = if (message.failed) View.VISIBLE else View.GONE
				setOnClickListener(createMessageClickListener(message))
			}

			binding.deliveryStatus.run {
				if (message.delivered) {
					show()

					setText(R.string.chat_status_delivered)
					setTextColor(ContextCompat.getColor(requireContext(), R.color.sn_color_primary_50))
				} else if (message.failed) {
					show()
					setText(R.string.chat_status_not_delivered)
					setTextColor(ContextCompat.getColor(requireContext(), R.color.sn_color_warning))
				} else {
					hide()
					text = ""
				}

				setOnClickListener(createMessageClickListener(message))
			}

			// Hidden on a repeated sender, on the first row, under a date header, or when grouped.
			// So it shows only on a sender change in a one-to-one chat with no header.
			binding.startOfMessageGroup.run {
				isGone = (message.name == lastMessage.name ||
						lastMessage == ChatMessage.DEFAULT ||
						newDay ||
						shouldGroup)
			}

			val attachmentsLayout = binding.addAttachmentsHere
			// Emptied first because a recycled row still holds the previous message's attachment
			// views.
			attachmentsLayout.removeAllViews()

			message.attachments.forEach { attachment ->
				val view = layoutInflater.inflate(R.layout.chat_attachment, attachmentsLayout, false)
				val attachmentBinding = TapToViewCardBinding.bind(view)

				(view.layoutParams as LinearLayout.LayoutParams).apply{
					gravity = if (message.fromMe) Gravity.END else Gravity.START
					view.layoutParams = this
				}

				attachmentBinding.thumbnail.setOnClickListener { _ ->
					val context = view.context as ChatActivity
					// The image URL is the current environment name with the attachment's fileUrl
					// appended.
					context.showFragment(ImageViewerFragment.newInstanceForUrl(context, envCache.currentEnvName + attachment.fileUrl), animate = false)
				}

				// The thumbnail URL is built the same way. On a load error, the tap-to-view label
				// appears, and if atBottom is set the list jumps to its last row.
				picasso.loadWithRedirect(this@ChatInputFragment,
					envCache.currentEnvName + attachment.imageThumbnailUrl,
					attachmentBinding.thumbnail,
					onErrorCallback = {
						attachmentBinding.tapToView.show()

						if (atBottom) {
							postToHandler {
								scrollTo(messages.size - 1)
							}
						}
					}
				)

				attachmentsLayout.addView(view)
			}
		}

		private fun scrollTo(i: Int) {
			binding.messageList.scrollToPosition(i)
		}

		@Keep
		fun setScrollAnimation(offset: Int) {
			val change = offset - scrollOffset
			scrollOffset = offset
			recyclerView.scrollBy(0, change)
		}

		fun scheduleScroll() {
			// After a 100 ms post, animates from 0 to the last child's height (0 when there is
			// none) over the platform's medium animation time. scrollOffset is reset so the first
			// step is measured from 0.
			postToHandler(100) {
				scrollOffset = 0
				recyclerView.layoutManager?.let { layoutManager ->
					ObjectAnimator.ofInt(this, "ScrollAnimation", 0, layoutManager.getChildAt(layoutManager.childCount - 1)?.height.valueOrZero()).also {
						it.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
						it.start()
					}
				}
			}
		}

		// All three dots start fully opaque before the fade loop begins.
		private fun showIndicators(view: View, isTyping: AtomicBoolean, binding: ChatMessageBinding) {
			binding.typingIndicator.show()
			listOf(binding.ellipsisDot1, binding.ellipsisDot2, binding.ellipsisDot3).forEach { it.alpha = 1f }
			isTyping.set(true)
			rotateIndicators(indicatorPairs(view, binding), isTyping)
		}

		private fun resetIndicator(view: View, isTyping: AtomicBoolean, binding: ChatMessageBinding) {
			isTyping.set(false)
			binding.typingIndicator.hide()
		}

		private fun bindSystemMessage(view: View, message: ChatMessage, binding: ChatMessageBinding) {
			if (message.text.isEmpty()) {
				binding.systemMessageLayout.hide()
				binding.systemMessage.text = null
			} else {
				binding.systemMessageLayout.show()
				binding.systemMessage.setHtmlText(message.text)
			}
		}

		private fun resetSystemMessage(view: View, binding: ChatMessageBinding) {
			binding.systemMessageLayout.hide()
			binding.systemMessage.text = null
		}

		private fun resetSentMessage(view: View, binding: ChatMessageBinding): TextView {
			return binding.sentMessage.also {
				it.hide()
				it.text = null
				it.setOnClickListener(null)
			}
		}

		private fun bindSentMessage(view: View, message: ChatMessage, binding: ChatMessageBinding) {
			if (message.text.isEmpty()) {
				resetSentMessage(view, binding)
				return
			}

			val messageView = binding.sentMessage

			messageView.show()
			messageView.text = message.text
			messageView.setTextIsSelectable(!message.failed)
			messageView.setOnClickListener(createMessageClickListener(message))
		}

		private fun resetReceivedViews(view: View, binding: ChatMessageBinding) {
			binding.receivedMessage.hide()
			binding.receivedMessageName.hide()
			binding.receivedMessageName.text = null
			binding.receivedMessage.text = null
		}

		private fun bindReceivedMessage(view: View, message: ChatMessage, shouldGroup: Boolean, binding: ChatMessageBinding) {
			binding.receivedMessageName.run {
				isVisible = shouldGroup
				text = message.name
			}

			if (message.text.isEmpty()) {
				binding.receivedMessage.hide()
				binding.receivedMessage.text = null
			} else {
				binding.receivedMessage.show()
				binding.receivedMessage.text = message.text
			}
		}

		// Takes the first pair, moves it to the end and fades its dot to that alpha over 150 ms,
		// then repeats when the fade ends. Over the six pairs, dots 1, 2, 3 fade out and then back
		// in, in a cycle.
		private fun rotateIndicators(list: MutableList<Pair<TextView, Float>>, isTyping: AtomicBoolean) {
			if (!isTyping.get()) return

			val next = list.first()

			list.remove(next)
			list.add(next)

			val (view, alpha) = next

			view.animate()
				.alpha(alpha)
				.setDuration(150)
				.setListener(object : AnimatorListenerAdapter() {
					override fun onAnimationEnd(animation: Animator) {
						rotateIndicators(list, isTyping)
					}
				})
		}

		// A new mutable list for each start, because rotateIndicators reorders it in place.
		private fun indicatorPairs(view: View, binding: ChatMessageBinding): MutableList<Pair<TextView, Float>> {
			val dot1 = binding.ellipsisDot1
			val dot2 = binding.ellipsisDot2
			val dot3 = binding.ellipsisDot3

			return mutableListOf(
				Pair(dot1, 0f),
				Pair(dot2, 0f),
				Pair(dot3, 0f),
				Pair(dot1, 1f),
				Pair(dot2, 1f),
				Pair(dot3, 1f)
			)
		}
	}

	/**
	 * Null for messages that did not fail. For a failed one, the sheet's callback deletes the
	 * message from the local store and the view model, and on retry puts its text back into the
	 * draft.
	 */
	private fun createMessageClickListener(message: ChatMessage): View.OnClickListener? {
		return if (message.failed) {
			View.OnClickListener {
				ChatNotDeliveredBottomSheet.show(parentFragmentManager) { retry ->
					lifecycleScope.launch {
						chatDAO.deleteMessage(message.messageGuid)
						viewModel.deleteMessage(message)

						if (retry) {
							viewModel.draftSubject.onNext(message.text)
						}
					}
				}
			}
		} else null
	}
}
