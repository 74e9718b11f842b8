/*
 * Wraps a list of glossary items and parses it from JSON, reading the terms entry with the item
 * parser. responseParser is a Retrofit converter from a response body to a GlossaryList, built
 * from that JSON parser.
 */
package glossary2

import app.drawing.JsonUtils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

class GlossaryList(public val terms: List<GlossaryItem> = emptyList()) {
  object GlossaryListJsonParser : (JSONObject) -> GlossaryList {
    public override operator fun invoke(json: JSONObject): GlossaryList {
      return GlossaryList(JsonUtils.getObjectList(json, "terms", GlossaryItem.jsonParser))
    }
  }

  companion object {
    private val jsonParser: (JSONObject) -> GlossaryList = GlossaryListJsonParser

    public val responseParser: Converter<ResponseBody, GlossaryList> =
        app.converter.responseParser(jsonParser)
  }
}
