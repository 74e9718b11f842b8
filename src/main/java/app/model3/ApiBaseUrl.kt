package app.model3

import app.converter.responseParser
import app.drawing.JsonUtils
import retrofit2.Converter
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Equality, hash and toString use all three fields, including the private value.
 */
class ApiBaseUrl(
    val baseUrl: String = "",
    val commandKey: String = "",
    private val value: String = "",
) {
    companion object ApiBaseUrlCompanion {
        val converter: (JSONObject) -> ApiBaseUrl = ApiBaseUrlMapper
        /**
         * Must stay below converter: companion properties initialise in order, so moving it up
         * would pass an unset converter.
         */
        private val responseConverter: Converter<ResponseBody, ApiBaseUrl> =
            responseParser(converter)

        private object ApiBaseUrlMapper : (JSONObject) -> ApiBaseUrl {
            override fun invoke(json: JSONObject) = ApiBaseUrl(
                baseUrl = "https://" + JsonUtils.getString(json, "hostname", ""),
                // the first label of the hostname serves as the command key
                commandKey = JsonUtils.getString(json, "hostname", "").split('.')[0],
                value = JsonUtils.getString(json, "value", ""),
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is ApiBaseUrl) return false
        if(baseUrl != other.baseUrl) return false
        if(commandKey != other.commandKey) return false
        if(value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = baseUrl.hashCode()
        result = 31 * result + commandKey.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApiBaseUrl(baseUrl=$baseUrl, commandKey=$commandKey, value=$value)"
    }
}
