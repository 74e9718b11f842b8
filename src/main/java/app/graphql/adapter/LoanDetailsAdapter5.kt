package app.graphql.adapter

import app.graphql.LoanDetailsQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object LoanDetailsAdapter5 : Adapter<LoanDetailsQuery.LoanDetailsData> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanDetailsQuery.LoanDetailsData {
        var loanDetails: LoanDetailsQuery.LoanDetails? = null

        // loanDetails is required; if the key is absent, the !! below throws NullPointerException.
        while (reader.selectName(FIELD_NAMES) == 0) {
            loanDetails = Adapters.obj(TypedObjectAdapter2, true).fromJson(reader, customScalarAdapters)
        }

        return LoanDetailsQuery.LoanDetailsData(loanDetails!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsQuery.LoanDetailsData
    ) {
        writer.name("loanDetails")
        // Keep TypedObjectAdapter2 and the true flag the same as in fromJson so both directions
        // agree.
        Adapters.obj(TypedObjectAdapter2, true).toJson(writer, customScalarAdapters, value.loanDetails)
    }

    private val FIELD_NAMES = listOf("loanDetails")
}
