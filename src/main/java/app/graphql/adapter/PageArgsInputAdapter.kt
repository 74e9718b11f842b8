/*
 * Writes the optional paging variables of GetChannelsQuery, after, search and pageSize, into an
 * open JSON object; reading is rejected.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter

import app.graphql.GetChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object PageArgsInputAdapter: Adapter<GetChannelsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChannelsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChannelsQuery,
  ) {
    // Each variable is written only when its Optional is Present, so an Absent value leaves its
    // key out of the request entirely. For example, after=Present("c1"), search=Absent and
    // pageSize=Present(20) produce the after and pageSize keys but no search key.
    if (value.after is Optional.Present) {
      writer.name("after")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.after)
    }
    if (value.search is Optional.Present) {
      writer.name("search")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.search)
    }
    if (value.pageSize is Optional.Present) {
      writer.name("pageSize")
      // pageSize goes through NullableIntAdapter, so Present(null) writes an explicit JSON null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.pageSize)
    }
  }
}
