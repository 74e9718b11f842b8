/*
 * Holds the theme's show_homehub_mobile_onboarding_flow setting, kept as a string. Exposes a
 * Retrofit converter that builds it from a response body via the private JSON parser; the
 * converter is created once and shared.
 */
package app.model2

import app.converter.responseParser
import app.drawing.getString as getStringValue
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

data class ThemeInfo(val showHomehubMobileOnboardingFlow: String = "") {

    companion object {
        private val JSON_PARSER: (JSONObject) -> ThemeInfo = { json ->
            ThemeInfo(
                showHomehubMobileOnboardingFlow = json.getStringValue("show_homehub_mobile_onboarding_flow")
            )
        }

        private val CONVERTER: Converter<ResponseBody, ThemeInfo> = responseParser(JSON_PARSER)

        val converter get() = CONVERTER
    }
}
