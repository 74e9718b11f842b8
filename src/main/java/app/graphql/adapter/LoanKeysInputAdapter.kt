/*
 * Writes the loanGuid and loanAppGuid variables of GetCreditStatusQuery into the request JSON,
 * each only when its Optional is Present; the adapter never reads.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter

import app.graphql.GetCreditStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

public object LoanKeysInputAdapter : Adapter<GetCreditStatusQuery> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetCreditStatusQuery,
  ) {
    // Absent variables emit no key at all. Present values go through the non-null StringAdapter,
    // so each variable, when set, carries a non-null string.
    if(value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.loanGuid)
    }
    if(value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.loanAppGuid)
    }
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCreditStatusQuery {
    // Variables are never parsed from a response, so this always throws.
    throw IllegalStateException("Input type used in output position")
  }
}
