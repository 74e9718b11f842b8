/*
 * Opens a PDF by one of three paths chosen in onCreate: a local file is shown at once, a direct
 * URL is downloaded, and any other URL is first resolved by the repository's metadata call into a
 * PDF URL and a share permission. showPdf hands the file and the caller's flags to a new
 * PdfViewerFragment and records the file in pdfFile, which the share methods read. The public
 * methods share the file or text, ask the server to e-mail a letter, show the no-app dialog or
 * install a delete action. Download, metadata and e-mail subscriptions are added with
 * addDisposable.
 */
package com.ralmetia.pdf

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.binding.PdfViewerBinding
import app.di.ScreenVisitor
import app.hermes.EmailType
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import java.io.File
import javax.inject.Inject
import pdf.document.DownloadStatus
import pdf.document.PdfRepository

/**
 * Shows one PDF in a PdfViewerFragment: the file at FILE_PATH_EXTRA, or the document at URL_EXTRA,
 * downloaded first (URL_DIRECT: the URL is the PDF itself, else it names the PDF's metadata).
 * The fragment reports accept (200) and reject (400) through the activity's result.
 */
class PdfViewerActivity : SNAppCompatActivity() {

    /**
     * Must be injected before onCreate reaches the URL branches, which use it for metadata, file
     * paths and downloads.
     */
    @Inject lateinit var pdfRepository: PdfRepository

