/*
 * Reads and writes GetChatWsUrlQuery's data, which holds one nullable ws_server object that
 * ConnectionUrlAdapter converts in both directions.
 */
package app.graphql.adapter

import app.graphql.GetChatWsUrlQuery.GetChatWsUrlData
import app.graphql.GetChatWsUrlQuery.GetChatWsUrlWsServer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WsServerAdapter: Adapter<GetChatWsUrlData> {
  private val RESPONSE_KEYS: List<String> = listOf("ws_server")

  /**
   * The loop returns as soon as selectName reports no matching key. A later duplicate ws_server
   * key replaces an earlier one, and a missing key leaves wsServer null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChatWsUrlData {
    var wsServer: GetChatWsUrlWsServer? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> wsServer =
            ConnectionUrlAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> return GetChatWsUrlData(wsServer)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChatWsUrlData,
  ) {
    // The JSON key ws_server differs from the Kotlin property name, so it must stay in step with
    // RESPONSE_KEYS for a round trip to work.
    writer.name("ws_server")
    ConnectionUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.wsServer)
  }
}
