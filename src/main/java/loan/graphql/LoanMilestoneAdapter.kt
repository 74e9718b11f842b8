/*
 * Converts LoanMilestoneFragment between JSON and Kotlin. fromJson collects six keys in whatever
 * order they arrive and reads loan_milestone_definition through StepAdapter2 as a nested nullable
 * object. It then requires only isCurrentMilestone. toJson writes the six keys back in
 * RESPONSE_NAMES order with the same adapter for each key.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Adapter for [LoanMilestoneFragment]
 */
internal object LoanMilestoneAdapter: Adapter<LoanMilestoneFragment> {
  /**
   * Indices 0 to 5 line up with the when branches below: 0 is completed, 1 is isCurrentMilestone
   * and 5 is loan_milestone_definition.
   */
  private val RESPONSE_NAMES = listOf("completed", "isCurrentMilestone", "notes", "status", "status_time", "loan_milestone_definition")

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanMilestoneFragment {
    // All six locals start null, so a key missing from the JSON leaves its field null, except
    // isCurrentMilestone, which fails at !!.
    var completed: Boolean? = null
    var isCurrentMilestone: Boolean? = null
    var notes: String? = null
    var status: String? = null
    var status_time: String? = null
    var loan_milestone_definition: LoanMilestoneFragment.LoanMilestoneDefinition? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> completed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // isCurrentMilestone uses BooleanAdapter, not NullableBooleanAdapter as completed does. The writer uses the same
        // adapter for this key, so change both together.
        1 -> isCurrentMilestone = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // status_time is kept as a plain nullable String, and no date scalar adapter is applied to
        // it.
        4 -> status_time = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The nested adapter chain, built from StepAdapter2 with false, must match the one in toJson.
        5 -> loan_milestone_definition = StepAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The arguments are named, so their order here can differ from RESPONSE_NAMES without effect;
    // only isCurrentMilestone is asserted, so an object without it throws NullPointerException.
    return LoanMilestoneFragment(
      isCurrentMilestone =  isCurrentMilestone!!,
      completed =  completed,
      notes =  notes,
      status =  status,
      status_time =  status_time,
      loan_milestone_definition =  loan_milestone_definition
    )
  }

  /**
   * Writes every key, and keys whose values are null appear as JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanMilestoneFragment) {
    writer.name("completed")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.completed)

    writer.name("isCurrentMilestone")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrentMilestone)

    writer.name("notes")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)


    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)


    writer.name("status_time")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status_time)


    writer.name("loan_milestone_definition")
    // nullable() writes JSON null for a missing definition; otherwise obj() wraps StepAdapter2's
    // output in an object.
    StepAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.loan_milestone_definition)
  }
}
