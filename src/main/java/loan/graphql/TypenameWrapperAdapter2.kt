/*
 * Maps an AppUserQuery milestone entry made of __typename plus the fragment read by
 * LoanMilestoneAdapter. fromJson reads __typename, rewinds, and has LoanMilestoneAdapter parse the
 * same object. toJson writes __typename and then the fragment's fields into the object the caller
 * opened.
 */
package loan.graphql


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@GraphQlAdaptersGenerated
public object TypenameWrapperAdapter2 : Adapter<AppUserQuery.Milestone> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUserQuery.Milestone {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without this rewind, LoanMilestoneAdapter would start after the fields the loop has already
    // consumed.
    reader.rewind()
    val loanMilestoneFragment = LoanMilestoneAdapter.fromJson(reader, customScalarAdapters)

    // If __typename was absent, typename!! throws a NullPointerException.
    return AppUserQuery.Milestone(
      typename = typename!!,
      loanMilestoneFragment = loanMilestoneFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AppUserQuery.Milestone
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    LoanMilestoneAdapter.toJson(writer, customScalarAdapters, value.loanMilestoneFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  public const val SIZE: Int = 8
}
