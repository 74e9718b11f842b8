/*
 * Maps ActivityFeedSettingsQuery.EnumOption, a pair of required strings key and name, to and from
 * JSON. fromJson collects both from the object in any order, then requires each to be present.
 * toJson writes key before name.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedSettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Includes literal "response_name" values sent in the request document for this type:
 * ---
 * key
 * name
 */
public object KeyNameAdapter : Adapter<ActivityFeedSettingsQuery.EnumOption> {
  private val RESPONSE_NAMES: List<String> = listOf("key", "name")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedSettingsQuery.EnumOption {
    var key: String? = null
    var name: String? = null
    while(true) {
      // Both fields use the non-null StringAdapter, so neither accepts a null value.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing key or name makes the matching !! throw NullPointerException; a duplicate key
    // keeps its last value.
    return ActivityFeedSettingsQuery.EnumOption(
      key = key!!,
      name = name!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedSettingsQuery.EnumOption,
  ) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)

    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
