/*
 * Holds ImageFilter recommendations read from the "doc_names" array of a JSON response, and
 * exposes a Retrofit converter that builds this class from a response body with that parser.
 */
package app.docs

import app.converter.responseParser
import app.drawing.getObjectList
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

class DocSuggestions(
    val recommendations: List<ImageFilter> = emptyList()) {

    companion object {
        private val PARSER: (JSONObject) -> DocSuggestions = { json ->
            val docs = getObjectList(json, "doc_names", ImageFilter.parser)
            DocSuggestions(docs)
        }
        val responseConverter: Converter<ResponseBody, DocSuggestions> = responseParser(PARSER)
    }
}
