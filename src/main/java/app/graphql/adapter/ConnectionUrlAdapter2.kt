package app.graphql.adapter

import app.graphql.WsUrlQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object ConnectionUrlAdapter2 : Adapter<WsUrlQuery.WsServer> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): WsUrlQuery.WsServer {
        var connectionUrl: String? = null

        // Loops until a key other than "connection_url" comes up. A repeat overwrites the earlier
        // value.
        while (reader.selectName(FIELD_NAMES) == 0) {
            connectionUrl = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // The URL is required, so a missing key throws NullPointerException here.
        return WsUrlQuery.WsServer(connectionUrl = connectionUrl!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: WsUrlQuery.WsServer
    ) {
        writer.name("connection_url")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.connectionUrl)
    }

    private val FIELD_NAMES = listOf("connection_url")
}
