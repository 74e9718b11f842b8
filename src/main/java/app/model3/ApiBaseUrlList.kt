/*
 * Parses a response body whose JSON holds an api_base_urls array into an ApiBaseUrlList, passing
 * each array element to ApiBaseUrl.converter. The public responseConverter is the entry point, and
 * responseParser wraps the private mapper to build it.
 */
package app.model3

import app.converter.responseParser
import app.drawing.JsonUtils
import retrofit2.Converter
import okhttp3.ResponseBody
import org.json.JSONObject

class ApiBaseUrlList(
    val values: List<ApiBaseUrl> = listOf(),
) {
    companion object ApiBaseUrlListCompanion {
        private val converter: (JSONObject) -> ApiBaseUrlList = ApiBaseUrlListMapper
        val responseConverter: Converter<ResponseBody, ApiBaseUrlList> =
            responseParser(converter)

        private object ApiBaseUrlListMapper : (JSONObject) -> ApiBaseUrlList {
            override fun invoke(json: JSONObject) = ApiBaseUrlList(
                values = JsonUtils.getObjectList(json, "api_base_urls", ApiBaseUrl.converter),
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is ApiBaseUrlList) return false
        // This compares the lists element by element, so two holders with the same URLs in a
        // different order are not equal.
        if(values != other.values) return false
        return true
    }

    override fun hashCode(): Int {
        return values.hashCode()
    }

    override fun toString(): String {
        return "ApiBaseUrlList(values=$values)"
    }
}
