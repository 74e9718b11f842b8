package app.mapper

import com.apollographql.apollo3.api.Optional

/** An operation argument that is sent when there is a value and left out when it is null (receiver form of InputWrapper's wrap). */
@JvmName("wrapIfNotNull")
fun <T> T?.wrap(): Optional<T> = Optional.presentIfNotNull(this)
