/*
 * Maps a class_name and guid JSON object to and from CompleteActivityDetails.ActivityActor.
 * fromJson collects both strings in any order and then builds the actor, while toJson writes
 * class_name before guid.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ClassRefAdapter : Adapter<CompleteActivityDetails.ActivityActor> {
  /**
   * Each name's position equals its when branch index in fromJson.
   */
  private val RESPONSE_FIELDS: List<String> = listOf("class_name", "guid")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompleteActivityDetails.ActivityActor {
    var _class_name: String? = null
    var _guid: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> _class_name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required. If either name was absent, the !! on its variable throws a
    // NullPointerException instead of building a partial actor.
    return CompleteActivityDetails.ActivityActor(
      className = _class_name!!,
      guid = _guid!!
    )
  }

  override public fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompleteActivityDetails.ActivityActor,
  ) {
    writer.name("class_name")
    StringAdapter.toJson(writer, customScalarAdapters, value.className)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
