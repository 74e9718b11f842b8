/*
 * Converts a count pair between JSON and EvidenceOfInsuranceTaskWrapper.PartnerLoanTaskCount.
 * fromJson reads complete and total as non-null ints in any order, and toJson writes complete and
 * then total.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PhaseProgressAdapter : Adapter<EvidenceOfInsuranceTaskWrapper.PartnerLoanTaskCount> {
  private val RESPONSE_FIELDS: List<String> = listOf("complete", "total")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EvidenceOfInsuranceTaskWrapper.PartnerLoanTaskCount {
    var _complete: Int? = null
    var _total: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> _complete = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both counts are mandatory, because a missing key leaves its variable null and !! throws.
    // Nothing here compares the two, so complete 5 with total 3 is accepted as it is.
    return EvidenceOfInsuranceTaskWrapper.PartnerLoanTaskCount(
      complete = _complete!!,
      total = _total!!
    )
  }

  override public fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EvidenceOfInsuranceTaskWrapper.PartnerLoanTaskCount,
  ) {
    writer.name("complete")
    IntAdapter.toJson(writer, customScalarAdapters, value.complete)
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
  }
}