    private lateinit var binding: PdfViewerBinding
    /**
     * The PDF on screen, null until showPdf runs; while it is null sharePdf does nothing and
     * shareHtml sends no attachment.
     */
    private var pdfFile: File? = null
    /**
     * Read when the button is clicked rather than captured, so a later runWithLoanDocGuid replaces
     * what the button does.
     */
    private var deleteAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PdfViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.fullTopButtonBarInclude.screenTitle.text = pdfTitle()
        binding.fullTopButtonBarInclude.goBackButton.setOnClickListener { onBackPressed() }
        // Stays hidden until runWithLoanDocGuid gives the button an action.
        binding.fullTopButtonBarInclude.optionsButton.visibility = View.GONE
        // After recreation the fragment manager has already restored the viewer, so its file path
        // is read back and nothing is downloaded again; if no viewer had been shown yet, as when a
        // download was still running, the intent is handled again from the start.
        if (savedInstanceState != null) {
            pdfFile = supportFragmentManager.findFragmentById(R.id.pdf_viewer_container)
                ?.arguments?.getString("temp_pdf_filename")?.let { File(it) }
            if (pdfFile != null) return
        }
        val filePath = intent.getStringExtra("FILE_PATH_EXTRA")
        val url = intent.getStringExtra("URL_EXTRA")
        // Order matters: a non-blank FILE_PATH_EXTRA wins over any URL, and with neither a file
        // nor a URL the screen closes at once.
        when {
            !filePath.isNullOrBlank() -> showPdf(File(filePath), intent.getBooleanExtra("ALLOW_SHARE", false))
            url.isNullOrBlank() -> finish()
            // A direct URL uses the caller's ALLOW_SHARE; otherwise the metadata's own pdfUrl and
            // allowShare are used and that extra is ignored, and a metadata failure shows the
            // error and closes.
            intent.getBooleanExtra("URL_DIRECT", false) -> download(url, intent.getBooleanExtra("ALLOW_SHARE", false))
            else -> addDisposable(pdfRepository.fetchPdfMetaData(url).subscribe(
                { download(it.pdfUrl, it.allowShare) },
                { showError(it); finish() }))
        }
    }

    /** The caller's title, else its e-mail's subject (a letter), else the fragment's own "Document" (an appraisal's report names none). */
    private fun pdfTitle(): String = intent.getStringExtra("title") ?: intent.getStringExtra(Intent.EXTRA_SUBJECT)
        ?: getString(R.string.unknown_document)

    private fun download(url: String, allowShare: Boolean) {
        val file = pdfRepository.getPdfFile(url, false)
        // The progress overlay stays up until showPdf hides it.
        binding.pdfViewerProgressView.visibility = View.VISIBLE
        // Each emitted value sets the bar's progress; on error the partly written file is deleted
        // before the screen closes, and on completion the finished file is shown.
        addDisposable(pdfRepository.downloadPdf(url, file).subscribe(
            { binding.pdfViewerProgressBar.progress = it },
            { file.delete(); showError(it); finish() },
            { showPdf(file, allowShare) }))
    }

    private fun showPdf(file: File, allowShare: Boolean) {
        pdfFile = file
        binding.pdfViewerProgressView.visibility = View.GONE
        val args = Bundle().apply {
            putString("temp_pdf_filename", file.absolutePath)
            // ORIGINAL_URL is null when the PDF came from a file path.
            putString("ORIGINAL_URL", intent.getStringExtra("URL_EXTRA"))
            putString("DOC_NAME", pdfTitle())
            putBoolean("allow_share", allowShare)
            putBoolean("ACCEPTABLE", intent.getBooleanExtra("ACCEPT_EXTRA", false))
            putBoolean("REJECTABLE", intent.getBooleanExtra("REJECT_EXTRA", false))
            putBoolean("from_activity_feed", intent.getBooleanExtra("from_activity_feed", false))
        }
        val fragment = PdfViewerFragment().apply { arguments = args }
        // replace rather than add, so a second showPdf leaves a single viewer in the container.
        supportFragmentManager.beginTransaction().replace(R.id.pdf_viewer_container, fragment).commit()
    }

    /** The toolbar's options button runs [action] (deleting the loan document shown). */
    fun runWithLoanDocGuid(action: () -> Unit) {
        deleteAction = action
        binding.fullTopButtonBarInclude.optionsButton.visibility = View.VISIBLE
        binding.fullTopButtonBarInclude.optionsButton.setOnClickListener { deleteAction?.invoke() }
    }

    /** A send intent carrying the caller's recipients, subject and text. */
    private fun sendIntent(type: String) = Intent(Intent.ACTION_SEND).setType(type).apply {
        // Inside apply, intent still names the activity's launching intent, since Intent has no
        // such property; only the extras the caller set are copied, and absent ones are left off.
        intent.getStringArrayExtra(Intent.EXTRA_EMAIL)?.let { putExtra(Intent.EXTRA_EMAIL, it) }
        intent.getStringArrayExtra(Intent.EXTRA_CC)?.let { putExtra(Intent.EXTRA_CC, it) }
        intent.getStringExtra(Intent.EXTRA_SUBJECT)?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
    }

    /** [share] with [file] attached, readable by the app chosen. */
    private fun attach(share: Intent, file: File) = share
        .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.ralmetia.loans.client.sn_file_provider.s__43354", file))
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    fun sharePdf() {
        // Returns without doing anything while no PDF has been shown.
        val file = pdfFile ?: return
        // A null chooser title leaves the system's default heading.
        startActivity(Intent.createChooser(attach(sendIntent("application/pdf"), file), null))
    }

    /** The caller's text, with the PDF shown attached (a letter's text says it is). */
    fun shareHtml() {
        // Falls back to the PDF's URL and then to an empty string, so the share always carries a
        // text.
        val text = intent.getStringExtra(Intent.EXTRA_TEXT) ?: intent.getStringExtra("URL_EXTRA") ?: ""
        val share = sendIntent("text/html").putExtra(Intent.EXTRA_TEXT, text)
        pdfFile?.let { attach(share, it) }
        startActivity(Intent.createChooser(share, null))
    }

    /** Prequal and pre-approval letters are e-mailed by the server to the caller's recipient. */
    fun shareHtmlForPrequal() {
        // Without LOAN_DOC_GUID nothing is requested.
        val loanDocGuid = intent.getStringExtra("LOAN_DOC_GUID") ?: return
        // Any letter_type other than prequal, none included, requests the pre-approval e-mail.
        val type = if (intent.getStringExtra("letter_type") == "prequal") EmailType.PRE_QUALIFICATION else EmailType.PRE_APPROVAL
        // Only the first EXTRA_EMAIL recipient is sent; with none, null is passed.
        addDisposable(pdfRepository.requestEmail(
            loanDocGuid, type, null, intent.getStringExtra("abstract_loan_id"),
            intent.getStringArrayExtra(Intent.EXTRA_EMAIL)?.firstOrNull()
        ).subscribe({ status ->
            when (status) {
                is DownloadStatus.Success -> {
                    // Statuses other than Success and Error fall to else and change nothing, and a
                    // failed stream, unlike an Error status, goes to showError.
                    Toast.makeText(this, R.string.pdf_email_sent, Toast.LENGTH_SHORT).show()
                    // The result is set only after the server confirms the e-mail.
                    setResult(200)
                }
                is DownloadStatus.Error -> Toast.makeText(this, status.error ?: getString(R.string.pdf_email_failed), Toast.LENGTH_SHORT).show()
                else -> Unit
            }
        }, { showError(it) }))
    }

    fun showNoAppDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.no_app_found)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Hands this activity to the screen visitor from the app.di package.
     */
    override fun initData(appComponent: ScreenVisitor) = appComponent.visit(this)
}
