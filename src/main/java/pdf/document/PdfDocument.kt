package pdf.document

import android.content.Context
import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.IOException

/**
 * A PDF file opened for display: its page count, and each page's size and picture through
 * [withPage]. Android's renderer opens one page at a time, so pages are used one after another.
 * [close] releases the file.
 */
class PdfDocument private constructor(private val descriptor: ParcelFileDescriptor) {

    private val renderer = android.graphics.pdf.PdfRenderer(descriptor)

    /** One open page: its size in points, and render() draws it into a bitmap. */
    class Page internal constructor(private val page: android.graphics.pdf.PdfRenderer.Page) {
        val width: Int get() = page.width
        val height: Int get() = page.height

        fun render(bitmap: Bitmap) {
            // A bitmap is transparent where the page has no ink; pages are white.
            bitmap.eraseColor(android.graphics.Color.WHITE)
            page.render(bitmap, null, null, android.graphics.pdf.PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        }
    }

    val pageCount: Int get() = renderer.pageCount

    fun <T> withPage(index: Int, block: (Page) -> T): T = synchronized(this) {
        renderer.openPage(index).use { block(Page(it)) }
    }

    fun close() = synchronized(this) {
        renderer.close()
        descriptor.close()
    }

    companion object {
        /** Opens file; an IOException when it is missing or not a PDF. */
        @Throws(IOException::class)
        fun open(context: Context, file: File): PdfDocument {
            val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            try {
                return PdfDocument(descriptor)
            } catch (e: Throwable) {
                descriptor.close()
                throw e
            }
        }

        @Throws(IOException::class)
        fun create(context: Context, file: File): PdfDocument = open(context, file)
    }
}
