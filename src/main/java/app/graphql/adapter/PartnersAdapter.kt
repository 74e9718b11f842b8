package app.graphql.adapter

import app.graphql.PartnersQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * Holds the single partners connection. A missing key leaves partners null.
 */
object PartnersAdapter : Adapter<PartnersQuery.PartnersServicerProfile> {
    private val RESPONSE_NAMES = listOf("partners")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersQuery.PartnersServicerProfile {
      var partners: PartnersQuery.Partners? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This is the same adapter chain toJson uses, so partners read and written here keep one
          // shape.
          0 -> partners = Adapters.b(Adapters.d(PagedNodesAdapter, false, 1, null)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PartnersQuery.PartnersServicerProfile(
        partners = partners
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PartnersQuery.PartnersServicerProfile
    ) {
      writer.o1("partners")
      Adapters.b(Adapters.d(PagedNodesAdapter, false, 1, null)).toJson(writer, customScalarAdapters, value.partners)
    }
  }
