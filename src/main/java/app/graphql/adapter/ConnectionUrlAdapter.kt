/*
 * Converts a JSON object with one required connection_url string to and from
 * GetChatWsUrlQuery.GetChatWsUrlWsServer. Both directions handle the fields only and never open or
 * close the object, so the caller must already be positioned inside it.
 */
package app.graphql.adapter

import app.graphql.GetChatWsUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads and writes [GetChatWsUrlQuery.GetChatWsUrlWsServer]. */
public object ConnectionUrlAdapter: Adapter<GetChatWsUrlQuery.GetChatWsUrlWsServer> {
  /**
   * Positions in this list are the numbers selectName returns, so index 0 must stay paired with
   * the 0 branch in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("connection_url")

  /**
   * Loops until selectName returns anything other than 0. If a response has no connection_url, the
   * non-null assertion throws NullPointerException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChatWsUrlQuery.GetChatWsUrlWsServer {
    var connectionUrl: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // If connection_url appears twice, the later value overwrites the earlier one.
        0 -> connectionUrl = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetChatWsUrlQuery.GetChatWsUrlWsServer(
      connectionUrl = connectionUrl!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChatWsUrlQuery.GetChatWsUrlWsServer
  ) {
    writer.name("connection_url")
    StringAdapter.toJson(writer, customScalarAdapters, value.connectionUrl)
  }
}
