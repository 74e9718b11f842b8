/*
 * Writes the variables of TalreDorLoanProgressQuery, three optional nullable strings, as JSON
 * name/value pairs into an object the caller has opened. Reading them back throws.
 */
package app.graphql.adapter

import app.graphql.TalreDorLoanProgressQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

public object LoanInputAdapter : Adapter<TalreDorLoanProgressQuery> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): TalreDorLoanProgressQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TalreDorLoanProgressQuery,
  ) {
    // Each variable is written only when its Optional is Present. Example: loanGuid =
    // Present("a"), loanAppGuid = Present(null), appUserGuid = Absent gives
    // "loanGuid":"a","loanAppGuid":null, and appUserGuid is left out entirely.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
    }
  }
}
