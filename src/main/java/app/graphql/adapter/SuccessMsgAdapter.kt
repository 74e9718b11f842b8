/*
 * Converts the result of UpdateNotificationSettingMutation between JSON and Kotlin: a required
 * boolean "success" and an optional string "msg". fromJson reads the two keys, in any order, into
 * locals and then builds the result. toJson always writes both keys, with null for an absent
 * message.
 */
package app.graphql.adapter

import app.graphql.UpdateNotificationSettingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object SuccessMsgAdapter : Adapter<UpdateNotificationSettingMutation.UpdateNotificationSettingResult> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationSettingMutation.UpdateNotificationSettingResult {
        var success: Boolean? = null
        var msg: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // selectName gives 0 for "success" and 1 for "msg"; BooleanAdapter expects a JSON
                // boolean, not null.
                0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> msg = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without "success" makes !! throw NullPointerException instead of building a
        // result with no boolean.
        return UpdateNotificationSettingMutation.UpdateNotificationSettingResult(
                success = success!!,
                msg = msg
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationSettingMutation.UpdateNotificationSettingResult) {
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        writer.name("msg")
        // A null msg is written as JSON null rather than left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.msg)
    }

    private val RESPONSE_NAMES: List<String> = listOf("success", "msg")
}
