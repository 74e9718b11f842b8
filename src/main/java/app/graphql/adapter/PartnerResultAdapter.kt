/*
 * Converts the SyncPartners result of SyncPartnerProfilesMutation between JSON and Kotlin.
 * fromJson collects the nullable partner object and error string in whatever order they arrive,
 * then builds SyncPartners from them. toJson writes both keys back, including nulls.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.SyncPartnerProfilesMutation

object PartnerResultAdapter : Adapter<SyncPartnerProfilesMutation.SyncPartners> {
    private val fieldNames = listOf("partner", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SyncPartnerProfilesMutation.SyncPartners {
      var partner: SyncPartnerProfilesMutation.Partner? = null
      var error: String? = null
      // Each selectName call returns the index of the next listed key. Index 0 or 1 fills the
      // matching variable, and any other result ends the loop, leaving fields that were never seen
      // null.
      while(true) {
        when (reader.selectName(fieldNames)) {
          // obj(true) hands the partner object to TypenameFragmentAdapter3 in buffered form, so
          // the nested adapter can rewind over it; nullable() maps a JSON null to null.
          0 -> partner = TypenameFragmentAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SyncPartnerProfilesMutation.SyncPartners(
        partner = partner,
        error = error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SyncPartnerProfilesMutation.SyncPartners) {
      writer.name("partner")
      TypenameFragmentAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.partner)
      writer.name("error")
      // error is always written, as an explicit JSON null when there is no error.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    }
  }
