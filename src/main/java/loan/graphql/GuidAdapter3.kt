/*
 * Reads and writes the single required guid of CompleteActivityDetails.OnLoan, imported here as
 * LoanQuery.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.CompleteActivityDetails as LoanQuery

internal object GuidAdapter3 : Adapter<LoanQuery.OnLoan> {
  /**
   * Index 0 of this list is the branch that fills guid in fromJson.
   */
  private val RESPONSE_NAMES = listOf("guid")

  /**
   * Reads fields until selectName returns an index outside RESPONSE_NAMES. If "guid" is missing, the !!
   * below throws NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanQuery.OnLoan {
    var guid: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // If "guid" appears twice in the same object, the value read last is kept.
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanQuery.OnLoan(
      guid = guid!!,
    )
  }

  /**
   * Writes only the guid pair, so the caller opens and closes the surrounding object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanQuery.OnLoan) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
