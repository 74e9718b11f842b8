/*
 * Reads and writes the OnVerificationOrder type of CompleteActivityDetails, which is imported
 * under the alias ActivityRollDetailsQuery, as an object holding one required guid string.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.CompleteActivityDetails as ActivityRollDetailsQuery

object GuidAdapter5 : Adapter<ActivityRollDetailsQuery.OnVerificationOrder> {
    private val FIELD_NAMES = listOf("guid")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ActivityRollDetailsQuery.OnVerificationOrder {
        var guid: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the object has no guid key, guid stays null and the !! throws NullPointerException
        // instead of building OnVerificationOrder.
        return ActivityRollDetailsQuery.OnVerificationOrder(
            guid = guid!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityRollDetailsQuery.OnVerificationOrder,
    ) {
        // toJson writes only the guid pair; the caller opens and closes the surrounding object.
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
