/*
 * Maps a borrower entry made of __typename plus a LoanAppUserFragmentAdapter fragment, which is
 * imported here as ServicerProfileAdapter. fromJson reads __typename, rewinds, and lets the
 * fragment adapter parse the same object. toJson writes both parts into the object the caller has
 * open.
 */
package loan.graphql

import loan.graphql.LoanAppUserFragmentAdapter as ServicerProfileAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@GraphQlAdaptersGenerated
public object FragmentWrapperAdapter : Adapter<BorrowerRecord.Borrower> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerRecord.Borrower {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The rewind is required because the loop above has already consumed part of the object; the
    // fragment adapter needs to read it again from the start.
    reader.rewind()
    val loanAppUserFragment = ServicerProfileAdapter.fromJson(reader, customScalarAdapters)

    // If the object had no __typename, typename!! throws a NullPointerException.
    return BorrowerRecord.Borrower(
      typename = typename!!,
      loanAppUserFragment = loanAppUserFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BorrowerRecord.Borrower
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    ServicerProfileAdapter.toJson(writer, customScalarAdapters, value.loanAppUserFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  public const val SIZE: Int = 8
}
