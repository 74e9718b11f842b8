/*
 * Converts one prospect search result node between JSON and its class. fromJson reads the id and
 * the optional name, email and phone strings with the standard string adapters. It parses
 * created_at through the adapter that customScalarAdapters holds for
 * Iso8601DateTimeTypes.dateTimeType. toJson mirrors this, writing all seven keys in RESPONSE_NAMES
 * order and keeping nulls.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchProspectsQuery
import app.hermes.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date

/**
 * A prospect node of shareFlowSearchProspects:
 * `{ id first_name last_name full_name email unformatted_phone created_at }`; only id is required.
 */
object ProspectNodeAdapter : Adapter<ShareFlowSearchProspectsQuery.Node> {
  private val RESPONSE_NAMES: List<String> =
      listOf("id", "first_name", "last_name", "full_name", "email", "unformatted_phone", "created_at")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchProspectsQuery.Node {
    var id: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var fullName: String? = null
    var email: String? = null
    var unformattedPhone: String? = null
    var createdAt: Date? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Uses StringAdapter rather than the nullable variant, because id is the node's only
        // non-null property.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is taken from customScalarAdapters on every read, so the conversion
        // depends on how the caller registered dateTimeType. nullable() maps a JSON null to a null
        // createdAt.
        6 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id!! throws NullPointerException when the response has no id key; every other property may
    // be null.
    return ShareFlowSearchProspectsQuery.Node(
      id = id!!,
      first_name = firstName,
      last_name = lastName,
      full_name = fullName,
      email = email,
      unformatted_phone = unformattedPhone,
      created_at = createdAt
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchProspectsQuery.Node) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.first_name)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
    writer.name("full_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.full_name)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)
    // Uses the same registered adapter as fromJson, so a Date written here reads back through the
    // same conversion.
    writer.name("created_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable()
        .toJson(writer, customScalarAdapters, value.created_at)
  }
}
