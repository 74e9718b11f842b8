/*
 * Decodes a finding record of OrderAusMutation in two passes over the same JSON object. The first
 * pass picks out __typename, and after a rewind LoanDetailsAdapter3 reads the object into
 * ausFinding. Writing mirrors this, emitting __typename and then letting LoanDetailsAdapter3 write
 * into the same open object.
 */
package app.graphql.adapter

import app.graphql.OrderAusMutation
import loan.graphql.LoanDetailsAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeAdapter3 : Adapter<OrderAusMutation.FindingRecord> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderAusMutation.FindingRecord {
        var typename: String? = null
        // Names other than __typename are passed over in this pass and left for the second one.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewind so the fragment fields are read from the same object
        reader.rewind()
        val ausFinding = LoanDetailsAdapter3.fromJson(reader, customScalarAdapters)

        // typename!! throws NullPointerException when the object carried no __typename.
        return OrderAusMutation.FindingRecord(
            typename!!,
            ausFinding
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderAusMutation.FindingRecord) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        LoanDetailsAdapter3.toJson(writer, customScalarAdapters, value.ausFinding)
    }
}
