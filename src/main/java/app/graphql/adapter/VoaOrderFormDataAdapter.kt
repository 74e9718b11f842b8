/*
 * Converts the top-level data of the VOA order form query, a single optional voa_order_form
 * object, between JSON and Data.
 */
package app.graphql.adapter

import app.graphql.OrderVoaFormQuery.Data
import app.graphql.OrderVoaFormQuery.VoaOrderForm
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VoaOrderFormDataAdapter : Adapter<Data> {
    private val RESPONSE_KEYS = listOf("voa_order_form")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var voaOrderForm: VoaOrderForm? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // SchemaTypeAdapter reads the nested object inside the braces handled by obj().
                // nullable() lets a JSON null or a missing key leave voaOrderForm null.
                0 -> voaOrderForm = SchemaTypeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Data(voaOrderForm = voaOrderForm)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("voa_order_form")
        // Always written, as JSON null when voaOrderForm is null.
        SchemaTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.voaOrderForm)
    }
}
