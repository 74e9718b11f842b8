package app.docs

/**
 * The image files a scanned page keeps (ScanPage.getFilePath): 1 the picture, 2 its thumbnail,
 * 3 the cropped page, 4 the cropped and cleaned page, 5 the final page.
 */
object FileType {
    const val IMAGE = 1
    const val THUMBNAIL = 2
    const val CROPPED = 3
    const val CROPPED_CLEANED = 4
    const val FINAL = 5

    fun allTypes(): List<Int> = listOf(IMAGE, THUMBNAIL, CROPPED, CROPPED_CLEANED, FINAL)
}
