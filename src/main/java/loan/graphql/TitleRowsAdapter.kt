/*
 * Maps LoanDetailsGroup JSON to LoanDetailsGroupFragment.LoanDetailsGroup and back, with a
 * required title and a required list of LoanSummary rows handled by LoanSummaryAdapter.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

internal object TitleRowsAdapter : Adapter<LoanDetailsGroupFragment.LoanDetailsGroup> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsGroupFragment.LoanDetailsGroup {
    var _title: String? = null
    var _rows: List<LoanSummary>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
        // list() without nullable() means neither the array nor any entry may be null; obj(true)
        // reads each row buffered so row adapters can rewind within it.
        1 -> _rows = LoanSummaryAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing title or rows throws NullPointerException, while an empty array gives an empty
    // rows list.
    return LoanDetailsGroupFragment.LoanDetailsGroup(
      title = _title!!,
      rows = _rows!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoanDetailsGroupFragment.LoanDetailsGroup) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("rows")
    LoanSummaryAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.rows)
  }

  private val RESPONSE_NAMES: List<String> = listOf("title", "rows")
}
