/*
 * Reads and writes the fields of three inline fragments on a loan-details row. Each adapter takes
 * its keys from an object its caller has already opened, so none of them opens or closes that
 * object itself. Each fromJson collects fields in any order into nullable locals, then builds the
 * model, and throws if a required field stayed null. Each toJson writes the same keys in one fixed
 * order. The keys are response names, so aliased fields such as headerLoanGuid and guid travel
 * under the alias. Only the progress row's milestone is a nested object with its own adapter.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * `... on LoanDetailsHeader { title type headerLoanGuid: loanGuid loanAppGuid badgeCount }`, read by
 * LoanHeaderAdapter from the row's own object.
 */
internal object OnLoanDetailsHeaderAdapter : Adapter<LoanDetailsHeaderFragment.OnLoanDetailsHeader> {
  /**
   * An index in this list is the branch taken in fromJson, so reordering it without changing the
   * when branches would put values into the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("title", "type", "headerLoanGuid", "loanAppGuid", "badgeCount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsHeaderFragment.OnLoanDetailsHeader {
    var title: String? = null
    var type: String? = null
    var headerLoanGuid: String? = null
    var loanAppGuid: String? = null
    var badgeCount: Int? = null
    // selectName skips keys not in RESPONSE_NAMES, such as __typename and other fragments' fields
    // on the row. It returns -1 once the object has no keys left, which ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
        // headerLoanGuid, loanAppGuid and badgeCount may be JSON null or absent, and either case
        // leaves them null without error.
        2 -> headerLoanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> badgeCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // title and type are required, so a row missing either throws a NullPointerException here; the
    // three nullable fields pass through as read.
    return LoanDetailsHeaderFragment.OnLoanDetailsHeader(title!!, type!!, headerLoanGuid, loanAppGuid, badgeCount)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: LoanDetailsHeaderFragment.OnLoanDetailsHeader) {
    // Writes all five keys even when a value is null, so a written header always has the same key
    // set.
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("headerLoanGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerLoanGuid)
    writer.name("loanAppGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    writer.name("badgeCount")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.badgeCount)
  }
}

/**
 * `... on LoanDetailsContinueLoanApp { title description: subtitle guid: loanAppGuid }`, read by
 * ContinueLoanAppAdapter from the row's own object.
 */
internal object OnLoanDetailsContinueLoanAppAdapter :
    Adapter<LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp> {
  /**
   * guid is the alias of loanAppGuid and description the alias of subtitle, so these are the JSON
   * keys read and written.
   */
  private val RESPONSE_NAMES: List<String> = listOf("title", "description", "guid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp {
    var title: String? = null
    var description: String? = null
    var guid: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required, so a row missing any of them throws a NullPointerException
    // here.
    return LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp(title!!, description!!, guid!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: LoanDetailsContinueLoanAppFragment.OnLoanDetailsContinueLoanApp) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}

/**
 * `... on LoanDetailsLoanProgress { displaySmaller displayAccessory totalMilestoneCount loanGuid milestone { ... } }`,
 * read by LoanProgressDataAdapter from the row's own object; the milestone through MilestoneAdapter.
 */
internal object LoanProgressDetails : Adapter<LoanDetailsLoanProgressFragment.OnLoanDetailsLoanProgress> {
  private val RESPONSE_NAMES: List<String> =
      listOf("displaySmaller", "displayAccessory", "totalMilestoneCount", "loanGuid", "milestone")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsLoanProgressFragment.OnLoanDetailsLoanProgress {
    var displaySmaller: Boolean? = null
    var displayAccessory: Boolean? = null
    var totalMilestoneCount: Int? = null
    var loanGuid: String? = null
    // milestone is a nested object, so it is read through MilestoneAdapter wrapped by obj(), which
    // opens and closes that object.
    var milestone: LoanDetailsLoanProgressFragment.Milestone? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> displaySmaller = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> displayAccessory = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> totalMilestoneCount = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> loanGuid = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> milestone = MilestoneAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field of the progress row is required. A response lacking any of the five, for example
    // a row without a milestone, fails with a NullPointerException instead of giving a partial
    // model.
    return LoanDetailsLoanProgressFragment.OnLoanDetailsLoanProgress(displaySmaller!!, displayAccessory!!,
        totalMilestoneCount!!, loanGuid!!, milestone!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: LoanDetailsLoanProgressFragment.OnLoanDetailsLoanProgress) {
    writer.name("displaySmaller")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.displaySmaller)
    writer.name("displayAccessory")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.displayAccessory)
    writer.name("totalMilestoneCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalMilestoneCount)
    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    writer.name("milestone")
    // The same obj() wrapper writes the milestone's own braces around MilestoneAdapter's fields.
    MilestoneAdapter.obj().toJson(writer, customScalarAdapters, value.milestone)
  }
}
