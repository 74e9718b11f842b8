package app.mapper

import com.apollographql.apollo3.api.Optional

/**
 * Even a null receiver is wrapped as Present, so it is sent as an explicit null, not left out.
 */
fun <T> T.asPresent() = Optional.Present(this)
