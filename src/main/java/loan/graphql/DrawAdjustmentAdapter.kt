/*
 * Converts between a JSON object and a DrawAdjustment, the draw type imported under that alias.
 * Both of its fields are optional. fromJson collects fields into locals until the reader gives no
 * listed name, and toJson writes the same two fields in the same order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.DrawsFragment.Draw as DrawAdjustment

object DrawAdjustmentAdapter : Adapter<DrawAdjustment> {
    private val RESPONSE_NAMES = listOf("drwAmt", "adjType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrawAdjustment {
        var drwAmt: Double? = null
        var adjType: String? = null
        loop@ while (true) {
            // Both fields are nullable and neither uses !!, so an object that lacks either field,
            // or both, still parses and leaves the missing value null instead of throwing.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> drwAmt = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> adjType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return DrawAdjustment(
                drwAmt = drwAmt,
                adjType = adjType
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrawAdjustment) {
        writer.name("drwAmt")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.drwAmt)
        writer.name("adjType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.adjType)
    }

    const val VERSION =  8
}
