/*
 * Serializes the two variables of AusSummaryFindingsForLoanQuery. Reading is rejected, because
 * these are input values only.
 */
package app.graphql.adapter

import app.adapter.TitleScalarAdapter
import app.graphql.AusSummaryFindingsForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object LoanAusTypeInputAdapter2 : Adapter<AusSummaryFindingsForLoanQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusSummaryFindingsForLoanQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AusSummaryFindingsForLoanQuery,
  ) {
    // Both fields are written unconditionally and in this order, into an object that the caller
    // has already opened.
    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)

    writer.name("ausType")
    // ausType is a custom scalar and goes through TitleScalarAdapter, not a built-in string
    // adapter.
    TitleScalarAdapter.toJson(writer, customScalarAdapters, value.ausType)
  }
}
