/*
 * Builds a query without variables that asks the server for its websocket connection URL and
 * parses the reply through WsServerAdapter2 into Data.
 */
package app.graphql

import app.graphql.adapter.WsServerAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Query for the ws server connection url.
 */
class WsUrlQuery : Query<WsUrlQuery.Data> {

    override fun adapter(): Adapter<Data> = WsServerAdapter2.obj()

    override fun document(): String = QueryDocument.queryText

    /**
     * Takes its hash from the class, so it matches the class-based equals and keeps all instances
     * interchangeable as map keys.
     */
    override fun hashCode(): Int = WsUrlQuery::class.hashCode()

    /**
     * The query has no state, so any two instances are treated as the same request.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == WsUrlQuery::class

    override fun name(): String = "getWsUrl"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun id(): String = "4a66d8c6096110d500e70bee80ea62948a22f0edeb99b67df1cf0135c82e2bce"

    // The query has no variables to write.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}


    data class Data(
      val wsServer: WsServer?,
    ) : Query.Data


    /**
     * The connectionUrl field is non-null, but the enclosing wsServer can still be null.
     */
    data class WsServer(
      val connectionUrl: String,
    )

    companion object QueryDocument {
        val queryText: String
            get() = "query getWsUrl { ws_server { connection_url } }"
    }
}
