/*
 * Reads and writes the servicer profile of ShareFlowSacSearchQuery, which holds an optional list
 * of servicer activation codes parsed by IdCodeAdapter. fromJson collects the list and removes
 * null entries before building the result. toJson writes the list back under the same key.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSacSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerActivationCodesAdapter : Adapter<ShareFlowSacSearchQuery.ShareFlowServicerProfile> {
    private val RESPONSE_NAMES = listOf("servicer_activation_codes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSacSearchQuery.ShareFlowServicerProfile {
      var servicerActivationCodes: List<ShareFlowSacSearchQuery.ServicerActivationCode>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The array may contain null entries, but filterNotNull removes them: [x, null, y]
          // becomes [x, y]. The result can therefore have fewer entries than the JSON array.
          0 -> servicerActivationCodes =
              IdCodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)?.filterNotNull()
          else -> break
        }
      }
      return ShareFlowSacSearchQuery.ShareFlowServicerProfile(
        servicerActivationCodes = servicerActivationCodes
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ShareFlowSacSearchQuery.ShareFlowServicerProfile
    ) {
      writer.name("servicer_activation_codes")
      // Entries held by the model are non-null, so the nullable element adapter writes each one as
      // an object.
      IdCodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.servicerActivationCodes)
    }
  }
