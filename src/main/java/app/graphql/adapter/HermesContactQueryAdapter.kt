/*
 * Maps the data of HermesContactQuery, one nullable hermesContactQuery object, to and from JSON,
 * with the object's contents handled by TypenameProfileAdapter.
 */
package app.graphql.adapter

import app.graphql.HermesContactQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object HermesContactQueryAdapter : Adapter<HermesContactQuery.Data> {
  private val FIELD_NAMES: List<String> = listOf("hermesContactQuery")

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): HermesContactQuery.Data {
    var _hermesContactQuery: HermesContactQuery.HermesContactNode? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers the whole object before handing it over, which lets the inner adapter
        // rewind within it. A JSON null or a missing key both end up as hermesContactQuery = null.
        0 -> _hermesContactQuery = TypenameProfileAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return HermesContactQuery.Data(
      hermesContactQuery = _hermesContactQuery
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HermesContactQuery.Data,
  ) {
    writer.name("hermesContactQuery")
    // The same obj(true).nullable() wrapping is used for writing, so the null case comes out as
    // "hermesContactQuery": null.
    TypenameProfileAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.hermesContactQuery)
  }
}
