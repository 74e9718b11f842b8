package app.mapper

import com.apollographql.apollo3.api.Optional

/**
 * Even a null receiver is wrapped as Present, so it is sent as an explicit null, not left out.
 */
fun <T> T.asPresent() = Optional.Present(this)

/** wrap(x) and InputWrapper.wrap(x) are asPresent() under the names their callers use. */
fun <T> wrap(value: T) = value.asPresent()

object InputWrapper {
    fun <T> wrap(value: T) = value.asPresent()
    fun <T> present(value: T) = value.asPresent()
}
