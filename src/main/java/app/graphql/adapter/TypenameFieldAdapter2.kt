/*
 * Builds a LoanDocFolder from one JSON object in two passes. The first pass picks out __typename,
 * and BorrowerProgressAdapter then reads the same object into the fragment. toJson writes
 * __typename and lets the fragment adapter add its own fields to the same object, without any
 * nesting.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForAppUserQuery as LoanDocFolderForAppUserQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.BorrowerProgressAdapter

/**
 * class: LoanDocFolder
 */
object TypenameFieldAdapter2 : Adapter<LoanDocFolderForAppUserQuery.LoanDocFolder> {
  /**
   * Only __typename is matched in the first pass; every other key is left for the fragment pass.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDocFolderForAppUserQuery.LoanDocFolder {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // __typename is required. If the key is missing, the !! below throws NullPointerException.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    // The fragment is kept as its own value next to typename.
    val loanDocFolderFragment = BorrowerProgressAdapter.fromJson(reader, customScalarAdapters)
    return LoanDocFolderForAppUserQuery.LoanDocFolder(
        typename = typename!!,
        loanDocFolderFragment = loanDocFolderFragment
    )
  }

  /**
   * The fragment's fields follow __typename directly in the same open object, with no key of their
   * own.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDocFolderForAppUserQuery.LoanDocFolder,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    BorrowerProgressAdapter.toJson(writer, customScalarAdapters, value.loanDocFolderFragment)
  }
}
