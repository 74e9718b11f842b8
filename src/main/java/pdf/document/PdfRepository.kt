/*
 * Downloads PDFs into a per-URL cache file, asks the backend to email a letter, and fetches PDF
 * metadata. getPdfFile picks the external or internal files directory and names the file after a
 * hash of the URL, so downloadPdf can skip the network when that file already exists. downloadPdf
 * emits percent progress from ProgressStream, keyed by a timestamp tag sent with the request, on
 * the main thread. requestEmail maps the GraphQL mutation result to a DownloadStatus.
 */
package pdf.document

import android.util.Base64
import app.api.ApiServices
import app.drawing.mainObservable
import app.graphql.SendLetterEmailMutation
import app.hermes.EmailType
import app.loan2.RxSchedulers
import app.logging.AnalyticsTracker
import app.progress.ProgressStream
import app.progress.saveBody
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.rx2.rxSingle
import com.ralmetia.GlobalApplication
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class PdfRepository(
    private val application: GlobalApplication,
    private val logUtils: AnalyticsTracker,
    private val snServiceProvider: ApiServices,
    private val progressStream: ProgressStream
) {
    /**
     * getExternalFilesDir may return null, in which case no directory is created.
     */
    private fun getPdfDirectory(availableExternal: Boolean): File? = when {
        availableExternal -> application.getExternalFilesDir(null)
        else -> application.filesDir
    }?.apply { mkdirs() }

    // SHA-256 of the URL, Base64 encoded and made safe for use as a file name
    private fun String.toPdfFileName(): String {
        var value = (try {
            val sha256 = MessageDigest.getInstance("SHA-256")
            // The URL's US-ASCII bytes are hashed, so the same URL always maps to the same file
            // name.
            sha256.update(
                toByteArray(charset("US-ASCII")),
                0,
                length
            )
            String(Base64.encode(sha256.digest(), 0), Charsets.UTF_8)
                .replace(Regex("\n"), "")
                .replace(Regex("="), "")
                .replace(Regex("/"), "_")
                .replace(Regex("\\+"), "-")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            logUtils.recordError(e)
            null
        }) ?: "tempFile"

        value += ".pdf"
        return value
    }

    private fun ApolloResponse<*>.toDownloadStatus(): DownloadStatus =
        (data as SendLetterEmailMutation.Data?)?.sendEmail.let {
            // A missing sendEmail result maps to Loading, true to Success, and false to Error
            // carrying the server's error.
            when (it?.success) {
                null -> DownloadStatus.Loading
                true -> DownloadStatus.Success
                else -> DownloadStatus.Error(it?.error)
            }
        }

    fun downloadPdf(pdfUrl: String, destination: File): Observable<Int> = when {
        // An existing file counts as fully downloaded, so a cached PDF emits 100 once and
        // completes.
        destination.exists() -> Observable.just(100)
        else -> RxSchedulers.observableFromEmitter<Int> { subscriber ->
            val tag = System.currentTimeMillis().toString()
            // Progress for this request is matched by the tag, which is also passed to the
            // download call.
            progressStream.observe(tag).subscribe {
                subscriber.onNext(it.percent)
            }.let { disposable ->
                try {
                    snServiceProvider.service.downloadFile(
                        pdfUrl,
                        tag
                    ).execute().apply { saveBody(destination) }
                } catch (e: Exception) {
                    subscriber.onError(e)
                } finally {
                    // Progress listening stops and the stream completes here, even after an error.
                    disposable.dispose()
                    subscriber.onComplete()
                }
            }
        }
    }.run { subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

    fun getPdfFile(pdfUrl: String, availableExternal: Boolean): File =
        getPdfDirectory(availableExternal).let { directory ->
            File(directory, pdfUrl.toPdfFileName())
        }

    fun requestEmail(
        loanDocGuid: String,
        emailType: EmailType,
        loanGuid: String?,
        loanAppGuid: String?,
        email: String?
    ): Observable<DownloadStatus> = snServiceProvider.graphQlClient.mutation(
        SendLetterEmailMutation(
            loanDocGuid,
            emailType,
            Optional.Present(loanGuid),
            Optional.Present(loanAppGuid),
            Optional.Present(email)
        )
    ).rxSingle().map {
        it.toDownloadStatus()
    }.toObservable().mainObservable()

    fun fetchPdfMetaData(docUrl: String): Observable<PdfMetaData> = snServiceProvider
        .service.getUrlResponse(docUrl)
        .observeOn(AndroidSchedulers.mainThread())
}
