/*
 * Holds the state of one chat screen: the selected channel, a paged message stream and the text
 * being typed, each exposed as a state flow. Selecting a channel swaps in a new Pager that reads
 * messages from the local DAO and fills them through a remote mediator, then marks the channel
 * read on the server. On creation it injects dependencies, builds the database helper and starts a
 * chat service whose received messages are written to the database. Sending tries that service
 * first, records the message locally and clears the input, then falls back to a direct server
 * request, marking the message failed if that also fails.
 */
package app.chat.compose

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.chat.ChatAttachmentNetworkingInfo
import app.chat.ChatChannel
import app.chat.ChatChannelMessage
import app.chat.ChatDao
import app.chat.ChatMessageDetails
import app.chat.injection.ChatChannelStore
import app.chat.paging.ChatMessageMediator
import app.chat.paging.ChatMessageSource
import app.chat2.ChatDatabaseUtils
import app.dashboard.mapping.ChatSNServiceUtils
import app.drawing.DateUtils2
import app.drawing.tryLaunch
import app.session.EnvironmentManager
import app.session.SessionStorage
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.data.ChatComposeDatabase
import com.ralmetia.chat.utils.ChatServiceProvider
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.reactive.collect
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

@OptIn(ExperimentalPagingApi::class)
class ChatChannelViewModel(app: Application) :
	SNBaseViewModel(app), ChatChannelStore {

	companion object

	@Inject
	lateinit var chatDAO: ChatDao

	@Inject
	lateinit var chatDB: ChatComposeDatabase

	@Inject
	lateinit var chatSNServiceUtils: ChatSNServiceUtils

	@Inject
	lateinit var sessionStorage: SessionStorage

	@Inject
	lateinit var envCache: EnvironmentManager

	/**
	 * Null means no channel is selected; setCurrentChannel compares channel guids against this
	 * value to skip redundant reloads.
	 */
	private val _currentChannelState = MutableStateFlow<ChatChannel?>(null)
	override val observeCurrentChannel = _currentChannelState
	/**
	 * Starts with the same value loadMessages restores when no channel guid is given.
	 */
	private val _messageListState = MutableStateFlow(ChatMessageSource.getPagingData())
	override val observeMessages = _messageListState
	/**
	 * The text being typed; sendMessage reads it and then clears it.
	 */
	private val _unreadState = MutableStateFlow(TextFieldValue())
	override val observeUnread = _unreadState

	private var chatStateHandler: ChatDatabaseUtils

	init {
		// Must run before chatStateHandler is built, because chatDB is a lateinit field that only
		// injection fills.
		GlobalApplication.component.inject(this)

		chatStateHandler = ChatDatabaseUtils(chatDB, viewModelScope)

		startChatWebhook()
	}

	override fun setCurrentChannel(chatChannel: ChatChannel?) {
		// ignore if there is no update
		if (chatChannel?.details?.channelGuid ==
			observeCurrentChannel.value?.details?.channelGuid) return

		_currentChannelState.update { chatChannel }

		// The new Pager is keyed on the guid; a null guid restores the default paging data.
		loadMessages(chatChannel?.details?.channelGuid)

		updateChannelReadTime(chatChannel?.details?.channelGuid)
	}

	override fun updateChannelReadTime(
		channelGuid: String?,
		readTime: Date?
	) {
		if (channelGuid == null) return

		tryLaunch(
			this,
			Dispatchers.IO,
			{
				val success = chatSNServiceUtils.updateChatChannelRead(
					channelGuid,
					readTime
				)

				// Local read status changes only after the server reports success, and the flag
				// passed is whether a readTime was given.
				if (success) {
					chatStateHandler.updateChannelReadStatus(channelGuid, readTime != null)
				}
			},
			{ /* NOOP */ }
		)
	}

	override fun updateChatChannel(chatUserGuids: List<String>) {
		tryLaunch(
			this,
			Dispatchers.IO,
			{
				// Look up the channel for these members on the server
				var chatChannel: ChatChannel? = chatSNServiceUtils.getChannelByChatUserGuids(chatUserGuids)

				// A failed lookup clears the selection instead of keeping a stale channel.
				setCurrentChannel(chatChannel)
			},
			onError = {
				// No need to bother user here, just clear the channel
				setCurrentChannel(null)
			}
		)
	}

	/**
	 * The header value is built from the stored token, so a token of abc yields Token token=abc.
	 */
	override fun channelInfo(): ChatAttachmentNetworkingInfo =
		ChatAttachmentNetworkingInfo(
			envCache.currentEnvName,
			mapOf("Authorization" to "Token token=${sessionStorage.getString("token")}")
		)

	private fun startChatWebhook() {
		tryLaunch(
			this,
			Dispatchers.IO,
			{
				val webhookUrl = chatSNServiceUtils.getChatWslUrl()

				ChatServiceProvider.provideService(
					snServiceProvider.okHttpClient,
					webhookUrl,
					sessionStorage.getString("token") ?: ""
				).getReceivedMessages().collect {
					// collect suspends for as long as the stream runs, writing each received
					// message to the database.
					chatStateHandler.addWebhookMessageToDB(it)
				}
			},
			onError = { handleError(it) }
		)
	}

	fun stopChatWebhook() {
		// After this, sendMessage finds no service and calls startChatWebhook again.
		ChatServiceProvider.clear()
	}

	override fun refreshSession(newTextState: TextFieldValue) {
		_unreadState.update { newTextState }
	}

	override fun sendMessage() {
		// With no channel selected, nothing is sent.
		val channelGuid = observeCurrentChannel.value?.details?.channelGuid ?: return

		val text = observeUnread.value.text.trim()
		val date = DateUtils2.createDate(field = Calendar.DATE)
		val details = ChatMessageDetails(
			channelGuid = channelGuid,
			fromMe = true,
			date = date,
			text = text
		)

		val message = ChatChannelMessage(
			details = details
		)

		// first try sending via the chat service
		tryLaunch(
			this,
			Dispatchers.IO,
			{
				// A null service counts as not sent and restarts the service; otherwise
				// trySendMessage decides the result.
				val sentToWebhook = ChatServiceProvider.service?.trySendMessage(message.toSentMessage())
					?: run {
						// Service exploded, retry service start
						startChatWebhook()
						false
					}

				// The message is stored immediately, whichever path delivers it.
				chatStateHandler.addSentMessageToDB(
					message,
					scheduleRefresh = sentToWebhook,
					channel = _currentChannelState.value?.details
				)
				observeUnread.update { observeUnread.value.copy(text = "") }

				// Stops here when the service accepted the message, so the server fallback is
				// skipped.
				if (sentToWebhook) {
					return@tryLaunch
				}

				// if webhook failed try sending via networking service
				val serverMessage = chatSNServiceUtils.sendChatMessageDirectToServer(message)

				// Keeps the server's copy when one comes back, otherwise stores the local copy
				// with failed set.
				val messageWrapper = serverMessage?.let {
					// if network call was success, send updated message data to be persisted
					it
				} ?: let {
					// on failure mark message dead
					message.copy(
						details = message.details.copy(
							failed = true
						)
					)
				}

				chatStateHandler.addSentMessageToDB(
					messageWrapper,
					channel = _currentChannelState.value?.details
				)
			},
			onError = { throwable ->
				val messageWrapper = message.copy(
					details = message.details.copy(
						failed = true
					)
				)

				chatStateHandler.addSentMessageToDB(
					messageWrapper,
					channel = _currentChannelState.value?.details
				)

				handleError(throwable)
			}
		)
	}

	private fun loadMessages(channelGuid: String?) {

		observeMessages.update {
			channelGuid?.let {
				// Pages of 50; a new source comes from the DAO on each invalidation, and cachedIn
				// shares loaded pages within viewModelScope.
				Pager(
					config = PagingConfig(
						pageSize = 50,
					),
					pagingSourceFactory = {
						chatDAO.pagedMessages(channelGuid)
					},
					remoteMediator = ChatMessageMediator(
						channelGuid,
						chatDB,
						viewModelScope,
						snServiceProvider
					)
				).flow.cachedIn(viewModelScope)
			} ?: kotlin.run {
				ChatMessageSource.getPagingData()
			}
		}
	}
}
