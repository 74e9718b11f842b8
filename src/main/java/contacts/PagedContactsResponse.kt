/*
 * Decodes a paged contacts JSON response; the contact_type field picks the decoder applied to each
 * entry of contacts, and meta keeps its default.
 */
package contacts

import androidx.annotation.Keep
import app.converter.responseParser
import app.drawing.getObjectList
import app.drawing.getStringOrNull
import app.drawing.enumOrDefault as toEnumOrDefault
import app.model3.GraphqlMeta
import org.json.JSONObject

@Keep
data class PagedContactsResponse(
    val meta: GraphqlMeta = GraphqlMeta(),
    val contactType: ContactType,
    val contacts: List<Contact>
) {
    companion object {
        /**
         * contact_type is read before contacts because it selects the decoder for every list
         * entry; APP_USER is passed as the fallback.
         */
        private val decoder : (JSONObject) -> PagedContactsResponse = {
            val contactType = it.getStringOrNull("contact_type").toEnumOrDefault(ContactType.APP_USER)
            val contactDecoder = Contact.factory.decoderFor(contactType)

            PagedContactsResponse(
                contactType = contactType,
                contacts = it.getObjectList("contacts", contactDecoder)
            )
        }
        val converter = decoder.responseParser()
    }
}
