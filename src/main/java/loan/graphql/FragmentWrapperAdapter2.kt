/*
 * Reads and writes a borrower pair whose fields come from a shared fragment, with __typename kept
 * beside it. The typename is read first; the reader is then rewound so LoanPairAdapter parses the
 * whole object itself. On output, both write into one flat object.
 */
package loan.graphql


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FragmentWrapperAdapter2 : Adapter<PaginatedLoanSnapshotFragment.BorrowerPair> {
  private val RESPONSE_KEYS: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoanSnapshotFragment.BorrowerPair {
    var typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the same object
    reader.rewind()
    val borrowerPairFragment = LoanPairAdapter.fromJson(reader, customScalarAdapters)

    // typename!! throws if the object carried no __typename, so that key is required, while the
    // fragment adapter decides the rest.
    return PaginatedLoanSnapshotFragment.BorrowerPair(
      typename = typename!!,
      borrowerPairFragment = borrowerPairFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanSnapshotFragment.BorrowerPair) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No name is written here: the fragment's fields go straight into the same object after
    // __typename.
    LoanPairAdapter.toJson(writer, customScalarAdapters, value.borrowerPairFragment)
  }
}
