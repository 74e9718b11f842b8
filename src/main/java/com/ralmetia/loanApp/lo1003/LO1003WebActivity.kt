/*
 * Shows a loan application edit form in Compose. onCreate reads the Loan from the intent, builds a
 * LoanFormWebBridge for an edit URL and passes it, a WebActions helper and the shared
 * LO1003ViewModel to LO1003NavHost. WebActions turns permissions and intent extras into optional
 * callbacks that open chat, credit, AUS and letter screens, or send email and dial intents.
 * onResume either starts connection polling or sets the failed-to-load error, and reloads loan
 * details every time; onDestroy cancels the poll. sessionStorage and envCache are read in
 * buildEditRequest, so initData must inject them before onCreate reaches it.
 */
package com.ralmetia.loanApp.lo1003

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController
import app.drawing.isAppFlagOn
import app.di.ScreenVisitor
import app.loan.Loan
import app.loan3.LoanFormWebBridge
import app.session.EnvironmentManager
import app.session.SessionStorage
import com.ralmetia.aus.controllers.AUSActivity
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.credit.controllers.CreditReportsActivity
import com.ralmetia.creditV2.controllers.CreditActivityV2
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity
import lo1003.navigation.LO1003NavHost
import snui.theme.AppTheme
import javax.inject.Inject

class LO1003WebActivity : SNAppCompatActivity() {

    @Inject lateinit var sessionStorage: SessionStorage
    @Inject lateinit var envCache: EnvironmentManager

    private val viewModel: LO1003ViewModel by viewModels()

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * All flags are read once, from userPermissions and the activity's intent, when the instance
     * is built. Later changes do not alter which callbacks are non-null, and a null callback tells
     * the UI to hide that action.
     */
    inner class WebActions(val loanAppID: Loan) {
        // Each action below is only offered when its feature flag or intent extra is set.
        private val chatEnabled =
            userPermissions.hasPermission("chatEnabled")

        private val creditV1Enabled =
            intent.getBooleanExtra("LO1003_CREDIT_V1_ENABLED", false)

        private val orderCreditEnabled =
            userPermissions.hasPermission("order_credit_enabled_for_loan_app")

        /**
         * Both permissions are required, so having only aus_enabled leaves AUS off.
         */
        private val ausOrDuEnabled =
            userPermissions.hasPermission("aus_enabled") &&
                userPermissions.hasPermission("du_enabled")

        private val prequalEnabled =
            intent.getBooleanExtra("LO1003_PREQUAL_ENABLED", false)

        private val preapprovalEnabled =
            intent.getBooleanExtra("LO1003_PREAPP_ENABLED", false)

        /**
         * This also counts ausOrDuEnabled, so it can be true while creditAction is null. For
         * example, with only AUS and DU permitted, this is true, ausAction is set and creditAction
         * is null.
         */
        val anyCreditEnabled =
            creditV1Enabled || orderCreditEnabled || ausOrDuEnabled

        val anyPrequalOrPreapproval =
            prequalEnabled || preapprovalEnabled

        val allowDelete =
            intent.getBooleanExtra("LO1003_ALLOW_DELETE", false)

        val loanAppSubmitted =
            intent.getBooleanExtra("LO1003_LOAN_APP_SUBMITTED", false)

        val chatAction: (() -> Unit)? = if (chatEnabled) {
            {
                startActivity(
                    Intent(this@LO1003WebActivity, ChatActivity::class.java)
                )
            }
        } else null

        /**
         * The first true branch wins. If both orderCreditEnabled and creditV1Enabled are true,
         * CreditActivityV2 opens and the V1 reports screen is never reachable.
         */
        val creditAction: (() -> Unit)? = when {
            orderCreditEnabled -> {
                {
                    val intent =
                        Intent(this@LO1003WebActivity, CreditActivityV2::class.java)
                    // Each target activity reads the loan under its own key: CREDIT_LOAN_APP_ID
                    // here, abstract_loan_id for the V1 reports screen.
                    intent.putExtra("CREDIT_LOAN_APP_ID", loanAppID)
                    startActivity(intent)
                }
            }

            creditV1Enabled -> {
                {
                    val intent =
                        Intent(this@LO1003WebActivity, CreditReportsActivity::class.java)
                    intent.putExtra("abstract_loan_id", loanAppID)
                    startActivity(intent)
                }
            }

            else -> null
        }

        val ausAction: (() -> Unit)? = if (ausOrDuEnabled) {
            {
                val intent =
                    Intent(this@LO1003WebActivity, AUSActivity::class.java)
                intent.putExtra("AUS_LOAN_APP_ID", loanAppID)
                startActivity(intent)
            }
        } else null

        /**
         * Pre-qualification and pre-approval both open LetterGenerationMainActivity and differ
         * only in the letter_type extra.
         */
        val prequalAction: (() -> Unit)? =
            if (prequalEnabled) {
                {
                    val intent = Intent(
                        this@LO1003WebActivity,
                        LetterGenerationMainActivity::class.java
                    )
                    intent.putExtra("letter_type", "prequal")
                    intent.putExtra("abstract_loan_id", loanAppID)
                    startActivity(intent)
                }
            } else null

        val preapprovalAction: (() -> Unit)? =
            if (preapprovalEnabled) {
                {
                    val intent = Intent(
                        this@LO1003WebActivity,
                        LetterGenerationMainActivity::class.java
                    )
                    intent.putExtra("letter_type", "pre_approval")
                    intent.putExtra("abstract_loan_id", loanAppID)
                    startActivity(intent)
                }
            } else null

        fun sendEmail(email: String) {
            // The mailto: URI limits the chooser to email apps. The recipient goes in EXTRA_EMAIL
            // as an array, not in the URI.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            }
            startActivity(intent)
        }

        fun dialPhone(phoneNumber: String) {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                // The number is put into the tel: URI unchanged. ACTION_DIAL only fills in the
                // dialer and does not place the call.
                data = Uri.parse("tel:$phoneNumber")
            }
            startActivity(intent)
        }

