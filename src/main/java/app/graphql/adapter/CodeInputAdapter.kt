/*
 * Writes the variables of ShareFlowSacSearchQuery as JSON and refuses to read them, because
 * fromJson always throws IllegalStateException. The one variable, code, is an Optional string. It
 * is emitted through StringAdapter.present() only when it is Present, so an Absent code leaves the
 * variables object with no code key.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter

import app.graphql.ShareFlowSacSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object CodeInputAdapter: Adapter<ShareFlowSacSearchQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSacSearchQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSacSearchQuery) {
    if (value.code is Optional.Present) {
      writer.name("code")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.code)
    }
  }
}
