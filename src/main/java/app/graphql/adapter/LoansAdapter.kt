/*
 * Maps the top-level data of PaginatedLoansQuery, a single nullable loans field, to and from JSON,
 * and hands the loans object to PageResultAdapter.
 */
package app.graphql.adapter

import app.graphql.PaginatedLoansQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object LoansAdapter : Adapter<PaginatedLoansQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoansQuery.Data {
    var loans: PaginatedLoansQuery.Loans? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() wraps PageResultAdapter with begin and end object handling, and nullable() lets
        // the field be JSON null. toJson uses the same chain, so reading and writing agree.
        0 -> loans = PageResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent loans key gives the same result as an explicit null.
    return PaginatedLoansQuery.Data(loans = loans)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoansQuery.Data) {
    writer.name("loans")
    PageResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loans)
  }

  private val RESPONSE_NAMES: List<String> = listOf("loans")
}
