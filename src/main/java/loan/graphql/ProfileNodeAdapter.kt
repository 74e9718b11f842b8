package loan.graphql

import i6.Adapter
import i6.CustomScalarAdapters
import i6.StringAdapter
import m6.JsonReader
import m6.JsonWriter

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
        // Reads allowableActions from the rewound reader, so it sees the fields the typename loop
        // already passed.
        val allowableActions = FormButtonAdapter.fromJson(reader, customScalarAdapters)
        // The typename is asserted non-null, so a missing __typename throws here.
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
        // No name is written for this call, so its fields share the object with __typename.
        FormButtonAdapter.toJson(writer, customScalarAdapters, value.allowableActions)
    }
}
