/*
 * Holds the fee lines parsed from a JSON object's "fees" entry through FeeLine.fromJson, exposing
 * them by index and count; responseParser applies fromJson to Retrofit response bodies.
 */
package mortgage.quote

import app.converter.responseConverter
import okhttp3.ResponseBody
import org.json.JSONObject
import app.drawing.getObjectList
import retrofit2.Converter

class FeeList(private val fees: List<FeeLine>) {

    fun getFee(i: Int) = fees[i]

    fun getFeeCount() = fees.size

    companion object Parser {

        val fromJson = { o: JSONObject ->
            FeeList (
                o.getObjectList("fees", FeeLine.fromJson)
            )
        }

        val responseParser: Converter<ResponseBody, FeeList> = responseConverter(fromJson)
    }
}
