/*
 * Converts the JSON object holding the optional voa_order_with_form result to and from
 * OrderVoaMutation.Data. The nested object is delegated to SuccessResultAdapter3 inside obj(), and
 * nullable() accepts a null.
 */
package app.graphql.adapter

import app.graphql.OrderVoaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads and writes [OrderVoaMutation.Data]. */
public object VoaOrderWithFormAdapter: Adapter<OrderVoaMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("voa_order_with_form")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderVoaMutation.Data {
    // Stays null if the key is absent or holds null; a later duplicate of the key overwrites an
    // earlier one.
    var voaOrderWithForm: OrderVoaMutation.VoaOrderWithForm? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> voaOrderWithForm = SuccessResultAdapter3.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return OrderVoaMutation.Data(
      voaOrderWithForm = voaOrderWithForm
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderVoaMutation.Data
  ) {
    // Always written, with a JSON null when voaOrderWithForm is null.
    writer.name("voa_order_with_form")
    SuccessResultAdapter3.obj().nullable().toJson(writer, customScalarAdapters,
        value.voaOrderWithForm)
  }
}
