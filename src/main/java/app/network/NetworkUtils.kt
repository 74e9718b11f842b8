package app.network

import j6.d_2
import okhttp3.Headers
import okhttp3.OkHttpClient

fun h6.b_2.a_2.configureClient(okHttpClient: OkHttpClient): h6.b_2.a_2 = apply {
    j(t6.a_2(okHttpClient))
    l(u6.a_2(okHttpClient))
}

/**
 * Headers are added in list order, and repeated names are kept rather than replaced.
 */
fun List<d_2>.toHeaders(): Headers = Headers.Builder().apply {
    forEach { header -> add(header.a(), header.b()) }
}.build()
