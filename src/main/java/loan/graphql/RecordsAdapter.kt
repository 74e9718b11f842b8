package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import java.io.IOException
import m6.f_2
import m6.g_2

object RecordsAdapter : b_2<PushMessageRecordList> {
    @Throws(IOException::class)
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): PushMessageRecordList {
        // records is required; an object without it throws NullPointerException when the list is
        // built.
        var records: PushMessageRecordList.Records? = null

        while (true) {
            // Index of the next field name in RESPONSE_NAMES; any other value ends the object
            when (reader.X0(RESPONSE_NAMES)) {
                // The adapter built here must match the one in b, or written output will not read
                // back the same.
                0 -> records = d_2.d(RecordsNodesAdapter, false, 1, null).a(reader, customScalarAdapters)
                else -> break
            }
        }

        return PushMessageRecordList(
            records = records!!
        )
    }

    @Throws(IOException::class)
    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: PushMessageRecordList
    ) {
        writer.o1("records")
        d_2.d(RecordsNodesAdapter, false, 1, null).b(writer, customScalarAdapters, value.records)
    }
    private val RESPONSE_NAMES = listOf(
        "records"
    )
}
