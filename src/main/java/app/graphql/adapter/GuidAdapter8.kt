/*
 * Reads and writes a servicer profile made of a single required guid string, with no nested
 * objects.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * ServicerProfile(
 *      guid: String!
 * ) **/
object GuidAdapter8 : Adapter<AppUsersQuery.ServicerProfile> {

  private val RESPONSE_NAMES = listOf("guid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          AppUsersQuery.ServicerProfile {

    var guid: String? = null
    // The loop stops at the first selectName result other than 0. If guid appears more than once,
    // the last value is kept.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If guid never appeared, !! throws NullPointerException rather than building a profile with a
    // null guid.
    return AppUsersQuery.ServicerProfile(
            guid = guid!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                 value: AppUsersQuery.ServicerProfile) {

    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
