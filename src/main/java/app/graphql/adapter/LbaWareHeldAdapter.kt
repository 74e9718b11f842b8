/*
 * Converts the data of MimeroHeldQuery to and from JSON. Its lone field, lbaWareHeld, is optional
 * and is passed to HeldAccountsAdapter.
 */
package app.graphql.adapter

import app.graphql.MimeroHeldQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LbaWareHeldAdapter : Adapter<MimeroHeldQuery.MimeroHeldData> {
  private val RESPONSE_NAMES = listOf("lbaWareHeld")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MimeroHeldQuery.MimeroHeldData {
    var _lbaWareHeld: MimeroHeldQuery.LbaWareHeld? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() reads the nested object through HeldAccountsAdapter; nullable() turns a JSON null
        // into a null LbaWareHeld.
        0 -> _lbaWareHeld =
            HeldAccountsAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // No field is required, so an object lacking lbaWareHeld still yields a MimeroHeldData holding
    // null.
    return MimeroHeldQuery.MimeroHeldData(_lbaWareHeld)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MimeroHeldQuery.MimeroHeldData
  ) {
    writer.name("lbaWareHeld")
    HeldAccountsAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.lbaWareHeld)
  }
}
