/*
 * Wraps a list of prospects. PARSER reads the prospects array and turns each element into a
 * Prospect through Prospect.PARSER, and toMap writes the list back as maps. Because Prospect's
 * parser and map both skip partnerGuid and sacID, those fields are empty after parsing.
 */
package app.prospects.network

import app.contacts.profile.Prospect
import app.converter.jsonMapRequestConverter
import app.converter.responseParser
import app.drawing.getObjectList
import org.json.JSONObject

class ProspectResponse(
    val prospects: List<Prospect>
) {

    fun toMap(): Map<String, Any> = mapOf(
        "prospects" to prospects.map { it.toMap() }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProspectResponse) return false

        if (prospects != other.prospects) return false

        return true
    }

    /**
     * Delegates to the list's hash, which matches equals, since equals compares the lists element
     * by element and in order.
     */
    override fun hashCode() = prospects.hashCode()

    override fun toString(): String {
        return "ProspectResponse(prospects=$prospects)"
    }

    companion object {

        private val PARSER: (JSONObject) -> ProspectResponse = {
            ProspectResponse(
                prospects = it.getObjectList("prospects", Prospect.PARSER)
            )
        }

        val RESPONSE_CONVERTER = responseParser(PARSER)

        private val REQUEST_CONVERTER = jsonMapRequestConverter<ProspectResponse> {
            it.toMap()
        }
    }
}
