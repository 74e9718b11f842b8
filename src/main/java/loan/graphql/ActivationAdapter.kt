/*
 * Converts the JSON object for an evidence-of-insurance task to and from
 * EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask, which has three required fields.
 * fromJson collects the keys in whatever order they arrive and builds the result only after the
 * loop ends. toJson writes the same keys back in a fixed order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ActivationAdapter : Adapter<EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask> {
  /**
   * The same three names are repeated in toJson. activationRoute is camel case, unlike the other
   * snake case keys here, and must match the response exactly.
   */
  private val RESPONSE_NAMES = listOf("guid", "completed", "activationRoute")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask  {
    // Each field starts null, so a key that never appears in the response is still null after the
    // loop and is caught by the !! below.
    var _guid:String? = null
    var _completed:Boolean? = null
    var _activationRoute:String? = null

    while (true) {
      // selectName gives the key's position in RESPONSE_NAMES, so branch 0 is guid, 1 is completed
      // and 2 is activationRoute; any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          
        }
        1 -> {
          _completed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          
        }
        2 -> {
          _activationRoute = StringAdapter.fromJson(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    // All three values are required. If any key never appeared, its !! throws NullPointerException
    // instead of producing a partial task.
    return EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask(
      guid = _guid!!,
      completed = _completed!!,
      activationRoute = _activationRoute!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("completed")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.completed)
    writer.name("activationRoute")
    StringAdapter.toJson(writer, customScalarAdapters, value.activationRoute)
  }
}
