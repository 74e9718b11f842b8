/*
 * Reads and writes LoanDetailsLoanProgressFragment, which holds a __typename and an optional
 * onLoanDetailsLoanProgress part. fromJson first looks only for __typename; if the name is
 * LoanDetailsLoanProgress, it rewinds and lets LoanProgressDetails parse the whole object. toJson
 * writes __typename and, when the part is present, writes LoanProgressDetails' fields after it in
 * the same object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * Adapter for [LoanDetailsLoanProgressFragment]
 */
internal object LoanProgressDataAdapter: Adapter<LoanDetailsLoanProgressFragment> {
  private val RESPONSE_NAMES = listOf("__typename")

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanProgressFragment {
    var __typename: String? = null

    var onLoanDetailsLoanProgress: LoanDetailsLoanProgressFragment.OnLoanDetailsLoanProgress? = null

    // The loop exits at the first selectName result other than 0, because no other key is listed.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val __typename_ = __typename

    // Without a __typename the fragment type cannot be chosen, so parsing stops with
    // IllegalStateException.
    if (__typename_ == null) {
      throw IllegalStateException("__typename was not found".toString())
    }

    // The check uses __typename_ against "LoanDetailsLoanProgress". When it is false,
    // onLoanDetailsLoanProgress stays null. Keep reader.rewind() before LoanProgressDetails.fromJson.
    if(possibleTypes("LoanDetailsLoanProgress").evaluate(customScalarAdapters.adapterContext.variables(), __typename_, customScalarAdapters.adapterContext, null)) {
      // The reader has moved past the keys scanned above, and rewind returns it to the start of
      // the object so that LoanProgressDetails sees every key.
      reader.rewind()
      onLoanDetailsLoanProgress = LoanProgressDetails.fromJson(reader, customScalarAdapters)
    }
    return LoanDetailsLoanProgressFragment(
            __typename = __typename_,
      onLoanDetailsLoanProgress = onLoanDetailsLoanProgress
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanProgressFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // When onLoanDetailsLoanProgress is null, only __typename is written.
    value.onLoanDetailsLoanProgress?.let { LoanProgressDetails.toJson(writer, customScalarAdapters, it) }
  }
}
