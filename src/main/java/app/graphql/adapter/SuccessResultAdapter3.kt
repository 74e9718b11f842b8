/*
 * Maps the VOA order result to and from JSON through its one field, "success", a boolean that may
 * be null. fromJson reads it from the already-opened object until selectName returns something
 * other than 0. toJson writes the key every time, with JSON null when the value is null.
 */
package app.graphql.adapter

import app.graphql.OrderVoaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableBooleanAdapter

internal object SuccessResultAdapter3 : Adapter<OrderVoaMutation.VoaOrderWithForm> {
    private val FIELD_NAMES = listOf("success")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OrderVoaMutation.VoaOrderWithForm {
        // No !! is applied to this value, so a missing key simply yields success set to null.
        var success: Boolean? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return OrderVoaMutation.VoaOrderWithForm(
                    success = success
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OrderVoaMutation.VoaOrderWithForm
    ) {
        writer.name("success")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
