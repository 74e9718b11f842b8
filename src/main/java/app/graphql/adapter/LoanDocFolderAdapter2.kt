package app.graphql.adapter

import app.graphql.CreateBorrowerTasksMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.BorrowerProgressAdapter

/**
 * A folder of createBorrowerTasks' loan_doc_folders: `{ __typename ...LoanDocFolderFragment }`.
 * After __typename the reader rewinds and BorrowerProgressAdapter reads the fragment from the same
 * object, so the caller must buffer it (obj(true)).
 */
object LoanDocFolderAdapter2 : Adapter<CreateBorrowerTasksMutation.LoanDocFolder> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBorrowerTasksMutation.LoanDocFolder {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val loanDocFolderFragment = BorrowerProgressAdapter.fromJson(reader, customScalarAdapters)
    return CreateBorrowerTasksMutation.LoanDocFolder(
      typename = typename!!,
      loanDocFolderFragment = loanDocFolderFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBorrowerTasksMutation.LoanDocFolder) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    BorrowerProgressAdapter.toJson(writer, customScalarAdapters, value.loanDocFolderFragment)
  }
}
