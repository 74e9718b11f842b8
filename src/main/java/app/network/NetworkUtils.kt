/*
 * Connects Apollo to OkHttp: one helper sends Apollo's HTTP and WebSocket traffic through one
 * given OkHttpClient. The other copies Apollo headers into OkHttp Headers, keeping duplicate names
 * in order.
 */
package app.network

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import okhttp3.Headers
import okhttp3.OkHttpClient

fun ApolloClient.Builder.configureClient(okHttpClient: OkHttpClient): ApolloClient.Builder = apply {
    httpEngine(DefaultHttpEngine(okHttpClient))
    webSocketEngine(DefaultWebSocketEngine(okHttpClient))
}

fun List<HttpHeader>.toHeaders(): Headers = Headers.Builder().apply {
    forEach { header -> add(header.name, header.value) }
}.build()
