package loan.graphql

import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RecordsAdapter : Adapter<PushMessageRecordList> {
    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PushMessageRecordList {
        // records is required; an object without it throws NullPointerException when the list is
        // built.
        var records: PushMessageRecordList.Records? = null

        while (true) {
            // Index of the next field name in RESPONSE_NAMES; any other value ends the object
            when (reader.selectName(RESPONSE_NAMES)) {
                // The adapter built here must match the one in toJson, or written output will not read
                // back the same.
                0 -> records = PagedNodesAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return PushMessageRecordList(
            records = records!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PushMessageRecordList
    ) {
        writer.name("records")
        PagedNodesAdapter2.obj().toJson(writer, customScalarAdapters, value.records)
    }
    private val RESPONSE_NAMES = listOf(
        "records"
    )
}
