/*
 * Converts the servicer profile from the loan doc definitions query between JSON and
 * ServicerProfile. Two required string fields are read with StringAdapter, and one optional nested
 * object goes to FilteredNodesAdapter. fromJson collects the fields in any order and checks the
 * required ones only when building the result. toJson writes all three names in list order.
 */
package app.graphql.adapter

import app.graphql.ServicerLoanDocDefinitionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanDocDefinitionsAdapter :
    Adapter<ServicerLoanDocDefinitionsQuery.ServicerProfile> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "guid",
    "effectiveLoanDocDefinitions"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ServicerLoanDocDefinitionsQuery.ServicerProfile {
    var id: String? = null
    var guid: String? = null
    var effectiveLoanDocDefinitions:
        ServicerLoanDocDefinitionsQuery.EffectiveLoanDocDefinitions? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> effectiveLoanDocDefinitions =
            FilteredNodesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and guid must both have been present. If either key never appears, its !! throws
    // NullPointerException and no profile is built, while a missing effectiveLoanDocDefinitions
    // just stays null.
    return ServicerLoanDocDefinitionsQuery.ServicerProfile(
        id = id!!,
        guid = guid!!,
        effectiveLoanDocDefinitions = effectiveLoanDocDefinitions
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      ServicerLoanDocDefinitionsQuery.ServicerProfile) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("effectiveLoanDocDefinitions")
    FilteredNodesAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.effectiveLoanDocDefinitions)
  }
}
