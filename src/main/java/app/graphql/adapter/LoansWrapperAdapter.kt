package app.graphql.adapter

import app.graphql.TotalLoansQuery.Loans
import app.graphql.TotalLoansQuery.TotalLoansData
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Top-level TotalLoansData. The "loans" object is read and written by FilteredTotalAdapter.
 */
object LoansWrapperAdapter: Adapter<TotalLoansData> {
  private val FIELD_NAMES= listOf("loans")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TotalLoansData {

    var loans: Loans? = null

    // Without a "loans" key, loans stays null. A repeated key keeps the last value.
    while (reader.selectName(FIELD_NAMES) == 0) {
      loans = Adapters.nullable(Adapters.obj(FilteredTotalAdapter)).fromJson(reader, customScalarAdapters)
    }

    return TotalLoansData(
            loans = loans
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TotalLoansData) {
    writer.name("loans")
    Adapters.nullable(Adapters.obj(FilteredTotalAdapter)).toJson(writer, customScalarAdapters, value.loans)
  }
}
