/*
 * Drives a form screen that fetches a letter form for the loan and letter type passed in the
 * Intent. When allowed, it keeps purchase price, loan amount, down payment and down payment
 * percentage consistent with each other. On submission it turns the server's base64 PDF into a
 * file and opens it in PdfViewerActivity. onCreate checks isAppFlagOn, then loadLetterForm fetches
 * the form; readFormAmounts, fillMissingAmounts and a selection listener calling recalculateField
 * share four amount fields and push results through writeAmountsToForm, which also rebuilds the
 * error map. Every Rx subscription is registered with addDisposable, and both dialogs are
 * dismissed in onDestroy.
 */
package com.ralmetia.loans.client.activities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.widget.TextView
import android.widget.Toast
import app.contact.ProfileRepository
import app.customform.LoanForm
import app.di.ScreenVisitor
import dialogs.LoadingDialog
import app.drawing.isAppFlagOn
import app.drawing.roundToPlaces
import app.drawing.showFlagOffDialog
import app.drawing.toAmountString
import app.drawing.updateValue
import app.loan.LetterParameterResponse
import app.loan.Loan
import app.loan.LoanType
import app.loan2.LoanLetterRepository
import com.ralmetia.forms.controllers.AbstractCustomFormActivity
import com.ralmetia.loans.client.res.R
import com.ralmetia.pdf.PdfViewerActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject

class LetterGenerationMainActivity : AbstractCustomFormActivity() {

    @Inject
    lateinit var loanUtils: LoanLetterRepository
    @Inject
    lateinit var eventTracker: ProfileRepository

    /**
     * Resolved in onCreate from the Intent, falling back to saved instance state; it is also sent
     * with the form request, the letter request and the viewer Intent.
     */
    private lateinit var letterType: String
    /**
     * Recomputed from loanUtils on every read, so it needs loanUtils injected and letterType
     * assigned first; it titles the screen and the progress message and names the saved PDF.
     */
    private val letterTitle: String
        get() = loanUtils.getLetterTerm(letterType)

    private var loadingDialog: LoadingDialog? = null
    private var alertDialog: Dialog? = null

