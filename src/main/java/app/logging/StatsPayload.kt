/*
 * Request body sent with a batch of stats: device details plus each entry's toMap under
 * "activities".
 */
package app.logging

import app.converter.jsonMapRequestConverter
import retrofit2.Converter
import okhttp3.RequestBody

data class StatsPayload(
    private val deviceModel: String,
    private val deviceOS: String,
    private val activationCode: String,
    private val deviceID: String,
    private val deviceType: String,
    val stats: List<StatEntry>
) {

    /**
     * app_id is always "mtg".
     */
    fun toMap(): Map<String, Any> {
        return mapOf(
            "device_model" to deviceModel,
            "device_os" to deviceOS,
            "activation_code" to activationCode,
            "device_id" to deviceID,
            "app_id" to "mtg",
            "device_type" to deviceType,
            "activities" to stats.map { it.toMap() }
        )
    }

    companion object {
        /**
         * Serializes a payload through toMap into a JSON request body.
         */
        val converter: Converter<*, RequestBody> = jsonMapRequestConverter(StatsPayload::toMap)
    }
}
