/*
 * Reads and writes the data of AusActiveRequestForLoanQuery, whose only field,
 * ausActiveRequestQuery, is a nullable object that GuidAdapter5 handles in both directions.
 */
package app.graphql.adapter

import app.graphql.AusActiveRequestForLoanQuery.AusActiveRequestForLoanData
import app.graphql.AusActiveRequestForLoanQuery.AusActiveRequestQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AusActiveRequestQueryAdapter: Adapter<AusActiveRequestForLoanData> {
  private val RESPONSE_KEYS: List<String> = listOf("ausActiveRequestQuery")

  /**
   * Each pass asks selectName for the next key. Index 0 parses the nested object, while any other
   * result returns at once, so an absent ausActiveRequestQuery yields data holding null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusActiveRequestForLoanData {
    var ausActiveRequestQuery: AusActiveRequestQuery? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> ausActiveRequestQuery =
            GuidAdapter5.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> return AusActiveRequestForLoanData(ausActiveRequestQuery)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AusActiveRequestForLoanData,
  ) {
    // The key is written even when the value is null, because nullable() emits a JSON null rather
    // than skipping the field.
    writer.name("ausActiveRequestQuery")
    GuidAdapter5.obj().nullable().toJson(writer, customScalarAdapters,
        value.ausActiveRequestQuery)
  }
}
