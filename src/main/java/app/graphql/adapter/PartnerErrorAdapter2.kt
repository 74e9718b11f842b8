package app.graphql.adapter

import app.graphql.UpdatePartnerPhotosMutation
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object PartnerErrorAdapter2 : Adapter<UpdatePartnerPhotosMutation.UpdatePartner> {
    /**
     * Index 0 is partner and 1 is error. Keep this order in step with the when branches.
     */
    private val RESPONSE_NAMES = listOf("partner", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePartnerPhotosMutation.UpdatePartner {
      var partner: UpdatePartnerPhotosMutation.Partner? = null
      var error_: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> partner = Adapters.b(Adapters.c(TypenameAdapter3,
              true)).fromJson(reader, customScalarAdapters)
          1 -> error_ = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Neither field is forced non-null. A reply carrying only an error string still parses, with
      // partner null.
      return UpdatePartnerPhotosMutation.UpdatePartner(
        partner = partner,
        error = error_
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdatePartnerPhotosMutation.UpdatePartner
    ) {
      // The partner key is written even when the value is null, and the same goes for error below.
      writer.o1("partner")
      Adapters.b(Adapters.c(TypenameAdapter3, true)).toJson(writer, customScalarAdapters, value.partner)
      writer.o1("error")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    }
  }
