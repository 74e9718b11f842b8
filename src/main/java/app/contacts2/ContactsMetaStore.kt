/*
 * Keeps one paging meta record per contact type in app preferences, stored as a JSON string under
 * the CONTACTS_META prefix and the type's key; writing null removes that type's record.
 */
package app.contacts2

import app.converter.toJsonString
import app.prefs.AppPrefs
import app.prefs.PrefixGroup
import contacts.ContactType
import org.json.JSONObject
import app.model3.GraphqlMeta

class ContactsMetaStore(private val prefs: AppPrefs) {
    /**
     * A null type clears the record of every ContactType.
     */
    fun clearMeta(contactType: ContactType?) {
        if (contactType != null) {
            prefs.setPrefixedString(PrefixGroup.CONTACTS_META, contactType.key, null)
        } else {
            ContactType.values().forEach { type ->
                prefs.setPrefixedString(PrefixGroup.CONTACTS_META, type.key, null)
            }
        }
    }

    /**
     * Stored text that is not valid JSON, or that the converter rejects, reads back as null, just
     * like a missing record.
     */
    fun getMeta(contactType: ContactType): GraphqlMeta? {
        return prefs.getPrefixedString(PrefixGroup.CONTACTS_META, contactType.key)?.let { json ->
            try {
                JSONObject(json).let {
                    GraphqlMeta.converter.invoke(it)
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    fun setMeta(contactType: ContactType, meta: GraphqlMeta?) {
        prefs.setPrefixedString(PrefixGroup.CONTACTS_META, contactType.key, meta?.toMap()?.toJsonString())
    }
}
