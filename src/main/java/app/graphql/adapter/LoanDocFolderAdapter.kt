/*
 * Reads and writes CreateLoanDocFolder, whose only field, loan_doc_folder, is a nullable nested
 * object handled by TypedEntityAdapter.
 */
package app.graphql.adapter

import app.graphql.CreateBorrowerTaskMutation.CreateLoanDocFolder
import app.graphql.CreateBorrowerTaskMutation.LoanDocFolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * <p> Parses from the JsonReader a CreateLoanDocFolder. </p>
 *
 */
object LoanDocFolderAdapter : Adapter<CreateLoanDocFolder> {
  private val FIELD_NAMES = listOf("loan_doc_folder")

  /**
   * With the reader inside the object, loanDocFolder stays null if the key is absent or its value
   * is JSON null, so no field here is required.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLoanDocFolder {
    var loanDocFolder: LoanDocFolder? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) opens and closes the nested object and buffers it so the wrapped adapter may
        // rewind, while nullable() maps a JSON null to null.
        0 -> loanDocFolder = TypedEntityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CreateLoanDocFolder(loanDocFolder)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateLoanDocFolder
  ) {
    writer.name("loan_doc_folder")
    TypedEntityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loanDocFolder)
  }
}
