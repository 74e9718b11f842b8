package app.graphql.adapter

import app.graphql.CreateBorrowerTaskWithDescriptionMutation
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object LoanDocFolderDataAdapter : Adapter<CreateBorrowerTaskWithDescriptionMutation.CreateLoanDocFolder> {
  /**
   * The JSON key is snake_case while the property is loanDocFolder. Renaming the property must not
   * change this string, or the field stops matching.
   */
  private val RESPONSE_NAMES = listOf("loan_doc_folder")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): CreateBorrowerTaskWithDescriptionMutation.CreateLoanDocFolder {
    var loanDocFolder: CreateBorrowerTaskWithDescriptionMutation.LoanDocFolder? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> loanDocFolder = Adapters.b(Adapters.d(GuidAdapter)).fromJson(reader, customScalarAdapters)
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
    // This key must stay identical to the entry in RESPONSE_NAMES so that written output reads
    // back.
    writer.o1("loan_doc_folder")
    Adapters.b(Adapters.d(GuidAdapter)).toJson(writer, customScalarAdapters, value.loanDocFolder)
  }
}
