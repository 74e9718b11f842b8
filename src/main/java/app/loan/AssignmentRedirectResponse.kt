package app.loan

import app.converter.responseParser
import app.drawing.JsonUtils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

/**
 * Where an assignment's document lives: the url to open and its kind ("view" and "pdf" open the
 * PDF viewer, any other kind the e-sign page), whether a second factor must be confirmed first and
 * whether the document may be completed on the phone at all.
 */
data class AssignmentRedirectResponse(
    val url: String = "",
    val urlType: String = "",
    val isTwoFactorNeeded: Boolean = false,
    val isAllowOnMobile: Boolean = true
) {
    companion object {
        /** Absent flags read as no second factor and completion allowed on mobile. */
        val parser: (JSONObject) -> AssignmentRedirectResponse = { json ->
            AssignmentRedirectResponse(
                url = JsonUtils.getString(json, "url"),
                urlType = JsonUtils.getString(json, "url_type"),
                isTwoFactorNeeded = JsonUtils.getBoolean(json, "two_factor_needed", false),
                isAllowOnMobile = JsonUtils.getBoolean(json, "allow_on_mobile", true)
            )
        }

        val converter: Converter<ResponseBody, AssignmentRedirectResponse> = responseParser(parser)
    }
}
