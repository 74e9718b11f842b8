package app.graphql.adapter

import app.graphql.ShareFlowSacSearchQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * Holds only the activation code list. If the key is missing the list is null, which is not the
 * same as an empty list.
 */
object ServicerActivationCodesAdapter : Adapter<ShareFlowSacSearchQuery.ShareFlowServicerProfile> {
    private val RESPONSE_NAMES = listOf("servicer_activation_codes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSacSearchQuery.ShareFlowServicerProfile {
      var servicerActivationCodes: List<ShareFlowSacSearchQuery.ServicerActivationCode>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This is the same adapter chain toJson uses for servicer_activation_codes.
          0 -> servicerActivationCodes =
              Adapters.b(Adapters.a(Adapters.b(Adapters.d(IdCodeAdapter, false, 1, null)))).fromJson(reader, customScalarAdapters)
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
      writer.o1("servicer_activation_codes")
      Adapters.b(Adapters.a(Adapters.b(Adapters.d(IdCodeAdapter, false, 1, null)))).toJson(writer, customScalarAdapters, value.servicerActivationCodes)
    }
  }
