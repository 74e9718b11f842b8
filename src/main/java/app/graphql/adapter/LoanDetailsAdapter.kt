/*
 * Maps a data object with a required loanDetails field to and from Data, delegating the nested
 * object to TypedObjectAdapter.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsLoanDocFolderQuery.Data
import app.graphql.LoanDetailsLoanDocFolderQuery.LoanDetails
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LoanDetailsAdapter : Adapter<Data> {
    private val FIELD_NAMES = listOf("loanDetails")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var loanDetails: LoanDetails? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) buffers the whole nested object before TypedObjectAdapter reads it.
                // This lets that adapter rewind and read the object more than once.
                0 -> loanDetails =
                    TypedObjectAdapter.obj(true).fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // There is no nullable() wrapper, so loanDetails must be present and non-null. A missing
        // key makes the !! throw.
        return Data(
            loanDetails = loanDetails!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data
    ) {
        writer.name("loanDetails")
        TypedObjectAdapter.obj(true).toJson(writer, customScalarAdapters, value.loanDetails)
    }
}
