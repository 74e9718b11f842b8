package pdf.document

/** The state of a letter e-mail request that PdfRepository.requestEmail reports. */
sealed class DownloadStatus {
    object Loading : DownloadStatus()
    object Success : DownloadStatus()
    data class Error(val error: String?) : DownloadStatus()
}
