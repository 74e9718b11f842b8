package push

import com.facebook.crypto.Entity
import java.util.Date

/**
 * One record of the messages inbox (a push message the server kept), as the inbox, its cache and
 * its card read it. Each record carries its page's paging info, so the boundary callback can ask
 * for the page after the last loaded record.
 */
data class PushMessage(
    val id: String = "",
    private val title: String = "",
    var body: String = "",
    val encryptedBody: ByteArray = ByteArray(0),
    var read: Boolean = false,
    private val actionType: String? = null,
    private val detail: String? = null,
    private val createdAt: Date? = null,
    private val senderName: String? = null,
    private val senderEmail: String? = null,
    private val loanGuid: String? = null,
    private val loanAppGuid: String? = null,
    private val contextTitle: String? = null,
    val hasNextPage: Boolean? = null,
    val nextCursor: String? = null
) {
    /** Who sent the message; null when the record has no sender. */
    class Sender(private val name: String?, private val email: String?) {
        fun displayName(): String = name?.takeIf { it.isNotBlank() } ?: email ?: ""
    }

    val isRead: Boolean
        @JvmName("readFlag") get() = read

    fun isRead(): Boolean = read

    fun getGuid(): String = id

    fun title(): String = title

    fun body(): String = body

    fun date(): Date? = createdAt

    fun contextTitle(): String? = contextTitle

    fun senderName(): String? = senderName

    fun senderEmail(): String? = senderEmail

    fun sender(): Sender? =
        if (senderName == null && senderEmail == null) null else Sender(senderName, senderEmail)

    fun getType(): String? = actionType

    /** The record's detail: the route or address that its action opens. */
    fun getUrl(): String? = detail

    fun getLoanGuid(): String? = loanGuid

    fun getBorrowerGuid(): String? = loanAppGuid

    /** A message with an action opens a screen when tapped. */
    fun hasActionIndicator(): Boolean = !actionType.isNullOrBlank()

    companion object {
        /** The entity that message bodies are encrypted under in the cache. */
        val key: Entity = Entity.create("push_message")
    }
}
