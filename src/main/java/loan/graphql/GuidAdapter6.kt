/*
 * Reads and writes a one-field object whose only key is guid, giving a
 * CompleteActivityDetails.ServicerProfile. fromJson gathers the value by key and then builds the
 * result, while toJson writes just the field.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidAdapter6 : Adapter<CompleteActivityDetails.ServicerProfile> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CompleteActivityDetails.ServicerProfile {
        var guid: String? = null
        // Keys match by position in RESPONSE_NAMES, so index 0 is guid and any other result ends
        // the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // guid!! throws if no guid key was read.
        return CompleteActivityDetails.ServicerProfile(
            guid = guid!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompleteActivityDetails.ServicerProfile
    ) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "guid"
    )
}
