/*
 * Converts PaginatedLoanSnapshotFragment's PartnerLoanTaskCount between JSON and Kotlin as a pair
 * of required integers, complete and total.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProgressAdapter : Adapter<PaginatedLoanSnapshotFragment.PartnerLoanTaskCount> {
    /**
     * In the when below, index 0 maps to complete and index 1 to total, so reordering this list
     * alone would swap the two counts.
     */
    private val FIELD_NAMES = listOf("complete", "total")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PaginatedLoanSnapshotFragment.PartnerLoanTaskCount {
        var complete: Int? = null
        var total: Int? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> complete = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both values are forced non-null. For example, {"complete": 3, "total": 5} gives complete
        // = 3 and total = 5, while an object lacking either key throws NullPointerException.
        // Nothing checks how the two numbers relate.
        return PaginatedLoanSnapshotFragment.PartnerLoanTaskCount(
            complete = complete!!,
            total = total!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PaginatedLoanSnapshotFragment.PartnerLoanTaskCount,
    ) {
        writer.name("complete")
        IntAdapter.toJson(writer, customScalarAdapters, value.complete)
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
}
