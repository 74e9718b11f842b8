package app.chat2

import ai.a_2
import ai.b_2
import com.ralmetia.chat.data.ChatReceivedMessage
import com.ralmetia.chat.data.ChatSentMessage
import dm.t_2

interface ChatMessageEvents {

    @b_2
    fun trySendMessage(message: ChatSentMessage): Boolean

    @a_2
    fun getReceivedMessages(): t_2<ChatReceivedMessage>

}
