/*
 * Converts the result of the borrower-task mutation between JSON and Data. Its single
 * create_loan_doc_folder field is passed to LoanDocFolderDataAdapter under obj() and nullable() in
 * both directions. As a result, a JSON null reads as a null createLoanDocFolder, and a null value
 * writes as JSON null.
 */
package app.graphql.adapter

import app.graphql.CreateBorrowerTaskWithDescriptionMutation.CreateLoanDocFolder
import app.graphql.CreateBorrowerTaskWithDescriptionMutation.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreateLoanDocFolderAdapter : Adapter<Data> {
  private val CREATE_LOAN_DOC_FOLDER_FIELDS = listOf("create_loan_doc_folder")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var createLoanDocFolder: CreateLoanDocFolder? = null

    // Only index 0 is recognised; any other selectName result ends the loop, and
    // createLoanDocFolder stays null if the field never appeared.
    while (true) {
      when (reader.selectName(CREATE_LOAN_DOC_FOLDER_FIELDS)) {
        0 -> createLoanDocFolder = LoanDocFolderDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
	return app.graphql.CreateBorrowerTaskWithDescriptionMutation.Data(createLoanDocFolder = createLoanDocFolder)	}

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("create_loan_doc_folder")
    LoanDocFolderDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.createLoanDocFolder)
  }
}
