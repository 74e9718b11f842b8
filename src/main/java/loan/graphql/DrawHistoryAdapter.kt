/*
 * Converts a balance JSON object holding draws, type and total into DrawsFragment.BalanceType, and
 * converts it back. fromJson keeps one local per field and fills it when that field's name is
 * matched, whatever order the fields arrive in, then builds the object after the loop. toJson
 * writes the three fields in a fixed order. Every field is nullable, so a missing key gives null,
 * not an error.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DrawHistoryAdapter : Adapter<DrawsFragment.BalanceType> {
    /**
     * A branch number in fromJson is the position of its name in this list. Reordering the list
     * without reordering the branches would store values in the wrong fields.
     */
    private val RESPONSE_NAMES = listOf(
        "draws",
        "type",
        "total"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            DrawsFragment.BalanceType {
        var _draws: List<DrawsFragment.Draw>? = null
        var _type: String? = null
        var _total: Double? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null value stays null. Otherwise DrawAdjustmentAdapter reads each array
                // element as an object. If the key appears twice, the later value overwrites the
                // earlier one.
                0 -> _draws = DrawAdjustmentAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _total = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return DrawsFragment.BalanceType(
            draws = _draws,
            type = _type,
            total = _total
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DrawsFragment.BalanceType
    ) {
        writer.name("draws")
        DrawAdjustmentAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.draws)
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("total")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total)
    }
}
