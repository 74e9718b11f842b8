/*
 * Copies a Retrofit response body into a file and closes both; a null body writes nothing and
 * creates no file.
 */
package app.progress

import java.io.File

import okhttp3.ResponseBody

import okio.buffer
import okio.sink

import retrofit2.Response

fun Response<ResponseBody>.saveBody(destination: File) {
  body()?.use { responseBody ->
    destination.sink().buffer().use { sink -> sink.writeAll(responseBody.source()) }
  }
}
