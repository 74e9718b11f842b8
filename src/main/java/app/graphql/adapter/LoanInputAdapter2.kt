/*
 * Writes the three optional variables of LoanDetailsQuery, appUserGuid, loanGuid and loanAppGuid,
 * in that order, each as a nullable string. Reading is rejected.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

// Serializes the operation's variables; optional values are written only when present.
object LoanInputAdapter2 : Adapter<LoanDetailsQuery> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsQuery) {
        // Each key is written only for Optional.Present, and Present(null) sends an explicit JSON
        // null, so an absent variable and a null one reach the server differently. With all three
        // absent, the object gets no keys.
        if (value.appUserGuid is Optional.Present) {
            writer.name("appUserGuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
        }
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
        }
        if (value.loanAppGuid is Optional.Present) {
            writer.name("loanAppGuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
        }
    }
    /**
     * fromJson always throws IllegalStateException through error().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsQuery = error("Input type used in output position")
}
