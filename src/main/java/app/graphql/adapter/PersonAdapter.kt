/*
 * Maps a prospect contact between JSON and GetRecentContactsQuery.Prospect. fromJson reads eight
 * fields in whatever order they arrive, then requires id and guid and leaves the other six
 * nullable. created_at is a custom date-time scalar, decoded through the adapter looked up in
 * customScalarAdapters. toJson writes all eight keys in list order, nulls included.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import app.graphql.GetRecentContactsQuery
import app.hermes.Iso8601DateTimeTypes
import java.util.Date

object PersonAdapter : Adapter<GetRecentContactsQuery.Prospect> {
    /**
     * Positions in this list are the branch numbers in fromJson's when, so inserting or reordering
     * a name shifts every later branch.
     */
    private val fieldNames = listOf("id", "guid", "first_name", "last_name", "full_name", "email", "unformatted_phone", "created_at")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecentContactsQuery.Prospect {
      var id: String? = null
      var guid: String? = null
      var first_name: String? = null
      var last_name: String? = null
      var full_name: String? = null
      var email: String? = null
      var unformatted_phone: String? = null
      var created_at: Date? = null
      // A selectName result outside 0..7 breaks the loop, and any field never seen stays null.
      while(true) {
        when (reader.selectName(fieldNames)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> first_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> last_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> full_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> unformatted_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The Date adapter is fetched from customScalarAdapters by
          // Iso8601DateTimeTypes.dateTimeType on each call, and nullable() lets created_at be
          // null.
          7 -> created_at = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and guid are asserted non-null here, so a response lacking either one throws a
      // NullPointerException.
      return GetRecentContactsQuery.Prospect(
        id = id!!,
        guid = guid!!,
        firstName = first_name,
        lastName = last_name,
        fullName = full_name,
        email = email,
        unformattedPhone = unformatted_phone,
        createdAt = created_at
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecentContactsQuery.Prospect) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("first_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("last_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("full_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("unformatted_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
      writer.name("created_at")
      // Writes created_at with the same scalar-type lookup used for reading, so both directions
      // use one Date format.
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.createdAt)
    }
  }
