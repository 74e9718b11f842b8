/*
 * Wraps parsed Expert records; the parser reads the loanOfficers array when present, otherwise
 * servicers, and converter turns it into a response parser.
 */
package app.model2

import app.converter.responseParser
import app.drawing.JsonUtils
import org.json.JSONObject

data class ExpertList(val experts: List<Expert> = listOf()) {

    companion object {

        private val PARSER = { json: JSONObject ->
            ExpertList(JsonUtils.getObjectList(json, if (json.has("loanOfficers")) "loanOfficers" else "servicers", Expert.parser))
        }

        val converter = responseParser(PARSER)
    }
}
