/*
 * Reads and writes the servicer profile returned by CreateProspectMutation, which holds two
 * required strings, id and guid. fromJson accepts the two keys in either order; toJson always
 * writes id before guid.
 */
package app.graphql.adapter

import app.graphql.CreateProspectMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdGuidAdapter2 : Adapter<CreateProspectMutation.CreateProspectServicerProfile> {
  private val FIELD_NAMES = listOf("id", "guid")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateProspectMutation.CreateProspectServicerProfile {
    var id: String? = null
    var guid: String? = null
    while (true) {
      // selectName gives each key's index in FIELD_NAMES, so branch 0 is id and branch 1 is guid.
      // Reordering FIELD_NAMES without changing these branches would swap the values.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields must have appeared; if either is missing, its !! throws.
    return CreateProspectMutation.CreateProspectServicerProfile(
        id = id!!,
        guid = guid!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateProspectMutation.CreateProspectServicerProfile
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }

  const val SIZE_HINT = 8
}
