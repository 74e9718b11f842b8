/*
 * Reads and writes the result of the send credit authorization reminder mutation, an object
 * carrying one required success boolean.
 */
package app.graphql.adapter

import app.graphql.SendCreditAuthReminderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SuccessAdapter2 : Adapter<SendCreditAuthReminderMutation.SendCreditAuthorizationReminder> {

    private val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendCreditAuthReminderMutation.SendCreditAuthorizationReminder {
        var _success: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the response lacks success, !! throws NullPointerException, so a missing flag becomes
        // an exception and not a false result.
        return SendCreditAuthReminderMutation.SendCreditAuthorizationReminder(
                success = _success!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendCreditAuthReminderMutation.SendCreditAuthorizationReminder) {
        // Only the name and value are written; opening and closing the object is left to the
        // caller.
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
