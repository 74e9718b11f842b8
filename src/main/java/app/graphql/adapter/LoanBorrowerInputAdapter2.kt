/*
 * Writes the variables of GetVOIEOrdersQuery as JSON fields into an object opened by the caller.
 * Each guid is written only when it is Optional.Present, and the borrower type is always written.
 * fromJson throws, so the adapter is write-only.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import app.graphql.GetVOIEOrdersQuery
import app.adapter.BorrowerTypeAdapter

object LoanBorrowerInputAdapter2 : Adapter<GetVOIEOrdersQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIEOrdersQuery {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIEOrdersQuery) {
      // Both guids follow the same rule: Absent skips the key, and Present(null) emits "loanGuid":
      // null.
      if (value.loanGuid is Optional.Present) {
        writer.name("loanGuid")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
      }
      if (value.loanAppGuid is Optional.Present) {
        writer.name("loanAppGuid")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
      }
      // borrowerType is written unconditionally as a single value through BorrowerTypeAdapter, not
      // as a list.
      writer.name("borrowerType")
      BorrowerTypeAdapter.toJson(writer, customScalarAdapters, value.borrowerType)
    }
  }
