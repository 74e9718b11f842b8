/*
 * Reads and writes a ContextGroupFragment, made of a required title string and a required list of
 * row objects decoded by ExpansionCardItemAdapter.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import loan.graphql.ContextGroupFragment.Row as ExpansionCardItemFragment

object TitledRowsAdapter : Adapter<ContextGroupFragment> {
  private val RESPONSE_NAMES = listOf("title", "rows")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): ContextGroupFragment  {
    var _title:String? = null
    // The row list and its elements are both non-null types, and the chain has no nullable()
    // wrapper at either level.
    var _rows:List<ExpansionCardItemFragment>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          _title = StringAdapter.fromJson(reader, customScalarAdapters)
          
        }
        1 -> {
          // This chain must match the one in toJson. An empty rows list is accepted; only an absent
          // one fails.
          _rows = ExpansionCardItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    // title is required just like rows: without the key, its !! throws NullPointerException.
    return ContextGroupFragment(
      title = _title!!,
      rows = _rows!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ContextGroupFragment
  ) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("rows")
    // Rows are written as a JSON array of objects in list order, so row order is kept on a round
    // trip.
    ExpansionCardItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.rows)
  }
}
