package contacts

import app.drawing.getStringOrNull
import app.drawing.getStringOrNull as optStringOrNull
import org.json.JSONObject

// Returns null when the guid under [key] is missing or blank.
internal fun JSONObject?.parseContact(type: ContactType, key: String, keyForId: String = key): ContactId? {
    val guid = this?.getStringOrNull(key)
    val id = if (keyForId == key) guid else this?.getStringOrNull(keyForId)
    return if (guid.isNullOrBlank()) null else ContactId(type, guid, id)
}

/**
 * A missing or blank guid yields an empty-guid ContactId, which isValid reports as false.
 */
internal fun JSONObject?.parseContactOrEmpty(type: ContactType, key: String, keyForId: String = key): ContactId =
    this.parseContact(type, key, keyForId) ?: ContactId(type, "")

internal fun JSONObject?.parseContactWithType(typeKey: String, key: String): ContactId =
    parseContactOrEmpty(ContactType.fromKey(this?.optStringOrNull(typeKey).orEmpty()), key)

/**
 * A null or blank-guid contact is invalid.
 */
internal fun ContactId?.isValid(): Boolean = this != null && !guid.isBlank()

/** The linked contact under [key] when there is one, else null (PartnerFromJsonMapper's servicer). */
internal fun JSONObject?.parseOptionalContact(type: ContactType, key: String, keyForId: String = key): ContactId? =
    parseContact(type, key, keyForId)
