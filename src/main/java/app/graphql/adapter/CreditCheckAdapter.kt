/*
 * Converts GetCreditStatusQuery.CreditTypes, a pair of required Booleans, between JSON and the
 * model. fromJson fills a local as each key is matched and requires both when it builds the
 * result, and toJson writes the same keys in the same order.
 */
package app.graphql.adapter

import app.graphql.GetCreditStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object CreditCheckAdapter : Adapter<GetCreditStatusQuery.CreditTypes> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCreditStatusQuery.CreditTypes {
    var _softCreditCheck: Boolean? = null
    var _hardCreditCheck: Boolean? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each branch index is a position in RESPONSE_NAMES, so reordering that list means
        // renumbering these branches.
        0 -> _softCreditCheck = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _hardCreditCheck = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either key is absent, its local is still null and !! throws NullPointerException, so
    // {"softCreditCheck": true} on its own fails rather than defaulting hardCreditCheck to false.
    return GetCreditStatusQuery.CreditTypes(
      softCreditCheck = _softCreditCheck!!,
      hardCreditCheck = _hardCreditCheck!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetCreditStatusQuery.CreditTypes
  ) {
    writer.name("softCreditCheck")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.softCreditCheck)
    writer.name("hardCreditCheck")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hardCreditCheck)
  }

  private val RESPONSE_NAMES: List<String> = listOf("softCreditCheck", "hardCreditCheck")
}
