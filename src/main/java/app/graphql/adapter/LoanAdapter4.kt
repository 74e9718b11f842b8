/*
 * Reads and writes the top-level data of LoanDocFoldersForLoanQuery, which holds one optional loan
 * object. The body of the loan is handed to LoanDocFoldersAdapter2 in both directions.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanAdapter4: Adapter<LoanDocFoldersForLoanQuery.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanDocFoldersForLoanQuery.Data {
        var loan: LoanDocFoldersForLoanQuery.Loan? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() treats the value as a nested object, and nullable() turns a JSON null into
                // a null loan.
                0 -> loan = LoanDocFoldersAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If no loan name appears, the data is built with loan set to null instead of failing.
        return LoanDocFoldersForLoanQuery.Data(
            loan
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDocFoldersForLoanQuery.Data
    ) {
        writer.name("loan")
        LoanDocFoldersAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
    }

    private val FIELD_NAMES = listOf("loan")
}
