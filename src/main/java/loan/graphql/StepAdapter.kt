/*
 * Converts a milestone definition made of name, description and step between an Apollo JSON stream
 * and its Kotlin type. fromJson matches keys against RESPONSE_NAMES in whatever order they arrive
 * and keeps each value in a local until the loop ends. toJson writes all three keys in a fixed
 * order. Neither method opens or closes the surrounding object, so the caller must position the
 * reader or writer inside it.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import loan.graphql.LoanDetailsLoanProgressFragment.Loan_milestone_definition as LoanDetailsMilestoneDefinition
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException

/**
 * Adapter for [LoanDetailsMilestoneDefinition].
 */
object StepAdapter : Adapter<LoanDetailsMilestoneDefinition> {
  /**
   * selectName returns an index into this list, so its order must match the branches in fromJson's
   * when.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "description",
      "step"
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsMilestoneDefinition {
    // Each local stays null when its key never appears, which is allowed because all three result
    // fields are nullable.
    var name: String? = null
    var description: String? = null
    var step: Int? = null
    while (true) {
      // The loop ends once selectName returns an index outside 0..2.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> step = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoanDetailsMilestoneDefinition(
        name = name,
        description = description,
        step = step
    )
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDetailsMilestoneDefinition
  ) {
    // A null value is still written under its key through the nullable adapter, and the key is not
    // skipped.
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("step")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.step)
  }
}
