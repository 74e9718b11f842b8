/*
 * Reads a loan milestone's __typename, then hands the whole object to LoanMilestoneAdapter without
 * checking the type, and keeps both in a PaginatedLoanSnapshotFragment.LoanMilestone. toJson
 * writes __typename and lets that adapter add its fields alongside it.
 */
package loan.graphql


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedObjectAdapter2 : Adapter<PaginatedLoanSnapshotFragment.LoanMilestone> {
  private val TYPENAME_FIELD = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): PaginatedLoanSnapshotFragment.LoanMilestone {
    var typename: String? = null
    while (true) {
      when (reader.selectName(TYPENAME_FIELD)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The first loop consumed the object while looking for __typename. rewind returns to the
    // object's start so that LoanMilestoneAdapter sees every field.
    reader.rewind()
    val loanMilestoneFragment = LoanMilestoneAdapter.fromJson(reader, customScalarAdapters)
    // typename!! runs only after the fragment has been decoded, so a missing __typename throws
    // NullPointerException at this point.
    return PaginatedLoanSnapshotFragment.LoanMilestone(
      typename = typename!!,
      loanMilestoneFragment = loanMilestoneFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaginatedLoanSnapshotFragment.LoanMilestone,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    LoanMilestoneAdapter.toJson(writer, customScalarAdapters, value.loanMilestoneFragment)
  }
}
