/*
 * Wraps a single status string read from a JSON reply, with equality and hashing based only on
 * that string.
 */
package app.loan

import app.converter.responseParser
import app.drawing.JsonUtils
import org.json.JSONObject

class LoanAppSaveResponse(val status: String) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanAppSaveResponse) return false

    if (status != other.status) return false

    return true
  }

  override fun hashCode(): Int {
    return status.hashCode()
  }

  override fun toString(): String {
    return "LoanAppSaveResponse(status=$status)"
  }

  companion object {
    private val parser = { json: JSONObject ->
      LoanAppSaveResponse(status = JsonUtils.getString(json, "status"))
    }

    /**
     * Public entry point for parsing, built from the private lambda that reads the "status" key.
     */
    val responseConverter = responseParser(parser)
  }
}
