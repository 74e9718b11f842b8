/*
 * Converts the loan app part of the loan doc folders query to and from JSON; it holds one nullable
 * list of nullable folder objects. Each element is handled by TypenameFieldAdapter3 through
 * obj(true), which buffers the element object before the element adapter reads it.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForLoanAppQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanDocFoldersAdapter : Adapter<LoanDocFoldersForLoanAppQuery.LoanDocFoldersUserLoanApp> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "loan_doc_folders"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFoldersForLoanAppQuery.LoanDocFoldersUserLoanApp {
    var loanDocFolders: List<LoanDocFoldersForLoanAppQuery.LoanDocFolder?>? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Read the chain from the outside in. The outer nullable() accepts a null list, list()
        // reads the array, the inner nullable() allows null elements, and obj(true) reads each
        // element object. For example, [null, {...}] gives a two-item list whose first item is
        // null.
        0 -> loanDocFolders =
            TypenameFieldAdapter3.obj(true).nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return LoanDocFoldersForLoanAppQuery.LoanDocFoldersUserLoanApp(
        loanDocFolders = loanDocFolders
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoanDocFoldersForLoanAppQuery.LoanDocFoldersUserLoanApp) {
    writer.name("loan_doc_folders")
    TypenameFieldAdapter3.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.loanDocFolders)
  }
}
