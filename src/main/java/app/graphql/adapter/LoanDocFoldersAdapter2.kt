/*
 * Maps the loan object of LoanDocFoldersForLoanQuery, whose only field is loan_doc_folders, to and
 * from JSON. Each folder goes through TypenameEntityAdapter inside a chain that lets the whole
 * list be null and also any single entry be null.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForLoanQuery.LoanDocFolder
import app.graphql.LoanDocFoldersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object LoanDocFoldersAdapter2 : Adapter<LoanDocFoldersForLoanQuery.Loan> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFoldersForLoanQuery.Loan {
    var loanDocFolders: List<LoanDocFolder?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The same wrapper chain is built in toJson. Changing one without the other would make reading
        // and writing disagree.
        0 -> loanDocFolders = TypenameEntityAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the key never appeared, loanDocFolders stays null, which is the same result as an
    // explicit JSON null.
    return LoanDocFoldersForLoanQuery.Loan(loanDocFolders = loanDocFolders)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFoldersForLoanQuery.Loan) {
    writer.name("loan_doc_folders")
    // Read the chain from the inside out: obj(true) buffers each folder object, nullable allows a
    // null entry, list handles the array, and the outer nullable allows the array itself to be
    // null, so both [null, {...}] and null are accepted.
    TypenameEntityAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanDocFolders)
  }

  private val RESPONSE_NAMES: List<String> = listOf("loan_doc_folders")
}
