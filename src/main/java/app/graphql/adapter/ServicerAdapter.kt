/*
 * Reads and writes ShareFlowSacSearchData, the result of ShareFlowSacSearchQuery, which is made of
 * two nullable nested objects. servicer_profile is delegated to ServicerActivationCodesAdapter and
 * servicer_activation_code to IdOnlyAdapter. Each delegate is wrapped by obj() and nullable(), so
 * the object handling and nulls are dealt with around the inner adapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.ShareFlowSacSearchQuery

object ServicerAdapter : Adapter<ShareFlowSacSearchQuery.ShareFlowSacSearchData> {
    /**
     * Positions in this list are the branch numbers in fromJson, so the order here must match the
     * when.
     */
    private val fieldNames = listOf("servicer_profile", "servicer_activation_code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSacSearchQuery.ShareFlowSacSearchData {
      var servicer_profile: ShareFlowSacSearchQuery.ShareFlowServicerProfile? = null
      var servicer_activation_code: ShareFlowSacSearchQuery.ServicerActivationCodeRef? = null
      // Keys may come in either order. A key that never arrives leaves its field null, which the
      // result accepts because both properties are nullable.
      while(true) {
        when (reader.selectName(fieldNames)) {
          0 -> servicer_profile = ServicerActivationCodesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> servicer_activation_code = IdOnlyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ShareFlowSacSearchQuery.ShareFlowSacSearchData(
        servicerProfile = servicer_profile,
        servicerActivationCode = servicer_activation_code
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSacSearchQuery.ShareFlowSacSearchData) {
      writer.name("servicer_profile")
      // Both keys are always written, with null for an absent object.
      ServicerActivationCodesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
      writer.name("servicer_activation_code")
      IdOnlyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerActivationCode)
    }
  }
