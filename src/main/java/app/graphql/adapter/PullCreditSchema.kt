/*
 * Converts the top-level data of PullCreditMutation between JSON and its class, handing the
 * nullable pullCredit payload to SuccessResultAdapter4 for both reading and writing.
 */
package app.graphql.adapter

import app.graphql.PullCreditMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data of PullCreditMutation.
 */
object PullCreditSchema : Adapter<PullCreditMutation.PullCreditData> {
  /**
   * Must match the response key exactly, including its camelCase spelling.
   */
  private val RESPONSE_NAMES: List<String> = listOf("pullCredit")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PullCreditMutation.PullCreditData {
    var _pullCredit: PullCreditMutation.PullCreditPayload? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() turns a JSON null into a null payload.
        0 -> _pullCredit = SuccessResultAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing pullCredit key also gives null, so callers cannot tell it apart from an explicit
    // null.
    return PullCreditMutation.PullCreditData(
      pullCredit = _pullCredit
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PullCreditMutation.PullCreditData) {
    writer.name("pullCredit")
    SuccessResultAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.pullCredit)
  }
}
