/*
 * Maps the data of CreateProspectMutation between JSON and Kotlin, where the JSON key
 * create_prospect becomes the property createProspect. The nested result object is read and
 * written by ProspectErrorsAdapter. obj() supplies the braces around that object and nullable()
 * carries JSON null through as a Kotlin null.
 */
package app.graphql.adapter

import app.graphql.CreateProspectMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object CreateProspectAdapter : Adapter<CreateProspectMutation.CreateProspectData> {
  private val FIELD_NAMES: List<String> = listOf("create_prospect")

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): CreateProspectMutation.CreateProspectData {
    var _createProspect: CreateProspectMutation.CreateProspectResult? = null
    while (true) {
      // Only index 0 is handled; any other selectName result ends the loop, so an absent
      // create_prospect leaves createProspect null.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _createProspect = ProspectErrorsAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return CreateProspectMutation.CreateProspectData(
      createProspect = _createProspect
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateProspectMutation.CreateProspectData,
  ) {
    // The snake_case key must match the schema exactly, since it is written here as a literal and
    // read back by position in FIELD_NAMES.
    writer.name("create_prospect")
    ProspectErrorsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.createProspect)
  }
}
