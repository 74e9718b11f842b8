/*
 * Encodes the variables of PartnersQuery, and fromJson throws IllegalStateException because this
 * adapter only writes. first and after are always emitted. The five filters after them appear only
 * when their Optional is Present, so an unset filter is left out instead of being sent as null.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.BooleanAdapter
import app.graphql.PartnersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object ServicerQueryInputAdapter: Adapter<PartnersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnersQuery) {
    // first and after are plain non-null values, so both keys are written on every call, in this
    // order, before any optional key.
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)

    writer.name("after")
    StringAdapter.toJson(writer, customScalarAdapters, value.after)

    if (value.servicerId is Optional.Present) {
      writer.name("servicerId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.servicerId)
    }

    if (value.servicerGuid is Optional.Present) {
      writer.name("servicerGuid")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.servicerGuid)
    }

    if (value.search is Optional.Present) {
      writer.name("search")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }

    if (value.order is Optional.Present) {
      writer.name("order")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.order)
    }

    // The Kotlin property cobrandOnly is sent under the key getCobrandOnly, so renaming either
    // side changes what the server receives.
    if (value.cobrandOnly is Optional.Present) {
      writer.name("getCobrandOnly")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.cobrandOnly)
    }
  }
}
