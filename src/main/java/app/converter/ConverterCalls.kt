package app.converter

import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

// The forms of responseParser / jsonMapRequestConverter that callers use on a parser or mapper
// value (parser.responseParser(), parser.responseParser, responseConverter(parser)).

fun <T : Any> responseConverter(op: (JSONObject) -> T): Converter<ResponseBody, T> = responseParser(op)

fun <T : Any> ((JSONObject) -> T).responseParser(): Converter<ResponseBody, T> = responseParser(this)

val <T : Any> ((JSONObject) -> T).responseParser: Converter<ResponseBody, T> get() = responseParser(this)

fun <T : Any> ((T) -> Map<String, Any?>).jsonMapRequestConverter(): Converter<T, RequestBody> = jsonMapRequestConverter(this)
