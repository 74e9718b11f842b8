/*
 * Converts CreateBorrowerTaskMutation.CreateBorrowerTaskData to and from JSON. The response key
 * create_loan_doc_folder is mapped onto the property createLoanDocFolder, whose object is handled
 * by LoanDocFolderAdapter.
 */
package app.graphql.adapter

import app.graphql.CreateBorrowerTaskMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data of CreateBorrowerTaskMutation.
 */
object CreateLoanDocFolderAdapter2 : Adapter<CreateBorrowerTaskMutation.CreateBorrowerTaskData> {
  /**
   * This must match the response key exactly. The property has a different name, so renaming one
   * does not rename the other, and both fromJson and toJson use this spelling.
   */
  private val RESPONSE_NAMES: List<String> = listOf("create_loan_doc_folder")

  /**
   * Returns Data with a null folder when the key is absent or null. Unlisted keys are skipped and
   * the loop ends when selectName returns -1.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBorrowerTaskMutation.CreateBorrowerTaskData {
    var _createLoanDocFolder: CreateBorrowerTaskMutation.CreateLoanDocFolder? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _createLoanDocFolder = LoanDocFolderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CreateBorrowerTaskMutation.CreateBorrowerTaskData(
      createLoanDocFolder = _createLoanDocFolder
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBorrowerTaskMutation.CreateBorrowerTaskData) {
    writer.name("create_loan_doc_folder")
    LoanDocFolderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.createLoanDocFolder)
  }
}
