/*
 * Converts between JSON and an AusFindingMessageType.Lender_parameter with three optional fields:
 * a number, a name and a value. fromJson fills locals until selectName gives no listed index and
 * then builds the object. toJson writes the three fields in RESPONSE_NAMES order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ParameterAdapter : Adapter<AusFindingMessageType.Lender_parameter> {
    private val RESPONSE_NAMES = listOf("parameter_number", "parameter_name", "parameter_value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingMessageType.Lender_parameter {
        var parameter_number: Int? = null
        var parameter_name: String? = null
        var parameter_value: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // No field here uses !!. A null or absent value simply stays null, so an empty
                // JSON object still yields a Lender_parameter holding three nulls.
                0 -> parameter_number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> parameter_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> parameter_value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return AusFindingMessageType.Lender_parameter(
                parameter_number = parameter_number,
                parameter_name = parameter_name,
                parameter_value = parameter_value
        )
    }

    /**
     * Writes into an object the caller has already opened. The nullable adapters write a null
     * value as JSON null instead of leaving the field out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingMessageType.Lender_parameter) {
        writer.name("parameter_number")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.parameter_number)
        writer.name("parameter_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.parameter_name)
        writer.name("parameter_value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.parameter_value)
    }

    const val VERSION =  8
}
