/*
 * Builds a ProspectContact from a JSON object. The identity comes from the "guid" and "sid" keys,
 * and the names, phone, email and title come from servicer-prefixed keys. The image comes from
 * "imgUrl", and "createdAt" is stored unformatted as the last activity.
 */
package contacts

import app.drawing.JsonUtils
import org.json.JSONObject

internal object ProspectJsonMapper : (JSONObject) -> Contact.ProspectContact {
    override fun invoke(jsonObject: JSONObject): Contact.ProspectContact {
        val contactId = jsonObject.parseContactOrEmpty(ContactType.PROSPECT, "guid", "sid")
        val profileImgUrl = JsonUtils.readString(jsonObject, "imgUrl")
        val firstName = JsonUtils.readString(jsonObject, "servicerName")
        val lastName = JsonUtils.readString(jsonObject, "servicerLastName")
        val unformattedPhone = JsonUtils.readString(jsonObject, "servicerUnformattedPhone")
        val email = JsonUtils.readString(jsonObject, "servicerEmail")
        val title = JsonUtils.readString(jsonObject, "servicerTitle")
        val lastActivity = JsonUtils.readString(jsonObject, "createdAt")

        // These arguments are positional and must stay in the constructor's order: names, email,
        // phone, image, title, activity.
        return Contact.ProspectContact(contactId, firstName, lastName, email, unformattedPhone, profileImgUrl, title, lastActivity)
    }
}
