/*
 * Reads and writes a DefaultLoanMilestoneDefinition object with a required id and an optional
 * name. fromJson gathers the keys in any order from an object the caller has already entered.
 * toJson writes both keys back and always includes name, even when it is null.
 */
package app.graphql.adapter

import app.graphql.ServicerLoanMilestonesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object IdNameAdapter : Adapter<ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition {
    var id: String? = null
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing id makes the !! throw NullPointerException, while a missing name stays null.
    return ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition(id = id!!, name = name)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  /**
   * List positions are the indices the when branches check: 0 is id and 1 is name.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "name")
}
