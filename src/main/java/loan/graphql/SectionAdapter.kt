/*
 * Builds a PushMessageRecordList.Node from JSON and back. fromJson scans the object for
 * __typename, then always rewinds and lets NotificationAdapter parse the whole object again, with
 * no type test. toJson writes __typename and then the notification fields into the same open
 * object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SectionAdapter : Adapter<PushMessageRecordList.Node> {
    private val FIELD_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordList.Node {
        var typename: String? = null

        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Re-read the same object with the fragment adapter
        val pushMessageRecordDetails = run {
            // The rewind is unconditional, so NotificationAdapter also reads every node.
            reader.rewind()
            NotificationAdapter.fromJson(reader, customScalarAdapters)
        }

        // A missing __typename throws NullPointerException from !! here, after NotificationAdapter
        // has already parsed the object.
        return PushMessageRecordList.Node(
                __typename = typename!!,
                pushMessageRecordDetails = pushMessageRecordDetails
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordList.Node) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The notification fields are written right after __typename, inside the same object.
        NotificationAdapter.toJson(writer, customScalarAdapters, value.pushMessageRecordDetails)
    }
}
