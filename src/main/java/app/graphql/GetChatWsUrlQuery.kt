package app.graphql

import app.graphql.adapter.WsServerAdapter
import i6.b_2
import i6.d_2
import i6.e0_2
import i6.i0_2
import i6.p_2
import m6.g_2

/**
 * Takes no variables, so every instance describes the same query.
 */
class GetChatWsUrlQuery() : i0_2<GetChatWsUrlQuery.GetChatWsUrlData> {
    companion object {
        val document = "query getChatWsUrl { ws_server { connection_url } }"
    }

    /**
     * Empty because the document declares no variables.
     */
    override fun a(
        writer: g_2,
        customScalarAdapters: p_2
    ) {
    }

    override fun b(): b_2<GetChatWsUrlData> = d_2.d(WsServerAdapter, false, 1, null)

    override fun c(): String = document

    override fun id(): String = "265b844f2476fa691dd9a1d30e01fbeb8daee1b45ba31ab652f308b485ee9d0d"

    override fun name(): String = "getChatWsUrl"

    /**
     * With no state, any two instances are equal. hashCode uses the class alone so that it agrees
     * with this.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return this::class == other::class
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    class GetChatWsUrlData(
        val wsServer: GetChatWsUrlWsServer?
    ) : e0_2.a_2 {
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

        override fun toString() = "Data(ws_server=$wsServer)"
    }

    /**
     * connectionUrl is non-null inside a nullable wsServer. Callers check wsServer for null and
     * can then read the URL directly.
     */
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

        /**
         * Uses the GraphQL field names ws_server and connection_url.
         */
        override fun toString() = "Ws_server(connection_url=$connectionUrl)"
    }
}
