/*
 * Wraps a response body so that reading it publishes download progress events. source() wraps the
 * original source in a CountingSource on first use, buffers it and returns that same object on
 * every later call. Because of this, all reads share one byte count and one set of events.
 */
package app.progress

import app.progress.ProgressEvent.Companion.DIRECTION_DOWNLOAD

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(
  private val progressIdentifier: String,
  private val responseBody: ResponseBody,
  private val progressStream: ProgressStream
) : ResponseBody() {

  private var cachedSource: BufferedSource? = null

  override fun source(): BufferedSource {
    if (cachedSource == null) {
      cachedSource = CountingSource(responseBody.source()).buffer()
    }
    return cachedSource!!
  }

  override fun contentLength(): Long = responseBody.contentLength()

  override fun contentType(): MediaType? = responseBody.contentType()

  private inner class CountingSource(delegate: Source) : ForwardingSource(delegate) {

    private var bytesRead = 0L

    init {
      // Publishes a zero-byte event as soon as the source is created, before any read.
      publishProgress()
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
      val read = super.read(sink, byteCount)
      // -1 marks the end of the stream, so it is not added. An event is still published, which
      // reports the final count once more.
      if (read != -1L) {
        bytesRead += read
      }
      publishProgress()
      return read
    }

    private fun publishProgress() {
      progressStream.publish(
        ProgressEvent(
          progressIdentifier,
          contentLength(),
          bytesRead,
          DIRECTION_DOWNLOAD
        )
      )
    }
  }
}
