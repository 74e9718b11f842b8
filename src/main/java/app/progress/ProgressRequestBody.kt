/*
 * Wraps a request body so that writing it reports upload progress, by routing the bytes through a
 * ProgressOutputStream over the real sink.
 */
package app.progress

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink
import okio.buffer
import okio.sink

class ProgressRequestBody(
  private val identifier: String,
  private val requestBody: RequestBody,
  private val progressStream: ProgressStream
) : RequestBody() {

  override fun writeTo(sink: BufferedSink) {
    val progressOutputStream = ProgressOutputStream(
      identifier,
      sink.outputStream(),
      progressStream,
      contentLength()
    )
    val bufferedSink = progressOutputStream.sink().buffer()
    requestBody.writeTo(bufferedSink)
    // Flushing pushes the buffered tail through the counting stream; without it, the last bytes
    // could stay unsent and uncounted.
    bufferedSink.flush()
  }

  override fun contentLength(): Long = requestBody.contentLength()

  override fun contentType(): MediaType? = requestBody.contentType()
}
