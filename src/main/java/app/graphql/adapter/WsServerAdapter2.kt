/*
 * Maps the data of WsUrlQuery, one nullable ws_server object, to and from JSON, with the object's
 * contents handled by ConnectionUrlAdapter2.
 */
package app.graphql.adapter

import app.graphql.WsUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object WsServerAdapter2 : Adapter<WsUrlQuery.Data> {
  private val FIELD_NAMES: List<String> = listOf("ws_server")

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): WsUrlQuery.Data {
    var _wsServer: WsUrlQuery.WsServer? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(false) streams the object straight to the inner adapter without buffering it, unlike
        // the obj(true) wrappers elsewhere. A missing key or a JSON null leaves wsServer null.
        0 -> _wsServer = ConnectionUrlAdapter2.obj(false).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return WsUrlQuery.Data(
      wsServer = _wsServer
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WsUrlQuery.Data,
  ) {
    writer.name("ws_server")
    // Writing uses the same unbuffered wrapper, and the key is emitted even when wsServer is null.
    ConnectionUrlAdapter2.obj(false).nullable().toJson(writer,
        customScalarAdapters, value.wsServer)
  }
}
