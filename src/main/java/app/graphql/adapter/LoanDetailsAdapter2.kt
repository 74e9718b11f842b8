/*
 * Reads and writes the data of the loan details documents query, a single required loanDetails
 * object whose contents TypenameAdapter4 handles.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsLoanDocumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LoanDetailsAdapter2 : Adapter<LoanDetailsLoanDocumentsQuery.LoanDetailsLoanDocumentsData> {

    private val RESPONSE_NAMES: List<String> = listOf("loanDetails")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocumentsQuery.LoanDetailsLoanDocumentsData {
        var _loanDetails: LoanDetailsLoanDocumentsQuery.LoanDetails? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) makes the object wrapper buffer the whole loanDetails object in memory
                // before TypenameAdapter4 reads it, so the reader it receives can be rewound.
                // toJson passes the same flag, so both directions use the same wrapper.
                0 -> _loanDetails = TypenameAdapter4.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the loanDetails key never appeared, !! throws NullPointerException.
        return LoanDetailsLoanDocumentsQuery.LoanDetailsLoanDocumentsData(
                loanDetails = _loanDetails!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocumentsQuery.LoanDetailsLoanDocumentsData) {
        writer.name("loanDetails")
        TypenameAdapter4.obj(true).toJson(writer, customScalarAdapters, value.loanDetails)
    }
}
