package loan.graphql

import runtime.api.Adapter
import runtime.api.Adapters
import runtime.api.CustomScalarAdapters
import runtime.json.JsonReader
import runtime.json.JsonWriter

/**
 * NotificationAdapter reads the object whatever __typename is, with no possible-types check first.
 */
object SectionAdapter : Adapter<PushMessageRecordList.Node> {
    private val FIELD_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordList.Node {
        var typename: String? = null

        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Re-read the same object with the fragment adapter
        val pushMessageRecordDetails = run {
            // The rewind is needed because the loop above has already consumed __typename.
            reader.rewind()
            NotificationAdapter.fromJson(reader, customScalarAdapters)
        }

        // __typename is checked only here, after NotificationAdapter has run, so a missing one
        // throws NullPointerException late.
        return PushMessageRecordList.Node(
                typename = typename!!,
                pushMessageRecordDetails = pushMessageRecordDetails
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordList.Node) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        NotificationAdapter.toJson(writer, customScalarAdapters, value.pushMessageRecordDetails)
    }
}
