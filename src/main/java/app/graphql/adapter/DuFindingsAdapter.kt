/*
 * Converts the loan part of AusFindingsForLoanQuery to and from JSON: two required flags about DU
 * findings and an optional nested findings object. The nested object goes to
 * MostRecentAusFindingsAdapter in both directions. FIELD_NAMES positions tie each JSON name to its
 * when branch.
 */
package app.graphql.adapter

import app.graphql.AusFindingsForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DuFindingsAdapter: Adapter<AusFindingsForLoanQuery.Loan> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AusFindingsForLoanQuery.Loan {
        var canRequestDuFindings: Boolean? = null
        var newDuFindingsAvailable: Boolean? = null
        var mostRecentAusFindings: AusFindingsForLoanQuery.MostRecentAusFindings? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> canRequestDuFindings = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> newDuFindingsAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) wraps MostRecentAusFindingsAdapter as a nested object with buffering
                // turned on. nullable() lets a JSON null become a null field.
                2 -> mostRecentAusFindings = MostRecentAusFindingsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If either flag is missing from the response, checkNotNull throws IllegalStateException.
        // A missing findings object is allowed and stays null.
        return AusFindingsForLoanQuery.Loan(
            checkNotNull(canRequestDuFindings), checkNotNull(newDuFindingsAvailable), mostRecentAusFindings
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AusFindingsForLoanQuery.Loan
    ) {
        writer.name("can_request_du_findings")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.canRequestDuFindings)
        writer.name("new_du_findings_available")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.newDuFindingsAvailable)
        writer.name("most_recent_aus_findings")
        MostRecentAusFindingsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.mostRecentAusFindings)
    }

    /**
     * Index 2 must stay most_recent_aus_findings so that it matches the branch that reads the
     * nested object.
     */
    private val FIELD_NAMES = listOf("can_request_du_findings", "new_du_findings_available",
        "most_recent_aus_findings")
}
