/*
 * Reads and writes the data payload of the create borrower tasks mutation, which holds a single
 * optional create_loan_doc_folders object. fromJson loops over selectName and passes that object
 * to LoanDocFoldersAdapter3. toJson writes it back under the same key.
 */
package app.graphql.adapter

import app.graphql.CreateBorrowerTasksMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object CreateLoanDocFoldersAdapter : Adapter<CreateBorrowerTasksMutation.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBorrowerTasksMutation.Data {
    var _createLoanDocFolders: CreateBorrowerTasksMutation.CreateLoanDocFolders? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null and a missing key both leave the field null, so Data is built without error
        // in either case.
        0 -> _createLoanDocFolders = LoanDocFoldersAdapter3.obj().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CreateBorrowerTasksMutation.Data(
      createLoanDocFolders = _createLoanDocFolders
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateBorrowerTasksMutation.Data,
  ) {
    writer.name("create_loan_doc_folders")
    LoanDocFoldersAdapter3.obj().nullable().toJson(writer, customScalarAdapters,
        value.createLoanDocFolders)
  }

  /**
   * The response key is snake-case while the Kotlin property is camel-case, so fromJson and toJson
   * must both keep this exact spelling.
   */
  private val RESPONSE_NAMES: List<String> = listOf("create_loan_doc_folders")
}
