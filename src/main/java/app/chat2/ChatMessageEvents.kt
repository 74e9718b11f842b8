/*
 * Scarlet WebSocket interface: one call sends a chat message and returns a Boolean result, the
 * other streams received messages.
 */
package app.chat2

import com.ralmetia.chat.data.ChatReceivedMessage
import com.ralmetia.chat.data.ChatSentMessage
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import io.reactivex.Flowable

interface ChatMessageEvents {

    @Send
    fun trySendMessage(message: ChatSentMessage): Boolean

    @Receive
    fun getReceivedMessages(): Flowable<ChatReceivedMessage>

}
