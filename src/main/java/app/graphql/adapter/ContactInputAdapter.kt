/*
 * Serializes the three string variables of GetRecentContactsQuery as ownerGuid, ownerType and
 * contactType, in that order. It works in one direction only: fromJson always throws
 * IllegalStateException, so this adapter can be used only where variables are written.
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Writes the variables of [GetRecentContactsQuery]; reading them is not supported. */
public object ContactInputAdapter: Adapter<GetRecentContactsQuery> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetRecentContactsQuery
  ) {
    // All three values go through StringAdapter, which takes non-null strings, so every key is
    // always written.
    writer.name("ownerGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
    writer.name("ownerType")
    StringAdapter.toJson(writer, customScalarAdapters, value.ownerType)
    writer.name("contactType")
    StringAdapter.toJson(writer, customScalarAdapters, value.contactType)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetRecentContactsQuery {
    throw IllegalStateException("Input type used in output position")
  }
}
