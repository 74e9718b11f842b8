/*
 * Builds a Hermes contact from a JSON object by reading each field by key through JsonUtils. The
 * single shared INSTANCE is the only way to get a mapper.
 */
package contacts

import org.json.JSONObject
import app.drawing.JsonUtils

class ClientFromJsonMapper private constructor() : (JSONObject) -> Contact.HermesContact {
    /**
     * The id is read from the "guid" key via parseContactOrEmpty, and title falls back to
     * "res:client". The other fields pass no fallback, so what a missing key gives depends on the
     * two-argument JsonUtils.getString.
     */
    override fun invoke(json: JSONObject): Contact.HermesContact =
        Contact.HermesContact(
            contactId = json.parseContactOrEmpty(ContactType.HERMES, "guid"),
            profileImageUrl = JsonUtils.getString(json, "profile_img_url"),
            firstName = JsonUtils.getString(json, "name"),
            lastName = JsonUtils.getString(json, "last_name"),
            unformattedPhone = JsonUtils.getString(json, "unformatted_phone"),
            email = JsonUtils.getString(json, "email"),
            title = JsonUtils.getString(json, "title", "res:client"),
            lastActivityAt = JsonUtils.getString(json, "last_activity_at"),
            phone = JsonUtils.getString(json, "phone"),
            cellPhone = JsonUtils.getString(json, "cell_phone")
        )

    companion object {
        @JvmField
        val INSTANCE = ClientFromJsonMapper()
    }
}
