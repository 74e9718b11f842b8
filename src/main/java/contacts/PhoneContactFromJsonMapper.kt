/*
 * Builds a device phone contact from a JSON object, used through the shared INSTANCE.
 */
package contacts

import android.net.Uri
import org.json.JSONObject
import app.drawing.JsonUtils

class PhoneContactFromJsonMapper private constructor() : (JSONObject) -> Contact.PhoneContact {
    /**
     * A missing id becomes -1, and the thumbnail string is passed to Uri.parse. The email and
     * phone string lists are turned into new lists with toList.
     */
    override fun invoke(json: JSONObject): Contact.PhoneContact =
        Contact.PhoneContact(
            phoneContactId = JsonUtils.getLong(json, "phone_contact_id", -1L),
            displayName = JsonUtils.getString(json, "display_name"),
            thumbnailUri = Uri.parse(JsonUtils.getString(json, "thumbnail_url")),
            emails = JsonUtils.getStringList(json, "emails").toList(),
            phoneNumbers = JsonUtils.getStringList(json, "phones").toList()
        )

    companion object {
        @JvmField
        val INSTANCE = PhoneContactFromJsonMapper()
    }
}
