/*
 * Parses an object by reading its __typename, then rewinding so that RateLockAdapter can read the
 * full object as the loan fragment. The two results are paired in
 * EvidenceOfInsuranceTaskWrapper.ObLoan. toJson writes the typename, followed by the fragment's
 * fields in the same object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanItemAdapter : Adapter<EvidenceOfInsuranceTaskWrapper.ObLoan> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EvidenceOfInsuranceTaskWrapper.ObLoan {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Inside run, rewind() is called on the reader itself; the fragment is parsed before the
    // typename is checked for null.
    return reader.run {
      rewind()
      val loanFragment = RateLockAdapter.fromJson(reader, customScalarAdapters)
      EvidenceOfInsuranceTaskWrapper.ObLoan(
        __typename!!,
        loanFragment
      )
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EvidenceOfInsuranceTaskWrapper.ObLoan) {
    writer.name("__typename")
    // The value is read from the typename property and written under the "__typename" key.
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    RateLockAdapter.toJson(writer, customScalarAdapters, value.loanFragment)
  }
}
