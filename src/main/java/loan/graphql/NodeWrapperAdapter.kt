/*
 * Reads and writes the Milestone type of AppUserQuery, imported here under the alias
 * LoanMilestonesQuery. fromJson takes __typename, rewinds, and has LoanMilestoneAdapter parse the
 * same object into loanMilestoneFragment. toJson writes __typename and then the fragment's fields
 * flat in one object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.AppUserQuery as LoanMilestonesQuery

internal object NodeWrapperAdapter : Adapter<LoanMilestonesQuery.Milestone> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanMilestonesQuery.Milestone {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding lets LoanMilestoneAdapter start from the object's first field; a missing
    // __typename still fails below with NullPointerException.
    reader.rewind()
    val _milestone = LoanMilestoneAdapter.fromJson(reader, customScalarAdapters)
    return LoanMilestonesQuery.Milestone(
      typename = _typename!!,
      loanMilestoneFragment = _milestone
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoanMilestonesQuery.Milestone) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    LoanMilestoneAdapter.toJson(writer, customScalarAdapters, value.loanMilestoneFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
