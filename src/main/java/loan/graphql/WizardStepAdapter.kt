/*
 * Converts between a flat JSON object and a WizardStep with seven required fields: __typename,
 * title and subtitle as strings, stepNumber and totalSteps as Ints, and currentStep and complete
 * as Booleans. fromJson gathers values by key index and builds the step only after the whole
 * object is read. toJson writes the same keys back with matching adapters.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WizardStepAdapter : Adapter<WizardStep> {
  /**
   * Reordering this list without its when branches in fromJson would decode values with the wrong
   * adapter, for example reading title through IntAdapter.
   */
  private val FIELD_NAMES = listOf(
    "__typename",
    "stepNumber",
    "totalSteps",
    "currentStep",
    "complete",
    "title",
    "subtitle"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WizardStep {
    var typename: String? = null
    var stepNumber: Int? = null
    var totalSteps: Int? = null
    var currentStep: Boolean? = null
    var complete: Boolean? = null
    var title: String? = null
    var subtitle: String? = null
    // The loop ends once selectName returns an index outside 0..6, and a repeated key keeps its
    // last value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> stepNumber = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> totalSteps = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> currentStep = BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> complete = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All seven values are forced with !!, so any missing key throws NullPointerException. Nothing
    // relates stepNumber to totalSteps, so stepNumber 5 with totalSteps 3 is built as given.
    return WizardStep(
      typename = typename!!,
      stepNumber = stepNumber!!,
      totalSteps = totalSteps!!,
      currentStep = currentStep!!,
      complete = complete!!,
      title = title!!,
      subtitle = subtitle!!
    )
  }

  /**
   * Each field uses the same adapter as in fromJson, and keys are written in FIELD_NAMES order.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WizardStep) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name("stepNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.stepNumber)
    writer.name("totalSteps")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalSteps)
    writer.name("currentStep")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.currentStep)
    writer.name("complete")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.complete)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
  }
}
