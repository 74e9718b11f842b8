/*
 * Decodes and encodes LoanDocFolderFragment2, a fragment that has a __typename and, depending on
 * that type, an optional folder part. fromJson first scans for __typename. It then asks
 * possibleTypes whether that name matches LoanDocFolder, and only if so rewinds and hands the
 * whole object to FolderAdapter. toJson mirrors this by writing __typename, followed by
 * FolderAdapter's fields when the folder part is present.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanDocFolderAdapter2 : Adapter<LoanDocFolderFragment2> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  const val SIZE: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDocFolderFragment2 {
    var typename: String? = null
    var onLoanDocFolder: LoanDocFolderFragment2.OnLoanDocFolder? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The type check below needs a type name, so a response without __typename fails here with
    // IllegalStateException.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    // For example, a typename of "LoanDocFolder" passes, so onLoanDocFolder is parsed. Any other
    // typename leaves it null.
    if (possibleTypes("LoanDocFolder").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      // The loop has already moved past __typename. Rewinding returns the reader to the start of
      // the current object, so FolderAdapter reads every field from the beginning.
      reader.rewind()
      onLoanDocFolder = FolderAdapter.fromJson(reader, customScalarAdapters)
    }
    return LoanDocFolderFragment2(
      typename = typename,
      onLoanDocFolder = onLoanDocFolder
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      LoanDocFolderFragment2) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // FolderAdapter writes into the same object as __typename, with no nested key of its own.
    if (value.onLoanDocFolder != null) {
      FolderAdapter.toJson(writer, customScalarAdapters, value.onLoanDocFolder)
    }
  }
}
