/*
 * Converts the activity feed verification order data. Its single verification_order field is read
 * and written by TypenameNodeAltAdapter, wrapped as a buffered, nullable object.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedVOAQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object VerificationOrderAdapter : Adapter<ActivityFeedVOAQuery.ActivityFeedVOAData> {

    /**
     * The response key uses an underscore while the Kotlin property is verificationOrder. Only
     * this list entry and the name in toJson have to match the JSON key.
     */
    private val RESPONSE_NAMES: List<String> = listOf("verification_order")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedVOAQuery.ActivityFeedVOAData {
        var verificationOrder: ActivityFeedVOAQuery.VerificationOrder? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Buffering with obj(true) lets the inner adapter rewind within the nested object.
                // A JSON null or a missing key leaves verificationOrder null.
                0 -> verificationOrder = TypenameNodeAltAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ActivityFeedVOAQuery.ActivityFeedVOAData(
                verificationOrder = verificationOrder
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedVOAQuery.ActivityFeedVOAData) {
        writer.name("verification_order")
        TypenameNodeAltAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.verificationOrder)
    }
}
