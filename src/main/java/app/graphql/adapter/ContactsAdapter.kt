/*
 * Reads and writes the data object of ExternalContactQuery, whose only field, contacts, is a
 * nested object handled by PagedEdgesAdapter. contacts is optional: a missing key or a JSON null
 * both leave it null. toJson always writes the key, as null when there are no contacts.
 */
package app.graphql.adapter

import app.graphql.ExternalContactQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Includes literal "response_name" values sent in the request document for this type:
 * ---
 * contacts
 */
public object ContactsAdapter : Adapter<ExternalContactQuery.ExternalContactData> {
  private val RESPONSE_NAMES: List<String> = listOf("contacts")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExternalContactQuery.ExternalContactData {
    var contacts: ExternalContactQuery.Contacts? = null
    // Any selectName result other than 0 ends the loop.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> contacts = PagedEdgesAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return ExternalContactQuery.ExternalContactData(
      contacts = contacts
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExternalContactQuery.ExternalContactData,
  ) {
    writer.name("contacts")
    // nullable() sits outside obj(), so a null contacts is written as JSON null without opening an
    // object.
    PagedEdgesAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.contacts)
  }
}
