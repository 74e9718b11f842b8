/*
 * Maps the VoaUpgradeOrder object of UpgradeVoaMutation, which carries only an optional success
 * flag, to and from JSON.
 */
package app.graphql.adapter

import app.graphql.UpgradeVoaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SuccessAdapter5 : Adapter<UpgradeVoaMutation.VoaUpgradeOrder> {
    private val RESPONSE_FIELDS = listOf("success")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpgradeVoaMutation.VoaUpgradeOrder {
        var success: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // NullableBooleanAdapter accepts a JSON null as well as true or false.
                0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // success is not required, so for {} or {"success":null} the result holds null rather than
        // false.
        return UpgradeVoaMutation.VoaUpgradeOrder(success)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpgradeVoaMutation.VoaUpgradeOrder) {
        // A null flag is written as an explicit JSON null and is not left out.
        writer.name("success")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
