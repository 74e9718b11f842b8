/*
 * Declares a Scarlet WebSocket interface: @Receive methods stream incoming typing indicators and
 * messages as Flowables, while @Send methods push outgoing ones and return a Boolean result.
 */
package chat

import com.ralmetia.chat.models.ReceivedMessage
import com.ralmetia.chat.models.SentMessage
import com.ralmetia.chat.models.TypingIndicator
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import io.reactivex.Flowable

interface ChatEvents {
    @Receive
    fun observeTypingIndicators(): Flowable<TypingIndicator>

    @Receive
    fun observeReceivedMessages(): Flowable<ReceivedMessage>

    @Send
    fun sendTypingIndicator(indicator: TypingIndicator): Boolean

    @Send
    fun sendMessage(message: SentMessage): Boolean
}
