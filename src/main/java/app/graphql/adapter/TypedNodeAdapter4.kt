/*
 * Converts a loan app object made of a "__typename" string plus fragment fields that share the
 * same JSON object. fromJson first scans for __typename and breaks out at the first selectName
 * result other than 0. It then rewinds so that FileDetailsAdapter can read the fragment from the
 * object's start. toJson writes __typename and then lets FileDetailsAdapter add its fields
 * alongside it.
 */
package app.graphql.adapter

import app.graphql.LoansAndLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.FileDetailsAdapter
import com.apollographql.apollo3.api.StringAdapter

internal object TypedNodeAdapter4 : Adapter<LoansAndLoanAppsQuery.LoanApp> {
    private val FIELD_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoansAndLoanAppsQuery.LoanApp {
        // The !! in the return makes this key mandatory; without it a NullPointerException is
        // thrown.
        var typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        val loanAppFragment = FileDetailsAdapter.fromJson(reader, customScalarAdapters)
        return LoansAndLoanAppsQuery.LoanApp(
                typename = typename!!,
                loanAppFragment = loanAppFragment
                )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoansAndLoanAppsQuery.LoanApp
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        FileDetailsAdapter.toJson(writer, customScalarAdapters, value.loanAppFragment)
    }
}
