/*
 * Maps a JSON object to LoanDocFolderFragment.LoanDoc by reading __typename, rewinding, and
 * letting BorrowerTaskAdapter parse the same object into the fragment; toJson reverses this by
 * writing the type name followed by the fragment's fields.
 */
package loan.graphql


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING")
object PaginatedLoanSnapshotDataAdapter : Adapter<LoanDocFolderFragment.LoanDoc> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFolderFragment.LoanDoc {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object again.
    reader.rewind()
    val loanDocFragment = BorrowerTaskAdapter.fromJson(reader, customScalarAdapters)
    // A JSON object without __typename leaves typename null, so the !! throws here, after the
    // fragment has already been parsed.
    return LoanDocFolderFragment.LoanDoc(
        typename = typename!!,
        loanDocFragment = loanDocFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFolderFragment.LoanDoc) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // There is no beginObject or endObject here, because both parts share the object the caller
    // opened.
    BorrowerTaskAdapter.toJson(writer, customScalarAdapters, value.loanDocFragment)
  }
}