        fun close() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The activity needs a Loan parcelable under abstract_loan_id. Without it, onCreate throws
        // before any UI is set.
        val loan: Loan = intent.getParcelableExtra("abstract_loan_id")
            ?: throw Exception("TODO")

        val bridgeRequest =
            buildEditRequest(
                loan = loan,
                borrowerFirstMiddleLast = intent.getStringExtra("LO1003_BORROWER"),
                coBorrowerFirstMiddleLast = intent.getStringExtra("LO1003_COBORROWER"),
                onSaved = { viewModel.pollForConnection() },
            )

        // The launched screens receive the bridge's loanAppID, not the raw loan read above.
        val webActions = WebActions(bridgeRequest.loanAppID)

        setContent {
            AppTheme {
                LO1003NavHost(
                    webBridge = bridgeRequest,
                    navController = rememberNavController(),
                    navHelper = webActions,
                    viewModel = viewModel,
                ) { isAppFlagOn(this@LO1003WebActivity) }
            }
        }

    }

    private fun buildEditRequest(
        loan: Loan,
        borrowerFirstMiddleLast: String?,
        coBorrowerFirstMiddleLast: String?,
        onSaved: () -> Unit,
    ): LoanFormWebBridge {

        val abstractContactId = sessionStorage.getContact().id

        // The parts are joined without encoding. For example, env name E, contact id 42 and guid g
        // give E/servicer_loans/42/loan_app/g/edit.
        val url =
            envCache.currentEnvName +
                "/servicer_loans/" + abstractContactId +
                "/loan_app/" + loan.guid + "/edit"

        // The arguments are positional, so their order must match the LoanFormWebBridge
        // constructor. The last three send bridge failures into the view model's error states.
        return LoanFormWebBridge(
            loan,
            url,
            borrowerFirstMiddleLast,
            coBorrowerFirstMiddleLast,
            onSaved,
            viewModel::setGenericError,
            viewModel::setNotConnectedError,
            viewModel::setFailedToLoadError,
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the polling started in onResume or onSaved from running after the
        // activity is gone.
        viewModel.cancelPoll()
    }

    override fun onResume() {
        super.onResume()

        // onResume runs on every return to the foreground, so polling restarts or the error is set
        // again each time.
        if (isAppFlagOn(this)) {
            viewModel.pollForConnection()
        } else {
            viewModel.setFailedToLoadError()
        }

        // The loan is read again from the intent, and its details reload on every resume. As in
        // onCreate, a missing extra throws.
        val loan = intent.getParcelableExtra<Loan>("abstract_loan_id")
        viewModel.loadLoanAppDetails(loan ?: throw Exception("TODO"))
    }

    companion object
}
