/*
 * Reads and writes Group2 of ActivityFeedSettingsQuery, an object with two required string fields,
 * key and name.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedSettingsQuery.Group2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object KeyNameAdapter2: Adapter<Group2> {
  private val RESPONSE_KEYS: List<String> = listOf("key", "name")

  /**
   * Both fields start null and are filled as their keys appear, in any order. When no further key
   * matches, the !! checks throw a NullPointerException if either key was missing, so a response
   * lacking name fails instead of building a partial Group2.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Group2
      {
    var key: String? = null
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> return Group2(key!!, name!!)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Group2,
  ) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
