/*
 * Converts the regular draws entry of the draws query, which pairs __typename with a fragment,
 * between JSON and the model. fromJson reads __typename, rewinds, and lets BalanceAdapter parse
 * the same object again as the fragment. toJson writes __typename and then lets BalanceAdapter add
 * its fields to the current object. The incoming reader therefore has to support rewinding.
 */
package app.graphql.adapter

import app.graphql.MimeroDrawsQuery
import loan.graphql.BalanceAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypenameThreeFragmentAdapter : Adapter<MimeroDrawsQuery.RegularDraws> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MimeroDrawsQuery.RegularDraws {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val fragmentDrawsFragment = BalanceAdapter.fromJson(reader, customScalarAdapters)
    // If the response has no __typename, the !! throws after BalanceAdapter has finished.
    return MimeroDrawsQuery.RegularDraws(
      typename = _typename!!,
      drawsFragment = fragmentDrawsFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MimeroDrawsQuery.RegularDraws,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // BalanceAdapter is called with no preceding name, so its fields are merged into this object
    // and not nested under a key.
    BalanceAdapter.toJson(writer, customScalarAdapters, value.drawsFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
