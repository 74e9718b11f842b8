/*
 * Writes the variables of LoanDetailsLoanProgressQuery as JSON name/value pairs; reading is
 * rejected with an exception, so this adapter only serializes.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsLoanProgressQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object AppUserLoanGuidsAdapter : Adapter<LoanDetailsLoanProgressQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanProgressQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanProgressQuery) {
        // Optional.Absent leaves the appUserGuid key out entirely, while Present(null) still
        // writes it as a JSON null, so the two cases reach the server differently.
        if (value.appUserGuid is Optional.Present) {
            writer.name("appUserGuid")
            // present() unwraps the Optional before NullableStringAdapter writes the string or
            // null.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
        }
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
        }
    }
}
