/*
 * Holds a PDF's URL and viewing permissions, parsed from a JSON response body by a Retrofit
 * converter built from the companion's parser.
 */
package pdf.document

import app.converter.responseParser
import app.drawing.getBoolean
import app.drawing.getString
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

data class PdfMetaData(
    val pdfUrl: String,
    val allowExternal: Boolean,
    val requiresPasscode: Boolean,
    val allowShare: Boolean
) {
    companion object {
        /**
         * The third arguments to getBoolean are true for the external viewer flag and false for
         * the passcode and sharing flags.
         */
        private val parser: (it: JSONObject) -> PdfMetaData = { json ->
            PdfMetaData(
                getString(json, "doc_url"),
                getBoolean(json, "allow_external_viewer", true),
                getBoolean(json, "require_passcode", false),
                getBoolean(json, "allow_share", false)
            )
        }

        val converter: Converter<ResponseBody, PdfMetaData> = responseParser(parser)
    }
}
