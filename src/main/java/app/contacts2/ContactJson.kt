/*
 * Converts contacts to and from JSON: serializing defers to the contact's own toJson, while
 * deserializing reads contact_type (APP_USER as fallback) and builds a divider when is_divider is
 * true, else calls that type's factory.
 */
package app.contacts2

import app.drawing.JsonUtils
import app.drawing.enumOrDefault
import contacts.Contact as AbstractContact
import contacts.ContactType
import org.json.JSONObject

class ContactJson {
  companion object {
    @JvmStatic
    fun serialize(contact: AbstractContact) = contact.toJson()

    @JvmStatic
    fun deserialize(data: String): AbstractContact {
      val obj = JSONObject(data)
      val type = JsonUtils.getString(obj, "contact_type").enumOrDefault(ContactType.APP_USER)
      return if (JsonUtils.getBoolean(obj, "is_divider", false)) {
        AbstractContact.DividerContact(type)
      } else {
        AbstractContact.factory(type).invoke(obj)
      }
    }
  }
}
