/*
 * Sends a scanned document to the server as multipart form data, then saves it as sent and cleans
 * up its files. upload picks one of two paths. A document with an external path is sent as one
 * image or one PDF, chosen by file suffix. Any other document first waits for pending page saves,
 * then sends each of its pages that decrypts. Both paths pick the endpoint and part names by the
 * same priority: a non-blank assignment id first, then the rejected flag, then the default
 * document call. The rejected and default calls also carry a JSON "body" part.
 */
package app.di.scanner

import app.api.ApiServices
import app.docs.DocUploadRequest
import app.docs.Document
import app.docs.assignmentId
import app.docs.contact
import app.docs.docId
import app.docs.externalPath
import app.docs.isRejected
import app.docs.loanAppGuid
import app.docs.loanDocFolderGuid
import app.docs.loanDocGuid
import app.docs.loanId
import app.docs.name
import app.docs.ScanPage
import app.drawing.logCompletable
import app.drawing.logSingle
import app.loan2.SecureFileCache
import app.prefs.AppPrefs
import app.session.PermissionChecker
import app.session.SessionStorage
import com.ralmetia.scanner.utils.ScannerUtils
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody

class DocumentUploader(
    private val prefs: AppPrefs,
    private val sessionStorage: SessionStorage,
    private val cryptoUtils: SecureFileCache,
    private val scannerUtils: ScannerUtils,
    private val serviceProvider: ApiServices,
    private val userPermissions: PermissionChecker,
) {

    companion object {
        private val TAG = DocumentUploader::class.java.simpleName
        private val JPEG_TYPE = "image/jpeg".toMediaTypeOrNull()
        private val PNG_TYPE = "image/png".toMediaTypeOrNull()
        private val PDF_TYPE = "application/pdf".toMediaTypeOrNull()
    }
    private  val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(240, TimeUnit.SECONDS)
        .writeTimeout(240, TimeUnit.SECONDS)
        .readTimeout(240, TimeUnit.SECONDS)
        .build()

    /**
     * Formats the "created" field in buildBodyPart as date, time and a numeric zone offset such as
     * "+0000"; Locale.US keeps the digits ASCII.
     */
    private val sdf =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US).apply {
            // The zone is read once, when the uploader is built.
            timeZone = Calendar.getInstance().timeZone
        }

    fun upload(requestID: String, docData: Document): Completable {
        val uploader = if (docData.hasExternalPath()) {
            uploadByType(requestID, docData)
        } else {
            uploadAfterSave(requestID, docData)
        }

        // After the upload, reset the sent timestamp and save the document
        val markUploaded = Single.just(docData)
            .flatMap { resetAndUpsert(it) }
            .flatMapCompletable { emptyCompletable() }

        // andThen subscribes to markUploaded only after the server call completes, so the
        // timestamp reset and upsert never run for a failed upload. An error from either stage
        // reaches doOnError, and doOnComplete runs only after both succeed.
        return uploader
            .logCompletable(TAG, "UPLOAD COMPLETE")
            .andThen(markUploaded)
            .logCompletable(TAG, "UPDATED DB")
            .doOnError { markUploadFailed(docData, it) }
            .doOnComplete { refreshDocument(docData) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun send(requestID: String, docData: Document): Completable = upload(requestID, docData)

    private fun uploadByType(requestID: String, docData: Document): Completable {
        val path = docData.externalPath

        // The suffix test is case-sensitive and has no dot: "scan.PNG" goes to uploadPdf. A null
        // path also falls through to uploadPdf.
        return if (path?.endsWith("png") == true
            || path?.endsWith("jpg") == true
            || path?.endsWith("jpeg") == true) {
            uploadImage(requestID, docData)
        } else {
            uploadPdf(requestID, docData)
        }
    }

    private fun uploadAfterSave(requestID: String, docData: Document): Completable {
        // andThen makes the page query run only after waitForSaves completes.
        val foundPages = scannerUtils.waitForSaves()
            .andThen(scannerUtils.getPagesByDocId(docData.docId))
            .logSingle(TAG, "FOUND PAGES")
        return foundPages.flatMapCompletable { uploadPages(docData, requestID, it) }
    }

    /**
     * A page whose decryptFile returns false is skipped, but i still counts it, so names can have
     * gaps. Part names: with an assignment id "file0", "file1"…; with no loanId for a user who is
     * not an app user "image_0"…; otherwise 1-based "file1", "file2"….
     */
    private fun uploadPages(docData: Document, requestID: String, samplePages: List<ScanPage>): CompletableSource {
        val parts = mutableListOf<MultipartBody.Part>()
        samplePages.forEachIndexed { i, page ->
            val decPath = page.getFilePath(5)
            val validFile = cryptoUtils.decryptFile(decPath)
            if (validFile) {
                val uploadFile = File(decPath)
                // Every page is typed image/jpeg, whatever its file extension.
                val fileBody = uploadFile.asRequestBody(JPEG_TYPE)
                val partName = when {
                    docData.hasAssignmentId() -> "file$i"
                    docData.loanId == null && !userPermissions.isAppUser() -> "image_$i"
                    else -> "file${i + 1}"
                }

                // The file name is the document name plus the page file's own extension: "Paystub"
                // with ".../p.jpg" gives "Paystub.jpg", and "Paystub.jpg" stays as it is.
                val pateName: String = uploadFile.extension
                val fileName = appendExtension(docData.name, pateName)

                val part = MultipartBody.Part.createFormData(partName, fileName, fileBody)
                parts.add(part)
            }
        }
        // If no page decrypts, the call is still made with an empty parts list.
        return when {
            !docData.assignmentId.isNullOrBlank() -> {
                serviceProvider.longService.uploadAssignmentPages(requestID, docData.assignmentId!!, parts)
            }

            docData.isRejected -> {
                serviceProvider.longService.uploadRejectedPages(requestID, parts, buildBodyPart(docData))
            }

            else -> {
                serviceProvider.longService.uploadDocumentPages(requestID, parts, buildBodyPart(docData))
            }
        }
    }

    private fun uploadPdf(requestID: String, docData: Document): Completable {
        // A null external path becomes File("").
        val file = File(docData.externalPath ?: "")
        cryptoUtils.decryptFile(file.path)
        val fileBody = file.asRequestBody(PDF_TYPE)

        // A blank name gives "UnknownDocument.pdf", which already ends in ".pdf" and is kept.
        // "Report" becomes "Report.pdf".
        val fileName = appendExtension(docData.name.ifBlank { "UnknownDocument.pdf" })
        val partName = when {
            !docData.assignmentId.isNullOrBlank() -> "file"
            docData.isRejected -> "image_file"
            else -> "file1"
        }
        val part = MultipartBody.Part.createFormData(partName, fileName, fileBody)

        return when {
            !docData.assignmentId.isNullOrBlank() -> {
                serviceProvider.longService.uploadAssignmentFile(requestID, docData.assignmentId!!, part)
            }

            docData.isRejected -> {
                serviceProvider.longService.uploadRejectedFile(requestID, part, buildBodyPart(docData))
            }

            else -> {
                serviceProvider.longService.uploadDocumentFile(requestID, part, buildBodyPart(docData))
            }
        }
    }



    /**
     * Sends one file through the same page endpoints as uploadPages, as a one-item list. Here the
     * part's file name is the raw document name, with no extension added.
     */
    private fun uploadImage(requestID: String, docData: Document): Completable {
        val file = File(docData.externalPath ?: "")
        cryptoUtils.decryptFile(file.path)

        val parts: MutableList<MultipartBody.Part> = ArrayList<MultipartBody.Part>()
        // Only a path ending in "png" is typed image/png. Everything else, including "jpeg", is
        // sent as image/jpeg.
        val fileBody = if (docData.externalPath?.endsWith("png") == true) file.asRequestBody(PNG_TYPE)
        else file.asRequestBody(JPEG_TYPE)
        val partName = when {
            !docData.assignmentId.isNullOrBlank() -> "file0"
            docData.isRejected -> "image_file"
            else -> "file1"
        }
        parts.add(MultipartBody.Part.createFormData(partName, docData.name, fileBody))

        return when {
            !docData.assignmentId.isNullOrBlank() -> {
                serviceProvider.longService.uploadAssignmentPages(requestID, docData.assignmentId!!, parts)
            }

            docData.isRejected -> {
                serviceProvider.longService.uploadRejectedPages(requestID, parts, buildBodyPart(docData))
            }

            else -> {
                serviceProvider.longService.uploadDocumentPages(requestID, parts, buildBodyPart(docData))
            }
        }
    }
    /**
     * The JSON is sent as a plain form field named "body", and only to the rejected and default
     * endpoints. "created" is the time this part is built. A missing session "token" is sent as an
     * empty string.
     */
    private fun buildBodyPart(docData: Document): MultipartBody.Part {
        val body = DocUploadRequest(
            deviceId = prefs.deviceId,
            name = docData.name,
            created = sdf.format(Calendar.getInstance().time),
            loanId = docData.loanId,
                        hashKey = docData.loanAppGuid,
            contact = docData.contact,
            token = sessionStorage.getString("token") ?: "",
            folderId = docData.loanDocFolderGuid,
            documentId = docData.loanDocGuid,
        ).toJsonString()

        return MultipartBody.Part.createFormData("body", body)
    }

    private fun appendExtension(name: String, extension: String = "pdf"): String {
        // The check includes the dot and is case-sensitive: "scan" becomes "scan.pdf", while
        // "scan.PDF" becomes "scan.PDF.pdf".
        return if (!name.endsWith(".$extension")) {
            "$name.$extension"
        } else {
            name
        }
    }


    /** STATE MUTATION */

    private fun resetAndUpsert(docData: Document) = docData.apply {
        // apply mutates the document passed in, and then upsertDocData supplies the SingleSource
        // that upload's flatMap subscribes to.
        resetSentTimestamp()
    }.let {
        scannerUtils.upsertDocData(it)
    }

    /**
     * Lets upload drop the upserted value and finish as a Completable.
     */
    private fun emptyCompletable() = Completable.complete()

    private fun markUploadFailed(docData: Document, e: Throwable?) {
        // The error is not used. Cleanup passes true as the second argument here, unlike the
        // success path.
        scannerUtils.cleanupDocFiles(docData, true)
    }


    private fun refreshDocument(docData: Document) {
        // Runs only after both the upload and the upsert complete, using cleanupDocFiles' default
        // second argument.
        scannerUtils.cleanupDocFiles(docData)
    }


}
