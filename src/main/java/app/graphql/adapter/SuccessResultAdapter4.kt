/*
 * Converts the PullCreditPayload of PullCreditMutation, which carries only a required success
 * boolean, to and from JSON. fromJson loops over the matching keys of the object and then insists
 * that the flag was seen, and toJson writes the one name and its value.
 */
package app.graphql.adapter

import app.graphql.PullCreditMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SuccessResultAdapter4 : Adapter<PullCreditMutation.PullCreditPayload> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "success"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PullCreditMutation.PullCreditPayload {
    var success: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No default applies: a payload without success ends in a NullPointerException from the !!,
    // not in a false result.
    val success_ = success!!
    return PullCreditMutation.PullCreditPayload(
      success = success_
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PullCreditMutation.PullCreditPayload) {
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