    private var abstractLoanId: Loan? = null
    /**
     * Set from the can_auto_calculate_loan_amount permission; when false, the amount fields below
     * are never filled and no recalculation listener is installed.
     */
    private var canAutoCalculate = false
    private var purchasePrice = 0.0
    private var loanAmount = 0.0
    private var downPayment = 0.0
    /**
     * Held as a fraction, so 20 entered in the form is stored as 0.2; writeAmountsToForm
     * multiplies by 100 again when writing it back.
     */
    private var downPaymentPct = 0.0

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        canAutoCalculate = userPermissions.hasPermission("can_auto_calculate_loan_amount")
        abstractLoanId = intent.getParcelableExtra("abstract_loan_id")
        letterType = intent.getStringExtra("letter_type") ?: ""
        // The saved value is used only when the Intent supplied none, so an Intent value wins over
        // restored state.
        if (icicle != null && letterType.isBlank()) {
            letterType = icicle.getString("letter_type", "")
        }
        // With the flag off no form is fetched, and the flag-off dialog replaces any alert already
        // showing.
        if (isAppFlagOn(this)) {
            loadingDialog = LoadingDialog.show(this)
            loadLetterForm()
        } else {
            dismissAlertDialog()
            alertDialog = showFlagOffDialog(this)
        }
        val screenTitle = findViewById<TextView>(R.id.screenTitle)
        screenTitle.text = letterTitle
        logUtils.logEvent("letter_wizard_screen_displayed")
    }

    public override fun onDestroy() {
        super.onDestroy()
        dismissAlertDialog()
        dismissProgressDialog()
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A blank type is not saved, so after recreation onCreate relies on the Intent alone.
        if (letterType.isNotBlank()) {
            outState.putString("letter_type", letterType)
        }
        super.onSaveInstanceState(outState)
    }

    /*
     * Create and launch an Intent to view the validated values in a PDF
     */
    override fun showValidationErrors(form: LoanForm) {
        // Same flag gate as onCreate. The letter is requested with the submitted form, decoded to
        // a file inside map and passed to sendLetterEmail; errors go to loadError, and completion
        // only dismisses the progress dialog.
        if (isAppFlagOn(this)) {
            loadingDialog = LoadingDialog.showWithMessage(this, getString(R.string.progress_generating_letter, letterTitle))
            val email = form.getFormattedValue("email")
            val d = loanUtils.sendLetterEmail(letterType, form, abstractLoanId)
                    .map { letterParameterResponse ->
                        val savedPdf = saveDecodedPdf(letterParameterResponse.doc)
                        LetterResult(savedPdf, letterParameterResponse)
                    }
                    .subscribe({ email2 ->
                        sendLetterEmail(email, email2)
                    }, { throwable ->
                        loadError(throwable)
                    },
                    { dismissProgressDialog() })

            addDisposable(d)
        } else {
            dismissAlertDialog()
            alertDialog = showFlagOffDialog(this)
        }
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onValidationChecked(form: LoanForm) {}

    /**
     * Strips the data-URI prefix, base64-decodes the rest and writes it to filesDir/shared,
     * creating that folder on first use. The name is letterTitle with spaces turned into hyphens,
     * so a later letter with the same title overwrites the file. An IOException is logged, and the
     * File is still returned.
     */
    private fun saveDecodedPdf(doc: String): File {
        val rootDir = application.filesDir.toString()
        val outPath = File("$rootDir/shared")
        if (!outPath.exists()) {
            outPath.mkdirs()
        }
        val pdf = File("$rootDir/shared", "${letterTitle.replace(" ", "-")}.pdf")
        try {
            val pdfAsBytes = Base64.decode(doc.replace("data:application/pdf;base64,", ""), 0)
            FileOutputStream(pdf, false).write(pdfAsBytes)
        } catch (e: IOException) {
            e.printStackTrace()
            logUtils.recordError(e)
        }
        return pdf
    }

    /**
     * Pairs the saved PDF with the response so sendLetterEmail gets the file path and the email
     * fields in one emission.
     */
    private class LetterResult internal constructor(internal var file: File, internal var emailResponse: LetterParameterResponse)

    private fun dismissAlertDialog() {
        if (alertDialog?.isShowing == true) {
            alertDialog?.dismiss()
        }
    }

    private fun dismissProgressDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * LOAN_APP forms use the key down_payment_amount and other loan types use down_payment; a
     * missing selected prospect counts as no field.
     */
    private fun hasDownPaymentAmount(): Boolean {
        val formState = viewModel.getSelectedProspect()
        return if (abstractLoanId?.loanType == LoanType.LOAN_APP) {
            formState?.hasField("down_payment_amount") == true
        } else {
            formState?.hasField("down_payment") == true
        }
    }

    /**
     * Same loan-type split as hasDownPaymentAmount, with keys down_payment_pct and
     * down_payment_percent.
     */
    private fun hasDownPaymentPercent(): Boolean {
        val formState = viewModel.getSelectedProspect()
        return if (abstractLoanId?.loanType == LoanType.LOAN_APP) {
            formState?.hasField("down_payment_pct") == true
        } else {
            formState?.hasField("down_payment_percent") == true
        }
    }

    /**
     * Hides the progress dialog on either outcome. With auto-calculation on, amounts are read,
     * gaps are filled and the listener is attached before super.onFormReady, so later edits go
     * through recalculateField.
     */
    private fun loadLetterForm() {
        val d = loanUtils.fetchLetterForm(letterType, abstractLoanId)
                .subscribe({ loanForm ->
                    dismissProgressDialog()
                    if (canAutoCalculate) {
                        readFormAmounts(loanForm)
                        fillMissingAmounts(loanForm)
                        viewModel
                                .selectionListener = { key, input -> recalculateField(key, input) }
                    }
                    super.onFormReady(loanForm)
                }) { throwable ->
                    dismissProgressDialog()
                    showError(throwable)
                }
        addDisposable(d)
    }

    private fun loadError(t: Throwable) {
        dismissProgressDialog()
        showError(t)
    }

    /**
     * Absent or unparseable values become 0.0, which fillMissingAmounts treats as unknown. The
     * percent is divided by 100, so 25 becomes 0.25.
     */
    private fun readFormAmounts(form: LoanForm?) {
        purchasePrice = form?.getFormattedValue("purchase_price")?.toDoubleOrNull() ?: 0.0
        loanAmount = form?.getFormattedValue("loan_amount")?.toDoubleOrNull() ?: 0.0
        if (abstractLoanId?.loanType == LoanType.LOAN_APP) {
            downPayment = form?.getFormattedValue("down_payment_amount")?.toDoubleOrNull() ?: 0.0
            downPaymentPct = (form?.getFormattedValue("down_payment_pct")?.toDoubleOrNull() ?: 0.0) / 100
        } else {
            downPayment = form?.getFormattedValue("down_payment")?.toDoubleOrNull() ?: 0.0
            downPaymentPct = (form?.getFormattedValue("down_payment_percent")?.toDoubleOrNull() ?: 0.0) / 100
        }
    }

    /**
     * Fills each zero amount from the others in a fixed order, purchase price first, because later
     * steps divide by or subtract from it. Example: loan 240000 with percent 0.2 gives purchase
     * price 240000 / 0.8 = 300000, then down payment 300000 - 240000 = 60000.
     */
    private fun fillMissingAmounts(form: LoanForm?) {
        if (purchasePrice == 0.0) {
            purchasePrice = if (loanAmount > 0 && downPaymentPct > 0) {
                loanAmount / (1 - downPaymentPct)
            } else if (loanAmount > 0 && downPayment > 0) {
                loanAmount + downPayment
            } else if (downPayment > 0 && downPaymentPct > 0) {
                downPayment / downPaymentPct
            } else {
                // With only the loan amount known, the price is taken to equal it, so the down
                // payment then works out to zero.
                loanAmount
            }
        }
        if (downPaymentPct == 0.0) {
            downPaymentPct = if (purchasePrice > 0 && loanAmount > 0) {
                1 - loanAmount / purchasePrice
            } else if (purchasePrice > 0) {
                downPayment / purchasePrice
            } else {
                0.0
            }
        }
        if (downPayment == 0.0) {
            downPayment = if (purchasePrice > 0 && loanAmount > 0) {
                purchasePrice - loanAmount
            } else {
                purchasePrice * downPaymentPct
            }
        }
        if (loanAmount == 0.0) {
            loanAmount = if (purchasePrice > 0 && downPaymentPct > 0) {
                purchasePrice * (1 - downPaymentPct)
            } else {
                purchasePrice - downPayment
            }
        }
        writeAmountsToForm(form)
    }


    /**
     * Writes under the down_payment and down_payment_percent keys for every loan type, with the
     * percent passed through roundToPlaces(4). It then rebuilds the errors so they match the
     * values just written, and posts true to viewModel.isLoading().
     */
    private fun writeAmountsToForm(form: LoanForm?) {
        form?.putValue("purchase_price", purchasePrice.toAmountString())
        form?.putValue("loan_amount", loanAmount.toAmountString())
        form?.putValue("down_payment", downPayment.toAmountString())
        form?.putValue("down_payment_percent", (downPaymentPct * 100).roundToPlaces(4).toString())
        validateAmounts()
        viewModel.isLoading().updateValue(true)
    }

    /**
     * Clears viewModel.extraParams and refills it keyed by field name. The purchase-price checks
     * form one chain, so at most one message is set for that field. The balance test is exact
     * double equality, so 300000 against 240000 + 50000 fails. The percent must lie in 0 to 1
     * inclusive.
     */
    private fun validateAmounts() {
        val errorMap = viewModel.extraParams
        errorMap.clear()
        if (purchasePrice == 0.0) {
            errorMap["purchase_price"] = getString(R.string.letter_gen_zero_purchase_price_error)
        } else if (hasDownPaymentPercent() && purchasePrice != loanAmount + downPayment) {
            errorMap["purchase_price"] = getString(R.string.letter_gen_balance_error_with_down_payment_pct)
        } else if (hasDownPaymentAmount() && purchasePrice != loanAmount + downPayment) {
            errorMap["purchase_price"] = getString(R.string.letter_gen_balance_error_with_down_payment)
        }
        if (loanAmount > purchasePrice) {
            errorMap["loan_amount"] = getString(R.string.letter_gen_loan_amount_error)
        }
        if (downPayment > purchasePrice) {
            errorMap["down_payment"] = getString(R.string.letter_gen_down_payment_error)
        }
        if (downPaymentPct < 0 || downPaymentPct > 1) {
            errorMap["down_payment_percent"] = getString(R.string.letter_gen_down_payment_pct_error)
        }
    }

    /**
     * Opens the saved PDF in PdfViewerActivity with recipient, CC list, subject, body and letter
     * identifiers as extras, then finishes this screen. If no activity handles the Intent, a toast
     * is shown and this screen stays open.
     */
    private fun sendLetterEmail(email: String?, result: LetterResult) {
        dismissProgressDialog()
        try {
            val i = Intent(this, PdfViewerActivity::class.java)
                    .apply {
                        putExtra("FILE_PATH_EXTRA", result.file.absolutePath)
                        putExtra("ALLOW_SHARE", true)
                        // The single recipient comes from the form's email field and may be null.
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                        putExtra(Intent.EXTRA_CC, result.emailResponse.ccList.toTypedArray())
                        putExtra(Intent.EXTRA_SUBJECT, result.emailResponse.subject)
                        putExtra(Intent.EXTRA_TEXT, result.emailResponse.body)
                        putExtra("LOAN_DOC_GUID", result.emailResponse.loanDocGuid)
                        putExtra("abstract_loan_id", abstractLoanId)
                        putExtra("letter_type", letterType)
                    }
            startActivity(i)
            finish()
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.no_email_clients), Toast.LENGTH_SHORT).show()
        }
    }


    companion object

    /**
     * Runs for each edited field reported by the view model's selection listener; other keys are
     * ignored. Each branch acts only when the parsed value differs from the stored one. It then
     * derives the other amounts from purchasePrice and writes all four back.
     */
    private fun recalculateField(key: String, input: String) {
        val loanForm = viewModel.getSelectedProspect()
        // keep only the numeric characters of the entered value
        val s = StringBuilder()
        input.forEach { if (it.isDigit() || it == '.' || it == '-') s.append(it) }
        val value = s.toString()
        // Input such as 1,250.50 becomes 1250.50 and parses to 1250.5; a result that still fails
        // to parse counts as 0.0.
        var amountDbl = value.toDoubleOrNull() ?: 0.0

        when (key) {
            "purchase_price" -> {
                if (amountDbl != purchasePrice) {
                    purchasePrice = amountDbl
                    // A zero price clears every amount. Otherwise, when the form has a percent
                    // field, the down payment follows the percent: 400000 at 0.2 gives 80000 down
                    // and a 320000 loan. Without one, the down payment stays and only the loan
                    // amount moves.
                    if (purchasePrice == 0.0) {
                        loanAmount = 0.0
                        downPayment = 0.0
                        downPaymentPct = 0.0
                    } else if (hasDownPaymentPercent()) {
                        downPayment = purchasePrice * downPaymentPct
                    }
                    loanAmount = purchasePrice - downPayment
                    writeAmountsToForm(loanForm)
                }
            }
            "loan_amount" -> {
                if (amountDbl != loanAmount) {
                    loanAmount = amountDbl
                    // Price 300000 with loan 270000 gives percent 0.1 and down payment 30000.
                    downPaymentPct = 1 - loanAmount / purchasePrice
                    downPayment = purchasePrice - loanAmount
                    writeAmountsToForm(loanForm)
                }
            }
            "down_payment_percent" -> {
                // The field shows a percent, so 25 becomes 0.25 before it is compared with the
                // stored fraction rounded to four places.
                amountDbl /= 100
                if (amountDbl != downPaymentPct.roundToPlaces(4)) {
                    downPaymentPct = amountDbl
                    downPayment = purchasePrice * downPaymentPct
                    loanAmount = purchasePrice - downPayment
                    writeAmountsToForm(loanForm)
                }
            }
            "down_payment" -> {
                if (amountDbl != downPayment) {
                    downPayment = amountDbl
                    // A down payment of 45000 on 300000 gives percent 0.15 and loan 255000.
                    downPaymentPct = downPayment / purchasePrice
                    loanAmount = purchasePrice - downPayment
                    writeAmountsToForm(loanForm)
                }
            }
        }
    }
}
