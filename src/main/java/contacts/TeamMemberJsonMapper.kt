/*
 * Builds a TeamMemberContact from a JSON object with snake_case keys. The identity comes from
 * "guid". The texting flag is read with true as its default.
 */
package contacts

import app.drawing.JsonUtils
import org.json.JSONObject

internal object TeamMemberJsonMapper : (JSONObject) -> Contact.TeamMemberContact {

    override fun invoke(json: JSONObject): Contact.TeamMemberContact {

        // The arguments are positional in this order: image, first name, last name, phone, title,
        // full name, email. Only the texting flag is named.
        return Contact.TeamMemberContact(
            json.parseContactOrEmpty(ContactType.TEAM_MEMBER, "guid"),
            JsonUtils.readString(json, "profile_img_url"),
            JsonUtils.readString(json, "first_name"),
            JsonUtils.readString(json, "last_name"),
            JsonUtils.readString(json, "unformatted_phone"),
            JsonUtils.readString(json, "title"),
            JsonUtils.readString(json, "name"),
            JsonUtils.readString(json, "email"),

            allowTextOption = JsonUtils.readBoolean(json, "allow_text_option", true)
        )
    }
}
