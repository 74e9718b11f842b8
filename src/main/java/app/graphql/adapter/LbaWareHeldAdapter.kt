package app.graphql.adapter

import app.graphql.MimeroHeldQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object LbaWareHeldAdapter : Adapter<MimeroHeldQuery.MimeroHeldData> {
  private val RESPONSE_NAMES = listOf("lbaWareHeld")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MimeroHeldQuery.MimeroHeldData {
    var _lbaWareHeld: MimeroHeldQuery.LbaWareHeld? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The field is nullable, so an explicit null and a missing key both leave _lbaWareHeld
        // null without failing.
        0 -> _lbaWareHeld =
            Adapters.nullable(Adapters.obj(HeldAccountsAdapter)).fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    return MimeroHeldQuery.MimeroHeldData(_lbaWareHeld)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MimeroHeldQuery.MimeroHeldData
  ) {
    // A null value is still written, as an explicit null under this key.
    writer.name("lbaWareHeld")
    Adapters.nullable(Adapters.obj(HeldAccountsAdapter)).toJson(writer,
        customScalarAdapters, value.lbaWareHeld)
  }
}
