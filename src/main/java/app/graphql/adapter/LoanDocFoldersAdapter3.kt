/*
 * Converts the CreateLoanDocFolders result of CreateBorrowerTasksMutation, a single
 * loan_doc_folders field, between JSON and its Kotlin form. The field is an optional array whose
 * elements are buffered objects, read and written by TypenamedWrapperAdapter.
 */
package app.graphql.adapter

import app.graphql.CreateBorrowerTasksMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanDocFoldersAdapter3 : Adapter<CreateBorrowerTasksMutation.CreateLoanDocFolders> {
  private val RESPONSE_NAMES: List<String> = listOf("loan_doc_folders")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateBorrowerTasksMutation.CreateLoanDocFolders {
    var loanDocFolders: List<CreateBorrowerTasksMutation.LoanDocFolder>? = null
    // Loops until selectName returns something other than 0, the only index RESPONSE_NAMES offers.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // This three-layer chain around LoanDocFolderAdapter2 is repeated in toJson, and both must
        // change together. A missing key leaves the list null.
        0 -> loanDocFolders =
            TypenamedWrapperAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CreateBorrowerTasksMutation.CreateLoanDocFolders(
      loanDocFolders = loanDocFolders
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateBorrowerTasksMutation.CreateLoanDocFolders
  ) {
    // The key is always written, even when loanDocFolders is null; in that case nullable() emits a
    // JSON null.
    writer.name("loan_doc_folders")
    TypenamedWrapperAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters,
        value.loanDocFolders)
  }
}
