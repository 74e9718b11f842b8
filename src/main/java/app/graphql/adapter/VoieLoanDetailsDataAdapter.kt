/*
 * Reads and writes the data root of the VOIE loan details query, which is one nullable loan object
 * whose fields CoBorrowerDataAdapter reads and writes.
 */
package app.graphql.adapter

import app.graphql.GetVoieLoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data of GetVoieLoanDetailsQuery.
 */
object VoieLoanDetailsDataAdapter : Adapter<GetVoieLoanDetailsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("loan")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVoieLoanDetailsQuery.Data {
    var _loan: GetVoieLoanDetailsQuery.Loan? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() maps a JSON null to a null loan; if the key never appears, _loan also stays
        // null.
        0 -> _loan = CoBorrowerDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetVoieLoanDetailsQuery.Data(
      loan = _loan
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVoieLoanDetailsQuery.Data) {
    writer.name("loan")
    // obj() opens and closes the nested loan object around the output of CoBorrowerDataAdapter,
    // and a null loan is written as JSON null.
    CoBorrowerDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
  }
}
