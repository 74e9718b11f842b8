/*
 * Builds a GetVOIEOrdersQuery VoieOrder by reading __typename, rewinding, and letting
 * LoanReportAdapter parse the same object into vOIEOrderFragment. toJson writes __typename
 * followed by the fragment's fields in one flat object.
 */
package app.graphql.adapter

import app.graphql.GetVOIEOrdersQuery.VoieOrder
import loan.graphql.LoanReportAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrapperAdapter : Adapter<VoieOrder> {
    private val FIELD_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoieOrder {
        var typename: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // A missing __typename leaves typename null, and the !! in the VoieOrder
                // constructor call then throws.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter reads it in full
        reader.rewind()
        // The rewind before this call needs a reader that can replay the object, such as one
        // buffered by obj(true) in the caller.
        val vOIEOrderFragment = LoanReportAdapter.fromJson(reader, customScalarAdapters)
        return VoieOrder(
            typename = typename!!,
            vOIEOrderFragment = vOIEOrderFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: VoieOrder
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        LoanReportAdapter.toJson(writer, customScalarAdapters, value.vOIEOrderFragment)
    }

}
