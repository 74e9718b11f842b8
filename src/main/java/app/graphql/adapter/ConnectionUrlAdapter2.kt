/*
 * Converts the websocket server object of WsUrlQuery between JSON and WsUrlQuery.WsServer, reading
 * and writing its single non-null connection_url string.
 */
package app.graphql.adapter

import app.graphql.WsUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConnectionUrlAdapter2 : Adapter<WsUrlQuery.WsServer> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): WsUrlQuery.WsServer {
        var connectionUrl: String? = null

        // selectName returns 0 while a connection_url name is next and -1 once no listed name
        // remains, so a repeated key keeps its last value.
        while (reader.selectName(FIELD_NAMES) == 0) {
            connectionUrl = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // If the object had no connection_url, the !! throws NullPointerException rather than
        // building a server with a null URL.
        return WsUrlQuery.WsServer(connectionUrl = connectionUrl!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: WsUrlQuery.WsServer
    ) {
        writer.name("connection_url")
        StringAdapter.toJson(writer, customScalarAdapters, value.connectionUrl)
    }

    private val FIELD_NAMES = listOf("connection_url")
}
