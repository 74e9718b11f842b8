/*
 * Converts a JSON object with a required success boolean and an optional error string to and from
 * SendLetterEmailMutation.SendEmailPayload. fromJson fills both locals from whichever keys appear,
 * in any order, then builds the payload; toJson always writes both keys, success first.
 */
package app.graphql.adapter

import app.graphql.SendLetterEmailMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads and writes [SendLetterEmailMutation.SendEmailPayload]. */
public object SuccessErrorResultAdapter: Adapter<SendLetterEmailMutation.SendEmailPayload> {
  /**
   * Index 0 is success and index 1 is error; the when branches in fromJson depend on this order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("success", "error")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SendLetterEmailMutation.SendEmailPayload {
    var success: Boolean? = null
    var error: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // For {"success": true}, error stays null and the payload is still built; without success, the
    // non-null assertion throws NullPointerException.
    return SendLetterEmailMutation.SendEmailPayload(
      success = success!!,
      error = error
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SendLetterEmailMutation.SendEmailPayload
  ) {
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    writer.name("error")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
  }
}
