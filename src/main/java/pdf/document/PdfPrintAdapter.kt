/*
 * Feeds an already downloaded PDF file to the Android print framework. onLayout reports a
 * document-type PrintDocumentInfo with the page count given at construction. onWrite then copies
 * the file at fileName into the output descriptor the framework supplies. Both steps run inside
 * Maybes from RxSchedulers, check the cancellation signal, and pass their results to the framework
 * callbacks; onFinish then calls activityCallback.
 */
package pdf.document

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import app.loan2.RxSchedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class PdfPrintAdapter(
    private val context: Context,
    private val fileName: String,
    val docName: String,
    private val pageCount: Int,
    private val activityCallback: () -> Unit
) : PrintDocumentAdapter() {
    override fun onFinish() {
        super.onFinish()
        // The print framework calls this when the job is done, so the caller learns that printing
        // has ended.
        activityCallback()
    }

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        metadataCallback: LayoutResultCallback?,
        extras: Bundle?
    ) {
        RxSchedulers.maybeFromEmitter<PrintDocumentInfo> { emitter ->
            when {
                // A cancelled layout reports onLayoutCancelled directly and emits nothing, so
                // neither subscriber lambda runs.
                cancellationSignal?.isCanceled == true -> metadataCallback?.onLayoutCancelled()
                else -> with(PrintDocumentInfo.Builder(docName)) {
                    setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(pageCount)
                    emitter.onSuccess(build())
                }
            }
        }.subscribe(
            { notifyLayoutFinished(metadataCallback, newAttributes, oldAttributes, it) },
            { reportLayoutError(metadataCallback, it) }
        )
    }

    override fun onWrite(
        pageRanges: Array<out PageRange>?,
        outputFile: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        writeResultCallback: WriteResultCallback?
    ) {
        RxSchedulers.maybeFromEmitter<Boolean> {
            FileInputStream(File(fileName)).use { input ->
                FileOutputStream(outputFile?.fileDescriptor).use { output ->
                    val buffer = ByteArray(16_384)
                    var size = input.read(buffer)
                    // Copying stops at end of file, where read returns -1, or as soon as
                    // cancellation is signalled.
                    while (size >= 0 && cancellationSignal?.isCanceled != true) {
                        output.write(buffer, 0, size)
                        size = input.read(buffer)
                    }
                    // Emits true when the copy stopped because of cancellation, which
                    // reportWriteSuccess turns into onWriteCancelled.
                    it.onSuccess(cancellationSignal?.isCanceled == true)
                }
            }
        }.subscribe(
            { reportWriteSuccess(writeResultCallback, it) },
            { reportWriteError(writeResultCallback, it) }
        )
    }

    private fun notifyLayoutFinished(
        callback: LayoutResultCallback?,
        attributes: PrintAttributes?,
        other: PrintAttributes?,
        info: PrintDocumentInfo
    ) = callback?.onLayoutFinished(info, attributes != other)

    private fun reportLayoutError(callback: LayoutResultCallback?, error: Throwable) {
        error.printStackTrace()
        callback?.onLayoutFailed(error.message)
    }

    private fun reportWriteSuccess(callback: WriteResultCallback?, cancelled: Boolean) =
        when (cancelled) {
            true -> callback?.onWriteCancelled()
            // Reports all pages as written, whatever pageRanges were requested.
            false -> callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        }

    private fun reportWriteError(callback: WriteResultCallback?, error: Throwable) {
        error.printStackTrace()
        callback?.onWriteFailed(error.message)
    }
}
