/*
 * Writes the two variables of AusFindingsForLoanQuery, loanGuid and ausType, as named JSON fields.
 * It only serialises: fromJson always throws IllegalStateException.
 */
package app.graphql.adapter

import app.adapter.TitleScalarAdapter
import app.graphql.AusFindingsForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object AusTypeInputAdapter : Adapter<AusFindingsForLoanQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsForLoanQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Only names and values are written, so the enclosing JSON object must already be open.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsForLoanQuery) {
        writer.name("loanGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
        writer.name("ausType")
        // ausType goes through TitleScalarAdapter, so its JSON form is whatever that adapter
        // writes.
        TitleScalarAdapter.toJson(writer, customScalarAdapters, value.ausType)
    }
}
