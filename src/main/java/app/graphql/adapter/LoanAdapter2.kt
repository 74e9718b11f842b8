/*
 * Converts the credit loan borrowers query's top-level data between JSON and its Kotlin form. The
 * loan field is handed to BorrowersDataAdapter, wrapped so that it reads a nested object or a JSON
 * null.
 */
package app.graphql.adapter

import app.graphql.GetCreditLoanBorrowersQuery.Data
import app.graphql.GetCreditLoanBorrowersQuery.Loan
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object LoanAdapter2 : Adapter<Data> {

    private val RESPONSE_NAMES: List<String> = listOf("loan")

    /**
     * When the response lacks a loan key, the loop ends on -1 from selectName and loan stays null.
     * This is the same result as an explicit JSON null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var loan: Loan? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> loan = BorrowersDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data(
                loan = loan
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("loan")
        BorrowersDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
    }
}
