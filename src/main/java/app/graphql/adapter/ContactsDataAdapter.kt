/*
 * Maps the top-level data of ExternalContactsQuery to and from JSON. Its one field, contacts, is
 * delegated to FilteredPageAdapter, wrapped as a nullable object.
 */
package app.graphql.adapter

import app.graphql.ExternalContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContactsDataAdapter : Adapter<ExternalContactsQuery.Data> {
    private val RESPONSE_KEYS = listOf("contacts")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalContactsQuery.Data {
        // contacts stays null when the key is missing or its value is JSON null, and both cases
        // produce Data(contacts = null).
        var contacts: ExternalContactsQuery.Contacts? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> contacts = FilteredPageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ExternalContactsQuery.Data(
            contacts = contacts
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalContactsQuery.Data) {
        // Writing always emits the contacts key, and a null value is written as JSON null.
        writer.name("contacts")
        FilteredPageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.contacts)
    }

}
