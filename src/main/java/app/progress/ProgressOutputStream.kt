/*
 * Forwards bytes to an optional delegate stream, counts them and publishes an upload ProgressEvent
 * after each write.
 */
package app.progress

import java.io.OutputStream

class ProgressOutputStream(
  private val identifier: String,
  private val delegate: OutputStream?,
  private val progressStream: ProgressStream,
  private val total: Long
) : OutputStream() {

  private var bytesWritten = 0L

  override fun write(buffer: ByteArray, offset: Int, length: Int) {
    delegate?.write(buffer, offset, length)
    // OkHttp reports an unknown length as -1, so in that case nothing is counted or published.
    if (total < 0) {
      return
    }
    // Adds length, capped at the buffer size; writing 8 bytes from a 16-byte buffer adds 8.
    bytesWritten += if (length < buffer.size) length else buffer.size
    publishProgress()
  }

  override fun write(b: Int) {
    delegate?.write(b)
    if (total < 0) {
      return
    }
    bytesWritten++
    publishProgress()
  }

  private fun publishProgress() {
    progressStream.publish(
      ProgressEvent(
        identifier,
        total,
        bytesWritten,
        ProgressEvent.DIRECTION_UPLOAD
      )
    )
  }

  override fun close() {
    delegate?.close()
  }

  override fun flush() {
    delegate?.flush()
  }
}
