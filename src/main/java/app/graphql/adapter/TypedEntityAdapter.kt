/*
 * Reads a LoanDocFolder in two passes. The first pass pulls out "__typename"; the reader then
 * rewinds, and BorrowerProgressAdapter reads the same object again as the fragment. Writing
 * mirrors this: "__typename" is emitted first, then the fragment's fields are added to the same
 * object with no extra key.
 */
package app.graphql.adapter

import app.graphql.CreateBorrowerTaskMutation
import loan.graphql.BorrowerProgressAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedEntityAdapter : Adapter<CreateBorrowerTaskMutation.LoanDocFolder> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateBorrowerTaskMutation.LoanDocFolder {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object again
    reader.rewind()
    // rewind() needs a reader that buffered this object, so this adapter must be reached through a
    // buffering wrapper such as obj(true).
    val loanDocFolderFragment = with(BorrowerProgressAdapter) {
      fromJson(reader, customScalarAdapters)
    }
    // typename!! throws when the object had no "__typename" key.
    return CreateBorrowerTaskMutation.LoanDocFolder(
      typename = typename!!,
      loanDocFolderFragment = loanDocFolderFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateBorrowerTaskMutation.LoanDocFolder
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    with(BorrowerProgressAdapter) {
      toJson(writer, customScalarAdapters, value.loanDocFolderFragment)
    }
  }
}
