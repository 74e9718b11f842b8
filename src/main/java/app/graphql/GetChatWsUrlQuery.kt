/*
 * Describes the variable-free getChatWsUrl query, which asks the server for
 * ws_server.connection_url. WsServerAdapter, wrapped by obj(), reads the response into
 * GetChatWsUrlData, which holds an optional GetChatWsUrlWsServer whose URL is non-null.
 */
package app.graphql

import app.graphql.adapter.WsServerAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetChatWsUrlQuery() : Query<GetChatWsUrlQuery.GetChatWsUrlData> {
    companion object {
        val document = "query getChatWsUrl { ws_server { connection_url } }"
    }

    /**
     * The document declares no variables, so nothing is written here.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
    }

    override fun adapter(): Adapter<GetChatWsUrlData> = WsServerAdapter.obj()

    override fun document(): String = document

    override fun id(): String = "265b844f2476fa691dd9a1d30e01fbeb8daee1b45ba31ab652f308b485ee9d0d"

    override fun name(): String = "getChatWsUrl"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    /**
     * With no properties, equality goes by runtime class alone: any two instances are equal, and
     * hashCode uses the class hash to agree with that.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return this::class == other::class
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    /**
     * wsServer is null when the response carries no ws_server object.
     */
    class GetChatWsUrlData(
        val wsServer: GetChatWsUrlWsServer?
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is GetChatWsUrlData) {
                return false
            }
            if (wsServer != other.wsServer) {
                return false
            }
            return true
        }

        override fun hashCode() = wsServer?.hashCode() ?: 0

        /**
         * The text uses the GraphQL field names ws_server and connection_url rather than the
         * Kotlin property names.
         */
        override fun toString() = "Data(ws_server=$wsServer)"
    }

    class GetChatWsUrlWsServer(
        val connectionUrl: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is GetChatWsUrlWsServer) {
                return false
            }
            if (connectionUrl != other.connectionUrl) {
                return false
            }
            return true
        }

        override fun hashCode() = connectionUrl.hashCode()

        override fun toString() = "Ws_server(connection_url=$connectionUrl)"
    }
}
