/*
 * Reads and writes a loan document folder as a __typename plus a fragment model read by
 * BorrowerProgressAdapter. fromJson takes two passes over the same JSON object: the first for
 * __typename and the second, after a rewind, for the fragment's fields. toJson mirrors this by
 * writing both into one object.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForLoanAppQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.BorrowerProgressAdapter

/**
 * Reads and writes LoanDocFoldersForLoanAppQuery.LoanDocFolder, its fields selected by the fragment that follows __typename.
 */
object TypenameFieldAdapter3 : Adapter<LoanDocFoldersForLoanAppQuery.LoanDocFolder> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFoldersForLoanAppQuery.LoanDocFolder {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without rewinding, BorrowerProgressAdapter would start at the end of the object and find no
    // fields.
    reader.rewind()
    val _loanDocFolderFragment = BorrowerProgressAdapter.fromJson(reader, customScalarAdapters)
    // The __typename field is required, so its absence makes the !! throw.
    return LoanDocFoldersForLoanAppQuery.LoanDocFolder(
      __typename = _typename!!,
      loanDocFolderFragment = _loanDocFolderFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFoldersForLoanAppQuery.LoanDocFolder) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    BorrowerProgressAdapter.toJson(writer, customScalarAdapters, value.loanDocFolderFragment)
  }
}
