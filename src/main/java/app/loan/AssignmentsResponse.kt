/*
 * Wraps the list of assignments read from a response body, and its companion turns a JSON mapper
 * over the "assignments" array into a Retrofit converter.
 */
package app.loan

import app.converter.responseParser
import app.drawing.JsonUtils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

data class AssignmentsResponse(val assignments: List<Assignment> = emptyList()) {

  companion object AssignmentsFactories {
    private val empty = AssignmentsResponse()
    private val fromJsonMapper: (JSONObject) -> AssignmentsResponse = { json ->
      AssignmentsResponse(JsonUtils.getObjectList(json, "assignments", Assignment.CREATOR.parser))
    }
    /**
     * Built once from fromJsonMapper, and each array element is parsed by
     * Assignment.CREATOR.parser.
     */
    val converter: Converter<ResponseBody, AssignmentsResponse> = responseParser(fromJsonMapper)
  }
}
