/*
 * Records how far one tagged upload or download has progressed.
 */
package app.progress

data class ProgressEvent(
    val progressIdentifier: String,
    val contentLength: Long,
    val bytesRead: Long,
    val direction: Int
) {

  /**
   * Example: 250 of 1000 bytes gives 250 / 10f = 25.
   */
  val percent: Int = (bytesRead / (contentLength / 100f)).toInt()

  private val hasContentLength: Boolean = contentLength > 0

  companion object {
    const val DIRECTION_UPLOAD = 0
    const val DIRECTION_DOWNLOAD = 1
  }
}
