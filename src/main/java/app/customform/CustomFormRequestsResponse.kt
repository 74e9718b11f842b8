/*
 * Holds the custom form requests read from a JSON response body. The companion object builds the
 * converter once and returns that same instance on every read of responseConverter. Equality and
 * hashing depend only on the requests list, compared element by element in order.
 */
package app.customform

import app.converter.responseParser as jsonResponseConverter
import app.drawing.getObjectList
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

class CustomFormRequestsResponse(val requests: List<CustomFormRequest>) {

    companion object {

        /**
         * Reads the array under "form_requests" and turns each element into a request with
         * CustomFormRequest.parser.
         */
        private val parser: (JSONObject) -> CustomFormRequestsResponse = {
            CustomFormRequestsResponse(it.getObjectList("form_requests", CustomFormRequest.parser))
        }
        private val responseParser: Converter<okhttp3.ResponseBody, CustomFormRequestsResponse> = jsonResponseConverter(parser)

        val responseConverter: Converter<okhttp3.ResponseBody, CustomFormRequestsResponse>
            get() = responseParser
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomFormRequestsResponse) return false

        if (requests != other.requests) return false

        return true
    }

    override fun hashCode(): Int {
        return requests.hashCode()
    }

    override fun toString(): String {
        return "CustomFormRequestsResponse(requests=$requests)"
    }
}
