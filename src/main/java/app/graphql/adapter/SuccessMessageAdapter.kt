/*
 * Converts the recent activity update result to and from JSON through two fields: a required
 * boolean "success" and an optional string "msg". fromJson accepts them in either order inside the
 * already-opened object, stops at the first selectName result outside 0 and 1, and builds the
 * result. toJson always writes both keys, success first.
 */
package app.graphql.adapter

import app.graphql.UpdateUserRecentActivityMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

internal object SuccessMessageAdapter : Adapter<UpdateUserRecentActivityMutation.UpdateRecentActivity> {
    private val FIELD_NAMES = listOf("success", "msg")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateUserRecentActivityMutation.UpdateRecentActivity {
        // The !! below makes success mandatory, so a missing key throws NullPointerException,
        // whereas a missing msg just stays null.
        var success: Boolean? = null
        var msg: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> msg = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return UpdateUserRecentActivityMutation.UpdateRecentActivity(
                    success = success!!,
                    msg = msg
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateUserRecentActivityMutation.UpdateRecentActivity
    ) {
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        writer.name("msg")
        // A null msg is written as JSON null rather than omitted.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.msg)
    }
}
