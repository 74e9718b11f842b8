/*
 * Models the signed-in user, built from a JSON object with defaults for any missing field. Besides
 * the parsed fields it derives a contact id, a trimmed full name and an effective role. It answers
 * permission checks from a key-to-boolean map.
 */
package app.model2

import app.drawing.getBoolean
import app.drawing.getInt
import app.drawing.getMap
import app.drawing.getObject
import app.drawing.getString as getStringValue
import app.drawing.toContactType
import contacts.ContactId
import org.json.JSONObject
import survey.WootricSurveyConfig

data class SessionUser(
    val id: Int = -1,
    val guid: String = "",
    val contactId: String = "",
    val contactGuid: String = "",
    val contactType: String = "",
    val email: String = "",
    val activationCode: String = "",
    val name: String = "",
    val lastName: String = "",
    val phone: String = "",
    private val accountType: String = "",
    val parentType: String = "",
    val active: Boolean = true,
    val accountLocked: Boolean = false,
    private val permissions: Map<String, Boolean> = mapOf(),
    val obBusinessChannels: String? = null,
    val userCreatedAt: String? = null,
    val wootricSettings: WootricSurveyConfig? = null
) {
    /**
     * Null when toContactType yields null for contactType; otherwise pairs that type with
     * contactGuid.
     */
    private val contact = toContactType(contactType)?.let { ContactId(it, contactGuid) }

    /**
     * Trimmed so that a missing part leaves no stray space: name "Ann" with an empty lastName
     * gives "Ann".
     */
    private val fullName = "$name $lastName".trim()

    /**
     * Example: accountType "branch_admin" with parentType "agency" gives role "agency", while
     * accountType "agent" gives role "agent".
     */
    private val isAdminRole = accountType in arrayOf(
        "company_admin",
        "region_admin",
        "branch_admin"
    )

    // Admin accounts take their role from the parent type
    val role = if (isAdminRole) parentType else accountType

    /**
     * Keys absent from the map count as not granted.
     */
    fun hasPermission(key: String): Boolean = permissions[key] ?: false

    companion object {
        /**
         * ob_business_channels and created_at stay null when the key is missing or JSON null.
         * Otherwise they hold the raw value's toString, so a nested object becomes its JSON text.
         * Each permissions entry is read as a boolean, false by default.
         */
        val parser: (JSONObject) -> SessionUser = { json ->
            SessionUser(
                id = json.getInt("id", -1),
                guid = json.getStringValue("guid"),
                contactId = json.getStringValue("contact_id"),
                contactGuid = json.getStringValue("contact_guid"),
                contactType = json.getStringValue("contact_type"),
                email = json.getStringValue("email"),
                activationCode = json.getStringValue("default_activation_code"),
                name = json.getStringValue("name"),
                lastName = json.getStringValue("last_name"),
                phone = json.getStringValue("phone"),
                accountType = json.getStringValue("account_type"),
                parentType = json.getStringValue("parent_type"),
                active = json.getBoolean("active", true),
                accountLocked = json.getBoolean("account_locked", false),
                obBusinessChannels = if (json.isNull("ob_business_channels")) null else json["ob_business_channels"].toString(),
                userCreatedAt = if (json.isNull("created_at")) null else json["created_at"].toString(),
                permissions = json.getMap("permissions") { key, perms ->
                    perms.getBoolean(key, false)
                },
                wootricSettings = json.getObject("wootric_settings", WootricSurveyConfig.parser)
            )
        }
    }
}
