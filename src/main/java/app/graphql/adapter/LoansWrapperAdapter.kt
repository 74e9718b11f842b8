/*
 * Reads and writes TotalLoansQuery.TotalLoansData, whose only field, loans, is an object handled
 * by FilteredTotalAdapter. obj() wraps that adapter so the nested JSON object is opened and closed
 * around it. nullable() lets a JSON null or a missing loans key give a null loans.
 */
package app.graphql.adapter

import app.graphql.TotalLoansQuery.Loans
import app.graphql.TotalLoansQuery.TotalLoansData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoansWrapperAdapter: Adapter<TotalLoansData> {
  private val FIELD_NAMES= listOf("loans")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TotalLoansData {

    var loans: Loans? = null

    while (reader.selectName(FIELD_NAMES) == 0) {
      loans = FilteredTotalAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
    }

    return TotalLoansData(
            loans = loans
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TotalLoansData) {
    writer.name("loans")
    FilteredTotalAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loans)
  }
}
