/*
 * Reads a GetContactsQuery chat contacts object twice. A first pass takes __typename, and then the
 * reader rewinds so that EdgePageAdapter reads the same object as the chat user details.
 */
package app.graphql.adapter

import app.graphql.GetContactsQuery
import loan.graphql.EdgePageAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrapperAdapter2 : Adapter<GetContactsQuery.ChatContacts> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetContactsQuery.ChatContacts {
        var typename: String? = null

        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Rewind returns to the object's start so that EdgePageAdapter sees every field, including
        // __typename; it needs a reader that can replay the object.
        reader.rewind() // Read the same object again for the fragment

        val edgePage = EdgePageAdapter.fromJson(reader, customScalarAdapters)

        // If __typename never appeared, the !! throws NullPointerException after the fragment has
        // already been read.
        return GetContactsQuery.ChatContacts(typename!!, edgePage)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetContactsQuery.ChatContacts
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        EdgePageAdapter.toJson(writer, customScalarAdapters, value.chatUserDetails)
    }

    private val FIELD_NAMES = listOf("__typename")
}
