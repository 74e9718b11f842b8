/*
 * Builds the Compose screen for starting a new chat: two contact search boxes, a middle area
 * showing either contact suggestions or the conversation, and a message composer. The public
 * overload collects the two controllers' state flows into Compose State and passes lambdas that
 * read them when called, plus callbacks that forward to controller methods. The private overload
 * handles layout and focus. Focus changes start searches or call updateChatChannel with the
 * selected ids. The composer's send action calls createChannel, whose success and error callbacks
 * set the channel, send, navigate or show snackbars.
 */
package app.chat.newmessage

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.PagingData
import chat.R
import chat.ui.components.ChatMessageCompositionDisplay
import chat.ui.components.redrawContactDisplay
import chat.ui.components.ChatMessageDisplaySection
import chat.ui.components.showSearchBox
import pg.SNUISnackbarData as SnackbarData
import pg.SNUISnackbarDisplayData as SnackbarDisplayData
import composables.showSNUISnackbar
import app.chat.ChannelContact
import app.chat.ChatAttachmentNetworkingInfo
import app.chat.ChatChannel
import app.chat.ChatChannelMessage
import app.chat.ContactEntry as ChatSuggestedContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import snui.theme.ThemeColors
import app.chat.injection.ChannelIds
import app.chat.injection.ChannelListController
import app.chat.injection.ChatChannelStore

@Composable
fun ChatNewMessageScreen(isBorrowerSearch: Boolean, chatNewMessageVM: ChannelListController, chatMessagingVM: ChatChannelStore, snackbarHostState: SnackbarHostState, navController: NavController, navRoutes: ChannelIds) {
    // Each state's .value is read inside the lambdas passed down, not here, so the read happens in
    // the private composable at the point where each lambda is called.
    var borrowerText = chatNewMessageVM.borrowerSearchText.collectAsState()
    var otherText = chatNewMessageVM.otherSearchText.collectAsState()
    // This unread state is what feeds the composer's messageText below.
    var loaded = chatMessagingVM.observeUnread.collectAsState()
    val borrower = chatNewMessageVM.filteredChannels.collectAsState()
    val filterFiltered = chatNewMessageVM.channelsFlow.collectAsState()
    val recentChannelsFlow = chatNewMessageVM.recentChannels
    val recentChannels = recentChannelsFlow.collectAsState()
    val currentChannel = chatMessagingVM.observeCurrentChannel.collectAsState()
    // The state holds a whole Flow of paging data, which is handed on unchanged through the
    // messages lambda.
    val messagesFlow = chatMessagingVM.observeMessages
    val messages = messagesFlow.collectAsState()

    val scope = rememberCoroutineScope()
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the error callback's coroutine.
    val snackbarText = stringResource(R.string.chat_new_message_error_title)
    // Read again on every recomposition of this function and passed down as a plain value, not a
    // lambda.
    val channelInfo = chatMessagingVM.channelInfo()
    ChatNewMessageScreen(
        isBorrowerSearch = isBorrowerSearch,
        borrowerText = { borrowerText.value },
        otherText = { otherText.value },
        borrowerSuggestions = { borrower.value },
        otherSuggestions = { filterFiltered.value },
        selectedContacts = { recentChannels.value },
        onBorrowerSearch = { chatNewMessageVM.searchBorrowerSuggestedContacts(it) },
        onOtherSearch = { chatNewMessageVM.searchOtherSuggestedContacts(it) },
        onBorrowerTextChange = { chatNewMessageVM.onBorrowerSearchTextChange(it) },
        onOtherTextChange = { chatNewMessageVM.onOtherSearchTextChange(it) },
        onRemoveBorrower = { user, selected -> chatNewMessageVM.setChannelMuted(user, selected) },
        onRemoveOther = { user, selected -> chatNewMessageVM.setChannelPinned(user, selected) },
        onContactClick = { contact ->
            if (contact is ChannelContact) {
                // An existing channel contact becomes the current channel. Navigation happens only
                // when guid is non-null, and it pops back to the name route only when name is also
                // non-null.
                chatMessagingVM.setCurrentChannel(contact.channel)
                navRoutes.guid?.let { route -> navController.navigate(route) { navRoutes.name?.let { popUpTo(it) } } }
            } else {
                // Contacts that are not ChannelContact only call markRead and do not navigate.
                chatNewMessageVM.markRead(contact)
            }
        },
        onSend = {
            chatMessagingVM.updateChatChannel(chatNewMessageVM.selectedChannelIds)
        },
        selectedChannel = { currentChannel.value },
        messages = { messages.value },
        attachmentInfo = channelInfo,
        messageText = { loaded.value },
        onMessageChange = { chatMessagingVM.refreshSession(it) },
        onAttach = {
            chatNewMessageVM.createChannel(
                { channel ->
                    if (channel != null) {
                        // setCurrentChannel runs before sendMessage, which takes no channel
                        // argument. A null channel skips all of this, including navigation.
                        chatMessagingVM.setCurrentChannel(channel)
                        chatMessagingVM.sendMessage()
                        // Launched in the remembered scope, so it is cancelled if the screen has
                        // left composition. Navigation runs on Dispatchers.Main.
                        scope.launch(Dispatchers.Main) {
                            navRoutes.guid?.let { route -> navController.navigate(route) { navRoutes.name?.let { popUpTo(it) } } }
                        }
                    }
                },
                { errors ->
                    scope.launch {
                        // One error snackbar per reported error, shown one after another
                        for (error in errors) {
                            // An empty error list shows nothing. Each snackbar reuses the same
                            // snackbarText title, with the error as its message, and can be
                            // dismissed by clicking.
                            snackbarHostState.showSNUISnackbar(
                                SnackbarData(
                                    SnackbarDisplayData(snackbarText, error, "sn-icon-exit", SnackbarDisplayData.SnackbarLevel.ERROR), dismissOnClick = true
                                )
                            )
                        }
                    }
                }
            )
        }
    )
}

