/*
 * Converts the result of the loan doc folder creation in CreateBorrowerTaskWithDescriptionMutation
 * to and from JSON. That result holds one nullable nested folder object. GuidAdapter3 reads and
 * writes the folder itself, and this adapter only handles the surrounding key.
 */
package app.graphql.adapter

import app.graphql.CreateBorrowerTaskWithDescriptionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanDocFolderDataAdapter : Adapter<CreateBorrowerTaskWithDescriptionMutation.CreateLoanDocFolder> {
  /**
   * The key is the snake_case loan_doc_folder, while the Kotlin property is loanDocFolder, so the
   * JSON name has to be kept here and in toJson separately.
   */
  private val RESPONSE_NAMES = listOf("loan_doc_folder")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): CreateBorrowerTaskWithDescriptionMutation.CreateLoanDocFolder {
    var loanDocFolder: CreateBorrowerTaskWithDescriptionMutation.LoanDocFolder? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() reads the folder object without buffering. If the key is absent or null,
        // loanDocFolder stays null and no exception is thrown.
        0 -> loanDocFolder = GuidAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CreateBorrowerTaskWithDescriptionMutation.CreateLoanDocFolder(
      loanDocFolder = loanDocFolder
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateBorrowerTaskWithDescriptionMutation.CreateLoanDocFolder
  ) {
    writer.name("loan_doc_folder")
    // The folder is always written under loan_doc_folder, as JSON null when absent.
    GuidAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.loanDocFolder)
  }
}
