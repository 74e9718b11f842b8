package app.di.scanner

import app.docs.DocUploadRequest
import app.docs.ScanPage
import com.ralmetia.scanner.utils.ScannerUtils
import contacts.ContactId
import io.reactivex.Completable
import io.reactivex.Single

/*
 * The scanner's store and upload request as DocumentUploader names them.
 */

/** Completes once the pages being saved are on disk. */
fun ScannerUtils.waitForSaves(): Completable = observeFinalSaves()

fun ScannerUtils.getPagesByDocId(docId: Long): Single<List<ScanPage>> = getScansForDoc(docId)

/** The upload's metadata under the names the uploader gives it: the loan (loanId), the loan app (hashKey), the folder and the document. */
fun DocUploadRequest(
    deviceId: String,
    name: String,
    created: String,
    loanId: String?,
    hashKey: String?,
    contact: ContactId?,
    token: String,
    folderId: String?,
    documentId: String?,
) = DocUploadRequest(
    deviceId = deviceId,
    docName = name,
    createdAt = created,
    loanGuid = loanId,
    loanAppGuid = hashKey,
    contactID = contact,
    token = token,
    loanDocFolderGuid = folderId,
    loanDocGuid = documentId,
)

/** Whether the device is online, as the recommendations store reads it. */
val com.ralmetia.GlobalApplication.isNetworkAvailable: Boolean get() = isNetworkAvailable()

/** The scan filter a recommended document type suggests. */
fun app.docs.ImageFilter.getFilterMode(): Int = filterMode