/**
 * Holds no controller reference. Every value arrives as a getter or callback, so the caller
 * decides how state is stored and what each action does.
 */
@Composable
private fun ChatNewMessageScreen(
    isBorrowerSearch: Boolean,
    borrowerText: () -> TextFieldValue,
    otherText: () -> TextFieldValue,
    borrowerSuggestions: () -> List<ChatSuggestedContact>,
    otherSuggestions: () -> List<ChatSuggestedContact>,
    selectedContacts: () -> List<ChatSuggestedContact>?,
    onBorrowerSearch: (String) -> Unit,
    onOtherSearch: (String) -> Unit,
    onBorrowerTextChange: (TextFieldValue) -> Unit,
    onOtherTextChange: (TextFieldValue) -> Unit,
    onRemoveBorrower: (ChatSuggestedContact, Boolean) -> Unit,
    onRemoveOther: (ChatSuggestedContact, Boolean) -> Unit,
    onContactClick: (ChatSuggestedContact) -> Unit,
    onSend: () -> Unit,
    selectedChannel: () -> ChatChannel?,
    messages: () -> Flow<PagingData<ChatChannelMessage>>,
    attachmentInfo: ChatAttachmentNetworkingInfo,
    messageText: () -> TextFieldValue,
    onMessageChange: (TextFieldValue) -> Unit,
    onAttach: () -> Unit,
    ) {
    val modifier = Modifier.background(ThemeColors.background)
    Column(modifier = modifier) {
        // Remembered so focus tracking survives recomposition. The three focus flags derived below
        // drive the searches, the middle-area switch and the onSend calls.
        val borrowerInteractionSource = remember { MutableInteractionSource() }
        val otherInteractionSource = remember { MutableInteractionSource() }
        val messageInteractionSource = remember { MutableInteractionSource() }
        val isSearchFieldFocused = borrowerInteractionSource.collectIsFocusedAsState()
        val isOtherTextSearchFieldOpen = otherInteractionSource.collectIsFocusedAsState()
        val isMessageFieldFocused = messageInteractionSource.collectIsFocusedAsState()
        // Each requester is passed to one search box so focus can be moved there from code.
        val borrowerFocusRequester = remember { FocusRequester() }
        val otherFocusRequester = remember { FocusRequester() }
        // Initial focus depends on which kind of contact is being searched
        LaunchedEffect(Unit) {
            // Keyed on Unit, so this runs once each time the screen enters composition. When true
            // it focuses the other field; when false it focuses the borrower field.
            if (isBorrowerSearch) {
                otherFocusRequester.requestFocus()
            } else {
                borrowerFocusRequester.requestFocus()
            }
        }
        // Restarts on every focus change, but it only searches when focus is gained. It then
        // searches with the field's current text, so returning to a filled field refreshes its
        // results.
        LaunchedEffect(isSearchFieldFocused.value) {
            if (isSearchFieldFocused.value) {
                onBorrowerSearch(borrowerText().text)
            }
        }
        // The chips come from borrowerSuggestions. Worked case for removeChip: with chips [A, B],
        // removing A leaves [B], so focus stays put; with [A], removing A leaves an empty list, so
        // focus returns to the borrower field.
        showSearchBox(
            label = stringResource(R.string.chat_borrower_search_hint),
            selectedUsers = borrowerSuggestions(),
            textState = borrowerText,
            onTextChange = onBorrowerTextChange,
            removeChip = {
                val remaining = borrowerSuggestions() - it
                onRemoveBorrower(it, isSearchFieldFocused.value)
                if (remaining.isEmpty()) {
                    // borrowerSuggestions() is read before removal, without the removed chip. When
                    // nothing remains, focus is put back on the borrower field.
                    borrowerFocusRequester.requestFocus()
                }
            },
            modifier = Modifier.padding(horizontal = 16.dp),
            interactionSource = borrowerInteractionSource,
            focusRequester = borrowerFocusRequester,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next)
        )
        // Read during composition so the onDone action below can clear focus. Clearing focus makes
        // both search flags false, which switches the middle area to the conversation.
        val focusManager = LocalFocusManager.current
        // Same pattern as the borrower field: it searches with the current text each time the
        // other field gains focus.
        LaunchedEffect(isOtherTextSearchFieldOpen.value) {
            if (isOtherTextSearchFieldOpen.value) {
                onOtherSearch(otherText().text)
            }
        }
        // Shown expanded only while the borrower box holds at least one chip.
        showSearchBox(
            label = stringResource(R.string.chat_other_search_hint),
            selectedUsers = otherSuggestions(),
            textState = otherText,
            onTextChange = { onOtherTextChange(it) },
            removeChip = { onRemoveOther(it, isOtherTextSearchFieldOpen.value) },
            modifier = Modifier.padding(horizontal = 16.dp),
            expanded = borrowerSuggestions().isNotEmpty(),
            interactionSource = otherInteractionSource,
            focusRequester = otherFocusRequester,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
        )
        // The conversation is shown while neither search field has focus, the suggestions otherwise
        if (!isSearchFieldFocused.value && !isOtherTextSearchFieldOpen.value) {
            // Runs when this branch enters composition, that is each time both fields lose focus,
            // and again whenever either chip list changes while they stay unfocused.
            LaunchedEffect(borrowerSuggestions(), otherSuggestions()) {
                onSend()
            }
            // weight(1f) gives this area all the height left between the search boxes and the
            // composer. The member count is null when no channel is selected, and the trailing
            // callback does nothing.
            ChatMessageDisplaySection(messages, { selectedChannel()?.users?.size }, attachmentInfo, Modifier.weight(1f), {})
        } else {
            // Shows the recent-channel list, which may be null. Clicking a contact goes to
            // onContactClick.
            redrawContactDisplay(selectedContacts(), Modifier.padding(start = 16.dp).weight(1f), onContactClick)
        }
        // Gaining focus in the composer also refreshes the channel from the current selection
        // before anything is typed.
        LaunchedEffect(isMessageFieldFocused.value) {
            if (isMessageFieldFocused.value) {
                onSend()
            }
        }
        // The composer is enabled only while at least one chip list is non-empty. Its send action
        // is onAttach, which creates the channel before sending, and attaching a file does
        // nothing.
        ChatMessageCompositionDisplay(
            messageText,
            interactionSource = messageInteractionSource,
            onAttachFile = {},
            onTextChanged = { onMessageChange(it) },
            enabled = borrowerSuggestions().isNotEmpty() || otherSuggestions().isNotEmpty(),
            onSend = onAttach
        )
    }
}
