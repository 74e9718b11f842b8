/*
 * Converts AusStateQuery.AusStateData to and from JSON. It has two keys: a nullable latestFinding
 * object and a required list under getListQuery. Each key's contents go to its own adapter.
 * FIELD_NAMES order fixes which index selectName returns for each key.
 */
package app.graphql.adapter

import app.graphql.AusStateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object LatestFindingAdapter : Adapter<AusStateQuery.AusStateData> {
  private val FIELD_NAMES: List<String> = listOf("latestFinding",
      "getListQuery")

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): AusStateQuery.AusStateData {
    var _latestFinding: AusStateQuery.AusStateLatestFinding? = null
    var _getListQuery: List<AusStateQuery.AusStateGetListQuery>? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // latestFinding is read through a buffered obj(true) wrapper so that
        // TypenameServicerFragmentAdapter may rewind inside it. JSON null gives a Kotlin null.
        0 -> _latestFinding = TypenameServicerFragmentAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        // list() expects a JSON array, reading each element as an object through GuidAdapter6. No
        // nullable() wrapper is applied, to the list or to its items.
        1 -> _getListQuery = GuidAdapter6.obj().list().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    // getListQuery is required: if the key never appeared, the !! throws NullPointerException. A
    // missing latestFinding simply stays null.
    return AusStateQuery.AusStateData(
      latestFinding = _latestFinding,
      getListQuery = _getListQuery!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AusStateQuery.AusStateData,
  ) {
    writer.name("latestFinding")
    TypenameServicerFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.latestFinding)

    writer.name("getListQuery")
    GuidAdapter6.obj().list().toJson(writer, customScalarAdapters,
        value.getListQuery)
  }
}
