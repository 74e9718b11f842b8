package app.drawing

import io.reactivex.Maybe

/** [source] logged under [tag] and [message], as `logMaybe(source, tag, message)`. */
fun <R> logMaybe(source: Maybe<R>, tag: String, message: String): Maybe<R> = source.logMaybe(tag, message)
