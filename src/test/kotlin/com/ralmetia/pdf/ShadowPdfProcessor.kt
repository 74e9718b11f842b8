package com.ralmetia.pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfProcessor
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileInputStream
import java.io.IOException

/**
 * Android's PdfRenderer hands the file to PDFium (native code of the device); the host has none.
 * This reads what the viewers use from the file itself: whether it is a PDF, its pages in order
 * and each page's MediaBox size. Pages are drawn blank (white). A file that is not a PDF fails
 * as on a device (IOException "Unable to load the document!").
 * Every test has it (src/test/resources/robolectric.properties).
 */
@Implements(PdfProcessor::class)
class ShadowPdfProcessor {
    private var pages: List<Pair<Int, Int>> = emptyList()

    @Implementation
    fun create(input: ParcelFileDescriptor, @Suppress("UNUSED_PARAMETER") params: LoadParams?) {
        val text = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF-")) throw IOException("Unable to load the document!")
        val box = Regex("/MediaBox\\s*\\[\\s*[\\d.]+\\s+[\\d.]+\\s+([\\d.]+)\\s+([\\d.]+)\\s*]")
        val inherited = box.find(text)
        pages = Regex("obj(.*?)endobj", RegexOption.DOT_MATCHES_ALL).findAll(text).map { it.groupValues[1] }
            .filter { Regex("/Type\\s*/Page(?![a-zA-Z])").containsMatchIn(it) }
            .map { (box.find(it) ?: inherited)?.let { m -> m.groupValues[1].toFloat().toInt() to m.groupValues[2].toFloat().toInt() } ?: (612 to 792) }
            .toList()
    }

    @Implementation fun getNumPages(): Int = pages.size
    @Implementation fun getPageWidth(index: Int): Int = pages[index].first
    @Implementation fun getPageHeight(index: Int): Int = pages[index].second
    @Implementation fun retainPage(@Suppress("UNUSED_PARAMETER") index: Int) = Unit
    @Implementation fun releasePage(@Suppress("UNUSED_PARAMETER") index: Int) = Unit
    @Implementation fun getPdfFormType(): Int = 0
    @Implementation fun ensurePdfDestroyed() = Unit

    @Suppress("UNUSED_PARAMETER")
    @Implementation
    fun renderPage(index: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams, forPrinting: Boolean) =
        bitmap.eraseColor(Color.WHITE)
}
