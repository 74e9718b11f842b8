/*
 * Serializes LoanDocFoldersForLoanAppQuery's single required variable, loanAppGuid, as a plain
 * string. Reading this type back from a response throws.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForLoanAppQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of LoanDocFoldersForLoanAppQuery.
 */
object LoanAppGuidInputAdapter : Adapter<LoanDocFoldersForLoanAppQuery> {
  /**
   * Reading this type from a response is not supported and throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFoldersForLoanAppQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * loanAppGuid is not Optional, so the key is written on every call and StringAdapter receives a
   * non-null value.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFoldersForLoanAppQuery) {
    writer.name("loanAppGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }
}
