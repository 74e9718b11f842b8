/*
 * Serializes the variables of LoanDocFoldersForLoanQuery. The type only goes out as input, so
 * reading it back is refused.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object LoanIdInputAdapter: Adapter<LoanDocFoldersForLoanQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFoldersForLoanQuery {
        // Always throws an IllegalStateException, since these variables are only written.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFoldersForLoanQuery) {
        // An absent loanID omits the key entirely, while a present null is written as JSON null.
        if (value.loanID is Optional.Present) {
            writer.name("loanID")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanID)
        }
    }
}
