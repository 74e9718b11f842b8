/*
 * Parses a PushMessageRecordsQuery service object made of its __typename plus the results of
 * RecordsAdapter and InboxCountAdapter. fromJson reads the typename first, then rewinds so that
 * each of the two adapters scans the same object from its first key. toJson writes the typename
 * followed by both adapters' output into one object. The reader passed in must support rewind.
 */
package app.graphql.adapter

import app.graphql.PushMessageRecordsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.InboxCountAdapter
import loan.graphql.RecordsAdapter

object TypedCompositeAdapter : Adapter<PushMessageRecordsQuery.PushMessageRecordService>{

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordsQuery.PushMessageRecordService {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only __typename is picked up here, and the other keys are left for the two
                // adapters after the rewind.
                0 -> typename =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind() // let each fragment adapter read the object from its start

        val pushMessageRecordDetail = RecordsAdapter.fromJson(reader, customScalarAdapters)
        // Resets the position again so InboxCountAdapter also starts from the object's first key,
        // wherever RecordsAdapter stopped.
        reader.rewind()

        val pushMessageRecordDetail2 = InboxCountAdapter.fromJson(reader, customScalarAdapters)

        // The !! on typename throws a NullPointerException when __typename was absent.
        return PushMessageRecordsQuery.PushMessageRecordService(
            typename = typename!!,
            pushMessageRecordList = pushMessageRecordDetail,
            metaData = pushMessageRecordDetail2,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordsQuery.PushMessageRecordService) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No key is written before either adapter, so each one's fields land directly in the
        // current object.
        RecordsAdapter.toJson(writer, customScalarAdapters, value.pushMessageRecordList)
        InboxCountAdapter.toJson(writer, customScalarAdapters, value.metaData)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
