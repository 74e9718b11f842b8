/*
 * Maps an object containing only a guid string to LoanAppUserFragment.ServicerProfile and back.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidAdapter : Adapter<LoanAppUserFragment.ServicerProfile> {
  private val RESPONSE_NAMES = listOf("guid")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): LoanAppUserFragment.ServicerProfile  {
    var _guid:String? = null

    while (true) {
      // Keys not in RESPONSE_NAMES never reach branch 0, and any result other than 0 ends the
      // loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    // guid is required: a response without it makes the !! throw NullPointerException.
    return LoanAppUserFragment.ServicerProfile(
      guid = _guid!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanAppUserFragment.ServicerProfile
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
