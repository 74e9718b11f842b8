/*
 * Connects a loan form shown in a WebView with Compose state: Kotlin drives the page through
 * callJs, and the page reports back through the @JavascriptInterface methods. Every inbound and
 * outbound call runs inside runIfConnected, which runs it only while the network is available and
 * turns any exception into the not-connected or generic error callback. Borrower payloads write
 * the primary and co-borrower states, and refreshBorrowers then derives the selected borrower and
 * the status text the UI reads.
 */
package app.loan3

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.ralmetia.GlobalApplication
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import javax.inject.Inject
import app.loan.Loan
import logging.Logger
import app.logging.AnalyticsTracker as BaseLogUtils
import org.json.JSONException
import org.json.JSONObject
import com.google.accompanist.web.WebContent
import util.normalizeValue
import lo1003.navigation.NotConnectedWebClient
import com.google.accompanist.web.WebViewState as LoanRepository

/**
 * borrowerName and coBorrowerName only seed the initial borrower states, and failedToLoad is
 * handed to the web client.
 */
class LoanFormWebBridge(
    val loanAppID: Loan,
    private val url: String,
    borrowerName: String?,
    coBorrowerName: String?,
    private val formSavedCallback: () -> Unit,
    private val postGenericError: () -> Unit,
    private val postNotConnectedError: () -> Unit,
    failedToLoad: () -> Unit
) {
    @Inject lateinit var app: GlobalApplication
    @Inject lateinit var logUtils : BaseLogUtils

    init {
        // Fills app and logUtils, which runIfConnected reads on every bridge call.
        GlobalApplication.component.inject(this)
    }

    private fun runIfConnected(func : () -> Unit) {
        try {
            if (app.isNetworkAvailable()) func()
            else throw LO1003ViewModel.LO1003Error.NotConnectedError
        } catch (exception: Exception) {
            // Exceptions thrown by func itself land here too, such as the one formSavedResult
            // raises for a failure message, so they post the generic error and are recorded.
            when (exception) {
                is LO1003ViewModel.LO1003Error.NotConnectedError -> postNotConnectedError()
                else -> postGenericError()
            }
            logUtils.recordError(exception)
            exception.printStackTrace()
        }
    }

    val failedToLoadHandler = NotConnectedWebClient(failedToLoad)
    var repository = LoanRepository(WebContent.Url(url, emptyMap()))
        private set

    private val statusMessageState = mutableStateOf<String?>(null)
    private val statusMessage: MutableState<String?> = statusMessageState

    fun statusMessage() = statusMessage.value

    private val hasChangesState = mutableStateOf(false)
    private val hasChanges: MutableState<Boolean> = hasChangesState

    fun hasChanges() = hasChanges.value

    private val loadingState = mutableStateOf(false)
    private val loading: MutableState<Boolean> = loadingState

    val isLoading get() = loading.value

    val submitClickedState = mutableStateOf(false)

    private val savedState = mutableStateOf(false)
    private val saved: MutableState<Boolean> = savedState
    val isSaved get() = saved.value

    private val primaryBorrowerState = mutableStateOf(LoBorrower.EMPTY)
    /**
     * This is the same state object as primaryBorrowerState, so writes to either are seen through
     * currentBorrower.
     */
    private val currentBorrowerState = primaryBorrowerState
    private val coBorrowerState = mutableStateOf<LoBorrower?>(null)
    private val coBorrowerStateHolder = coBorrowerState

    private val borrowerViewState = mutableStateOf(true)
    val inBorrowerViewState = borrowerViewState

    private val isBorrowerView get() = inBorrowerViewState.value
    val currentBorrower get() = currentBorrowerState.value
    val coBorrower get() = coBorrowerStateHolder.value

    val selectedBorrowerState = mutableStateOf(LoBorrower.EMPTY)
    private val selectedBorrower = selectedBorrowerState
    /**
     * primaryBorrower reads the selected borrower, not primaryBorrowerState.
     */
    val primaryBorrower get() = selectedBorrower.value

    init {
        with(borrowerName) {
            // With a null borrowerName, both states stay LoBorrower.EMPTY.
            if (this != null) LoBorrower(this, BorrowerType.BORROWER).let {
                currentBorrowerState.value = it
                selectedBorrower.value = it
            }
        }

        with(coBorrowerName) {
            coBorrowerStateHolder.value = if (this != null) LoBorrower(this, BorrowerType.CO_BORROWER) else null
        }

        refreshBorrowers()
    }

    private fun refreshBorrowers() {
        // In co-borrower view with no co-borrower, the selection falls back to its own current
        // value, so it does not change.
        selectedBorrowerState.value = if (isBorrowerView) currentBorrower else coBorrower ?: primaryBorrower

        // The status is null whenever there is no co-borrower; otherwise it reads "1 of 2" when
        // the current borrower is selected and "2 of 2" when the co-borrower is.
        statusMessageState.value = coBorrower?.run {
            when (primaryBorrower) {
                currentBorrower -> "1 of 2 borrowers"
                coBorrower -> "2 of 2 borrowers"
                else -> null
            }
        }
    }

    fun setCurrentBorrower(toBorrower: LoBorrower) {
        // The page receives the type name, for example "CO_BORROWER", and no call is made when
        // that borrower is already selected.
        if (toBorrower != primaryBorrower) callJs("setCurrentBorrower", toBorrower.type.name)
    }

    var webView: WebView? = null

    private fun callJs(functionName: String, string: String? = null) {
        // For example, callJs("saveForm") loads javascript:window.saveForm(''); with no webView
        // attached, the generic error is posted instead.
        runIfConnected { webView?.loadUrl("javascript:window.$functionName('${string ?: ""}')") ?: postGenericError() }
    }

    fun reload() {
        webView?.reload()
    }

    fun saveForm() { callJs("saveForm") }

    fun submitForm() { callJs("submit1003") }

    @JavascriptInterface fun borrowerInformationUpdated(payload: String) = runIfConnected {
        JSONObject(payload).run {
            // A payload without "borrower" throws here, and runIfConnected catches it, so the
            // borrower states keep their old values.
            val borrowerJson = getJSONObject("borrower")

            // Each field the payload omits, or gives with the wrong type, keeps the current
            // borrower's value.
            val borrower = LoBorrower(
                appUserGuid = normalizeValue(borrowerJson.safelyGet<String?>("appUserGuid", currentBorrower.appUserGuid)),
                name = borrowerJson.safelyGet("name", currentBorrower.name),
                type = BorrowerType.BORROWER,
                email = normalizeValue(borrowerJson.safelyGet<String?>("email", currentBorrower.email)),
                phone = normalizeValue(borrowerJson.safelyGet<String?>("phone", currentBorrower.phone)))

            // A missing coBorrower object or name yields null, which clears any stored
            // co-borrower.
            val coBorrower = try {
                getJSONObject("coBorrower").run {
                    LoBorrower(
                        name = getString("name"),
                        type = BorrowerType.CO_BORROWER,
                        email = safelyGet<String?>("email", null),
                        phone = safelyGet<String?>("phone", null),
                        appUserGuid = null
                    )
                }
            } catch (exception: JSONException) { null }

            primaryBorrowerState.value = borrower
            coBorrowerState.value = coBorrower

            refreshBorrowers()
        }
    }

    @JavascriptInterface fun currentBorrowerChanged(payload: String) = runIfConnected {
        JSONObject(payload).run {
            // Without "inBorrowerView", the view is inferred from whether the selected borrower
            // has the BORROWER type.
            borrowerViewState.value = try { getBoolean("inBorrowerView") } catch (exception: JSONException) { primaryBorrower.type == BorrowerType.BORROWER }
            refreshBorrowers()
        }
    }


    /**
     * Only ever sets saved to true; a false "success" leaves it as it was.
     */
    @JavascriptInterface fun formHasBeenSubmitted(payload: String) = runIfConnected { if (JSONObject(payload).getBoolean("success")) savedState.value = true }

    @JavascriptInterface fun formSavedResult(payload: String) = runIfConnected {
        JSONObject(payload).apply {
            val isSuccess = getBoolean("success")

            formSavedCallback()
            // On success, loading becomes true and hasChanges false; on failure, loading becomes
            // false and hasChanges true.
            loadingState.value = isSuccess

            hasChangesState.value = !isSuccess
            // A non-blank failure message is thrown so that runIfConnected posts the generic error
            // and records it; a blank message fails without an error callback.
            if (!isSuccess) getString("message").takeIf { !it.isNullOrBlank() }?.let {
                throw Exception(it)
            }
        }
    }

    fun addCoBorrower() { callJs("addCoborrower") }

    fun deleteCoBorrower() { callJs("deleteCoborrower") }

    @JavascriptInterface fun log(message: String) = runIfConnected { Logger.log(message) }

    @JavascriptInterface fun logEvent(message: String) = runIfConnected { logUtils.trackEvent(message) }

    @JavascriptInterface fun submitButtonClicked(payload: String) = runIfConnected {
        submitClickedState.value = true
    }

    @JavascriptInterface fun valuesHaveChanged(payload: String) = runIfConnected {
        // This is a substring test, so {"changed":true} marks the form dirty and any payload
        // lacking the text "true" marks it clean.
        val dirty = payload.contains("true")

        hasChangesState.value = dirty
        loadingState.value = false
    }
}

/**
 * Returns the value stored under [key] if it is of type [T], otherwise [default].
 */
private inline fun <reified T> JSONObject.safelyGet(key: String, default: T): T =
    try {
        val value = get(key)
        // The reified check rejects values of the wrong type, so a number or JSONObject.NULL
        // requested as String? returns the default, as does a missing key.
        if (value !is T) throw JSONException("")
        value
    } catch (exception: JSONException) {
        default
    }
