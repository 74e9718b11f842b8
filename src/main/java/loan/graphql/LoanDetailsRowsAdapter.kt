/*
 * Reads and writes a LoanDetailsRowsFragment whose only field, loanDetailsRows, is a required JSON
 * list of row objects, each handled by LoanDetailsAdapter.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object LoanDetailsRowsAdapter : Adapter<LoanDetailsRowsFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsRowsFragment {
    var _loanDetailsRows: List<LoanDetailsRowsFragment.Row>? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // obj(true).list() decodes each array element as a buffered object; an empty array gives
        // an empty list, while a missing field leaves null.
        0 -> _loanDetailsRows = LoanDetailsAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A null list, from a missing field, makes !! throw here.
    return LoanDetailsRowsFragment(
      loanDetailsRows = _loanDetailsRows!!
    )    
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsRowsFragment) {
    writer.name("loanDetailsRows")
    LoanDetailsAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.loanDetailsRows)
  }

  private val RESPONSE_FIELDS = listOf("loanDetailsRows")
}
