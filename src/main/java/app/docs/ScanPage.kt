/*
 * Holds one scanned page's metadata and optional OpenCV images, and moves it between database rows
 * (Cursor in, ContentValues out), Bundles and Intent extras under the same key names. Every image
 * file path is built from fileDir, a file type and the timestamp, so a page finds its files only
 * while its timestamp is unchanged; releaseFiles deletes each type's file and its "_enc" twin,
 * then releases both Mats. Equality and hashing use imageId alone, so all pages with no row id
 * (-1) compare equal. Filter values pass through setters that clamp or validate them.
 */
package app.docs

import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import java.io.File
import org.opencv.core.Mat

class ScanPage() : TimestampBase() {

  var totalPages: Int = 1
  /**
   * Values below 1 are stored as 1, e.g. 0 becomes 1.
   */
  var pageNumber: Long = 1
    set(value) {
      field = if (value < 1) 1 else value
    }
  var image: Mat? = null
  var processedImage: Mat? = null
  var docId = -1L
  var imageId = -1L
  /**
   * Starts as the creation time; setTimestamp swaps a null or empty value for a fresh one.
   */
  private var timestamp: String = currentTimestamp()
  var fileDir: String = ""
  var filterCleanCrop = 1
  private var filterType = 1
  private var filterFactor = 50

  constructor(cursor: Cursor) : this() {
    this.imageId = cursor.getLongOrDefault("_id", -1L)
    this.pageNumber = cursor.getLongOrDefault("page_num", 1L)
    // The page count is the number of rows in the cursor's result, not a stored column, which is
    // why toContentValues does not write it.
    this.totalPages = cursor.count
    this.docId = cursor.getLongOrDefault("doc_id", -1L)
    this.setTimestamp(cursor.getStringOrDefault("timestamp", ""))
    this.fileDir = cursor.getStringOrDefault("file_dir", "")
    // Goes through the setters so out-of-range stored values are clamped or replaced.
    this.setFilterFactor(cursor.getIntOrDefault("filter_factor", 50))
    this.setFilterType(cursor.getIntOrDefault("filter_type", 1))
    this.filterCleanCrop = cursor.getIntOrDefault("filter_clean_crop", 1)
  }

  constructor(bundle: Bundle) : this() {
    this.imageId = bundle.getLong("_id", -1L)
    this.pageNumber = bundle.getLong("page_num", 1L)
    this.totalPages = bundle.getInt("totalPages", 1)
    this.docId = bundle.getLong("doc_id", -1L)
    this.setTimestamp(bundle.getString("timestamp", ""))
    this.fileDir = bundle.getString("file_dir", "")
    this.setFilterFactor(bundle.getInt("filter_factor", 50))
    this.setFilterType(bundle.getInt("filter_type", 1))
    this.filterCleanCrop = bundle.getInt("filter_clean_crop", 1)
  }

  /**
   * Returns true only when an existing file was deleted; a null or empty path, a missing file or
   * an exception all give false.
   */
  private fun deleteFile(path: String?): Boolean {
    if (path != null && path.isNotEmpty()) {
      try {
        val file = File(path)

        if (file.exists()) {
          return file.delete()
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    return false
  }

  fun toContentValues(): ContentValues {
    return ContentValues().apply {
      // An unsaved page (imageId -1) leaves _id out of the values.
      if (hasRowId()) {
        put("_id", imageId)
      }
      put("doc_id", docId)
      put("page_num", pageNumber)
      put("timestamp", timestamp)
      put("file_dir", fileDir)
      put("filter_type", filterType)
      put("filter_clean_crop", filterCleanCrop)
      put("filter_factor", filterFactor)
    }
  }

  /**
   * Builds the following page: page 2 of 3 yields page 3 of 4. The row id stays -1, the timestamp
   * is new, and images are not carried over.
   */
  fun copy(): ScanPage {
    val page = ScanPage()
    page.pageNumber = pageNumber + 1
    page.totalPages = totalPages + 1
    page.docId = docId
    page.fileDir = fileDir
    page.setFilterType(filterType)
    page.filterCleanCrop = filterCleanCrop
    page.setFilterFactor(filterFactor)
    return page
  }

  fun releaseFiles() {
    FileType.allTypes().forEach {
      val path = getFilePath(it)
      deleteFile(path)
      deleteFile("${path}_enc")
    }

    image?.release()
    processedImage?.release()
  }

  fun writeToIntent(intent: Intent) {
    intent.putExtra("_id", imageId)
    intent.putExtra("doc_id", docId)
    intent.putExtra("page_num", pageNumber)
    intent.putExtra("totalPages", totalPages)
    intent.putExtra("timestamp", timestamp)
    intent.putExtra("file_dir", fileDir)
    intent.putExtra("filter_type", filterType)
    intent.putExtra("filter_clean_crop", filterCleanCrop)
    intent.putExtra("filter_factor", filterFactor)
  }

  override fun equals(other: Any?): Boolean {
    return other != null && other is ScanPage && imageId == other.imageId
  }

  /**
   * For fileDir "/d", type 2 and timestamp T the result is "/d/THUMB_T.jpg"; types outside 1 to 5
   * throw NotImplementedError.
   */
  fun getFilePath(type: Int): String {
    val appendType = when (type) {
      1 -> "IMG"
      2 -> "THUMB"
      3 -> "CROPPED"
      4 -> "CROPPED_CLEANED"
      5 -> "FINAL"
      else -> throw NotImplementedError("Need to implement another FileType name.")
    }

    return "$fileDir/${appendType}_$timestamp.jpg"
  }

  fun setFilterFactor(factor: Int): Boolean {
    var filterFactorVar = factor

    // Negative input falls back to 50 and input above 100 is capped at 100, so -5 gives 50. The
    // result is true only when the stored value changes.
    if (filterFactorVar < 0) {
      filterFactorVar = 50
    }

    if (filterFactorVar > 100) {
      filterFactorVar = 100
    }

    if (filterFactorVar != filterFactor) {
      this.filterFactor = filterFactorVar
      return true
    }

    return false
  }

  fun setFilterType(filter: Int): Boolean {
    // The raw value is compared before validation, so an unknown filter while the current type is
    // 1 returns true even though 1 is stored again.
    if (filter != filterType) {
      filterType = validateFilter(filter)
      return true
    }

    return false
  }

  fun getFilterFactor(): Int {
    return filterFactor
  }

  fun getFilterType(): Int {
    return filterType
  }

  override fun hashCode(): Int {
    return imageId.hashCode()
  }

  fun hasRowId(): Boolean {
    return imageId != -1L
  }

  fun setTimestamp(timestamp: String?) {
    this.timestamp = if (timestamp == null || timestamp.isEmpty()) {
      currentTimestamp()
    } else {
      timestamp
    }
  }

  companion object {

    // Falls back to filter type 1 when the value is not a known filter type.
    private fun validateFilter(filter: Int): Int {
      return FilterType.allTypes().firstOrNull { filter == it } ?: 1
    }

    /**
     * A null bundle gives null instead of a page.
     */
    fun createFromBundle(bundle: Bundle?): ScanPage? {
      return bundle?.let { ScanPage(it) }
    }

  }


}
