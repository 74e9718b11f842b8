/*
 * Serializes the variables of AusFetchNewFindingsForLoanMutation into JSON, writing loanGuid as a
 * plain string and ausType through TitleScalarAdapter. The adapter works only in the writing
 * direction.
 */
package app.graphql.adapter

import app.adapter.TitleScalarAdapter
import app.graphql.AusFetchNewFindingsForLoanMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanAusTypeInputAdapter : Adapter<AusFetchNewFindingsForLoanMutation> {
    /**
     * Variables are never parsed back from a response, so any call here throws
     * IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsForLoanMutation {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes names into an object the caller has already begun, and both variables are always
     * written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsForLoanMutation) {
        writer.name("loanGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
        writer.name("ausType")
        TitleScalarAdapter.toJson(writer, customScalarAdapters, value.ausType)
    }

}
