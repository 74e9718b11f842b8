package utils

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The URL in OkHttp's canonical form (scheme and host lower-cased, default port dropped, path and
 * query encoded); a string that is no http or https URL is returned as it is.
 */
fun String.normalizeUrl(): String = toHttpUrlOrNull()?.toString() ?: this
