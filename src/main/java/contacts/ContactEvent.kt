/*
 * A statistics entry of type "contact" whose message carries only the contact type given at
 * construction, under the key contact_type.
 */
package contacts

import app.logging.StatEntry

internal class ContactEvent(private val contactType: String) : StatEntry() {
    private val eventName = "contact"
    private var reportedContactType: String? = null

    override val type get() = eventName
    override val msg: Map<String, Any?> get() = mapOf(Pair("contact_type", contactType))

    companion object
}
