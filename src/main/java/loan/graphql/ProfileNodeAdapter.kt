/*
 * Converts EvidenceOfInsuranceTaskWrapper.Task to and from JSON. Reading first scans the object
 * for __typename, then rewinds so FormButtonAdapter reads its own fields from the same object into
 * allowableActions. Writing emits __typename and then lets FormButtonAdapter write its fields into
 * that same object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProfileNodeAdapter : Adapter<EvidenceOfInsuranceTaskWrapper.Task> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            EvidenceOfInsuranceTaskWrapper.Task {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read again from the start of the same object.
        reader.rewind()
        // Must come after the rewind, or FormButtonAdapter would start wherever the typename scan
        // stopped.
        val allowableActions = FormButtonAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws if __typename was absent from the object.
        return EvidenceOfInsuranceTaskWrapper.Task(
            typename = typename!!,
            allowableActions = allowableActions
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EvidenceOfInsuranceTaskWrapper.Task
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No name is written before this call, so the fragment's fields sit flat beside __typename
        // rather than nested under a key.
        FormButtonAdapter.toJson(writer, customScalarAdapters, value.allowableActions)
    }
}
