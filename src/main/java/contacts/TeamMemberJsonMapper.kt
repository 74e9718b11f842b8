package contacts

import app.drawing.JsonUtils
import org.json.JSONObject

internal object TeamMemberJsonMapper : (JSONObject) -> Contact.TeamMemberContact {

    override fun invoke(obj: JSONObject): Contact.TeamMemberContact {

        // Keys are snake_case. If allow_text_option is absent, true is passed as the fallback, so
        // texting stays allowed.
        return Contact.TeamMemberContact(
            obj.parseContactOrEmpty(ContactType.TEAM_MEMBER, "guid"),
            JsonUtils.readString(obj, "profile_img_url"),
            JsonUtils.readString(obj, "first_name"),
            JsonUtils.readString(obj, "last_name"),
            JsonUtils.readString(obj, "unformatted_phone"),
            JsonUtils.readString(obj, "title"),
            JsonUtils.readString(obj, "name"),
            JsonUtils.readString(obj, "email"),

            allowTextOption = JsonUtils.readBoolean(obj, "allow_text_option", true)
        )
    }
}
