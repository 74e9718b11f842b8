/*
 * Holds an attachment upload for a channel and turns it into a Retrofit request body through its
 * key map.
 */
package chat

import app.converter.jsonMapRequestConverter
import okhttp3.RequestBody
import retrofit2.Converter

data class AttachmentRequest(
    private val channelGuid: String,
    private val imageData: String,
    private val imageType: String
) {
    fun toMap(): Map<String, Any> {
        return mapOf(
            "channel_guid" to channelGuid,
            "image_data" to imageData,
            "image_type" to imageType
        )
    }

    companion object {
        /**
         * The converter builds the body from the keys that toMap returns.
         */
        val converter: Converter<*, RequestBody> = jsonMapRequestConverter(AttachmentRequest::toMap)
    }
}
