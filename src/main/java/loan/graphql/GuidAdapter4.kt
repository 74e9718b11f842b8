/*
 * Reads and writes the single guid field of CompleteActivityDetails.OnRemoteLoan as JSON, passing
 * the value through the Apollo string adapter.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidAdapter4 : Adapter<CompleteActivityDetails.OnRemoteLoan> {
    private val RESPONSE_NAMES = listOf("guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetails.OnRemoteLoan {
        var guid: String? = null
        // Index 0 stores guid, and any other result of selectName ends the loop; a repeated guid
        // key replaces the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // guid!! throws if no guid was read, so a response without that field fails here rather
        // than building the object.
        return CompleteActivityDetails.OnRemoteLoan(
          guid = guid!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetails.OnRemoteLoan) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
