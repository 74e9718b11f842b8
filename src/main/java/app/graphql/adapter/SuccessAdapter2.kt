package app.graphql.adapter

import app.graphql.SendCreditAuthReminderMutation
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object SuccessAdapter2 : Adapter<SendCreditAuthReminderMutation.SendCreditAuthorizationReminder> {

    private val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendCreditAuthReminderMutation.SendCreditAuthorizationReminder {
        var _success: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // BooleanAdapter is used, not a nullable variant, so success must be present.
                0 -> _success = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response without "success" leaves _success null, and !! throws rather than defaulting
        // to false.
        return SendCreditAuthReminderMutation.SendCreditAuthorizationReminder(
                success = _success!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendCreditAuthReminderMutation.SendCreditAuthorizationReminder) {
        writer.name("success")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
