/*
 * Reads and writes LoanDetailsQuery's data object, whose one required loanDetails field is passed
 * to TypedObjectAdapter2 through a buffered object wrapper.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LoanDetailsAdapter5 : Adapter<LoanDetailsQuery.LoanDetailsData> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanDetailsQuery.LoanDetailsData {
        var loanDetails: LoanDetailsQuery.LoanDetails? = null

        while (reader.selectName(FIELD_NAMES) == 0) {
            // obj(true) buffers the nested object before TypedObjectAdapter2 reads it, so the
            // inner adapter may rewind over its fields.
            loanDetails = TypedObjectAdapter2.obj(true).fromJson(reader, customScalarAdapters)
        }

        // A missing loanDetails key makes the !! throw NullPointerException.
        return LoanDetailsQuery.LoanDetailsData(loanDetails!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsQuery.LoanDetailsData
    ) {
        writer.name("loanDetails")
        TypedObjectAdapter2.obj(true).toJson(writer, customScalarAdapters, value.loanDetails)
    }

    private val FIELD_NAMES = listOf("loanDetails")
}
