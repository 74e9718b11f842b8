package contacts

import app.logging.StatEntry

internal class ContactEvent(private val contactType: String) : StatEntry() {
    private val eventName = "contact"
    private var reportedContactType: String? = null

    /**
     * Every instance reports the same event type, "contact".
     */
    override fun getType() = eventName
    override fun getMsg() = mapOf(Pair("contact_type", contactType))

    companion object
}
