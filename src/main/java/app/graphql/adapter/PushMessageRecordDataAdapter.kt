package app.graphql.adapter

import app.graphql.MarkAllPushMessageRecordsAsReadMutation.MarkAllPushMessageRecordsAsReadPayload
import app.graphql.MarkAllPushMessageRecordsAsReadMutation.PushMessageRecordService
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object PushMessageRecordDataAdapter : b_2<MarkAllPushMessageRecordsAsReadPayload> {
    /**
     * Index 0 is the id list and index 1 is the service; the when branches depend on this order.
     */
    private val RESPONSE_KEYS = listOf("updated_push_message_record_ids", "push_message_record_service")
    override fun a(reader: f_2, customScalarAdapters: p_2): MarkAllPushMessageRecordsAsReadPayload {
        var updatedPushMessageRecordIds: List<String>? = null
        var pushMessageRecordService: PushMessageRecordService? = null
        while (true) {
            when (reader.X0(RESPONSE_KEYS)) {
                0 -> updatedPushMessageRecordIds = d_2.a(d_2.a).a(reader, customScalarAdapters)
                1 -> pushMessageRecordService = d_2.c(TypenameAndLcDataAdapter, true).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: if either key is missing from the response, !! throws
        // NullPointerException.
        return MarkAllPushMessageRecordsAsReadPayload(
            updatedPushMessageRecordIds = updatedPushMessageRecordIds!!,
            pushMessageRecordService = pushMessageRecordService!!
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: MarkAllPushMessageRecordsAsReadPayload) {
        // Keys are written in the same order as RESPONSE_KEYS.
        writer.o1("updated_push_message_record_ids")
        d_2.a(d_2.a).b(writer, customScalarAdapters, value.updatedPushMessageRecordIds)
        writer.o1("push_message_record_service")
        d_2.c(TypenameAndLcDataAdapter, true).b(writer, customScalarAdapters, value.pushMessageRecordService)
    }

}
