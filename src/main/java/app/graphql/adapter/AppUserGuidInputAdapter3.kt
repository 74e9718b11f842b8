/*
 * Writes the appUserGuid variable of an AppUserQuery into a request body and rejects any attempt
 * to read one back.
 */
package app.graphql.adapter

import app.graphql.AppUserQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException

object AppUserGuidInputAdapter3 : Adapter<AppUserQuery> {
  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AppUserQuery,
  ) {
    writer.name("appUserGuid")
    // StringAdapter takes a non-null String, so the appUserGuid key is written on every call.
    StringAdapter.toJson(writer, customScalarAdapters, value.appUserGuid)
  }

  // Variables are only ever written, never read back
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUserQuery {
    // Any attempt to parse an AppUserQuery from a response ends here with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }
}
