/*
 * Shows one loan application's details. The screen opens only after a passcode check when the
 * application requires one. Each resume calls loadLoanApp, which fetches from the repository into
 * onLoadResult. onLoadResult either launches the passcode screen or pushes the application and its
 * form into the two view models. The observed reviewViewModel then drives onReviewLoaded and
 * bindLoanApp, which render the header and wire the overflow and contact clicks. authResult and
 * requestingAuth carry the passcode state across reloads and recreation. The overflow actions lead
 * to editing, the return dialog and the credit screens.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.PhaseListener
import app.core.injection.LoanAppHost
import app.customform.ProspectViewModel
import app.di.ScreenVisitor
import app.drawing.setColorSchemeDefaults
import app.drawing.show
import app.drawing.hide
import app.drawing.showLongToast
import app.drawing.StringUtils
import app.graphql.ViewIds
import javax.inject.Inject
import app.loan.Loan
import app.loan.LoanApp
import app.loan.LoanAppResponse
import app.loan.LoanAppsViewModel
import app.loans.LoanAppsRepository
import app.prefs.AppPrefs
import app.session.PasscodeManager
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.credit.controllers.CreditOrderActivity
import com.ralmetia.credit.controllers.CreditReportsActivity
import com.ralmetia.loans.client.resources.R
import com.ralmetia.loans.client.dialogs.ReturnLoanAppDialog
import com.ralmetia.loans.client.fragments.LoanAppReviewFragment
import contacts.ContactType

class LoanAppDetailsActivity :
    SNAppCompatActivity(),
    PhaseListener,
    ReturnLoanAppDialog.ReturnCallback,
    LoanAppHost {

    /**
     * Taken from the intent extra "abstract_loan_id" in onCreate and used by every load, dialog
     * and launched screen, so it must be set before loadLoanApp runs.
     */
    private lateinit var loanAppID: Loan
    /**
     * Becomes true only after the passcode screen returns RESULT_OK; from then on onLoadResult
     * skips the passcode check, and the value survives recreation through onSaveInstanceState.
     */
    private var authResult = false
    /**
     * True while the passcode screen is open, so a further load in that time does not launch a
     * second prompt; cleared when result code 33 arrives.
     */
    private var requestingAuth = false

    @Inject
    lateinit var appRouter: AppPrefs

    @Inject
    lateinit var repo: LoanAppsRepository

    @Inject
    lateinit var authUtils: PasscodeManager

    private val loanViewModel by viewModels<ProspectViewModel>()
    /**
     * Holds the current LoanApp; its observer in onCreate calls bindLoanApp, so setting a value
     * here is how the header gets redrawn.
     */
    private val reviewViewModel by viewModels<LoanAppsViewModel>()

    /**
     * Runs on every non-null emission, so the overflow listener is rebuilt each time with the
     * latest loanApp and the menu follows its current flags.
     */
    private fun bindLoanApp(loanApp: LoanApp) {
        val contactLayout = findViewById<LinearLayout>(ViewIds.contactLayout)
        show(contactLayout)
        setOptionsListener { view -> onOverflowClick(loanApp,view) }
        // A name that converts to an empty string hides the name view instead of leaving a blank
        // line; status text is handled the same way below.
        StringUtils.toDisplayText(loanApp.displayName, this).let {
            if (it.isNotEmpty()) {
                show(findViewById<TextView>(ViewIds.nameText))
                findViewById<TextView>(ViewIds.nameText)
                    .text = it
            } else {
                hide(findViewById<TextView>(ViewIds.nameText))
            }
        }
        loanApp.statusText.let {
            if (it.isNotEmpty()) {
                show(findViewById<TextView>(ViewIds.statusText))
                findViewById<TextView>(ViewIds.statusText)
                    .text = it
            } else {
                hide(findViewById<TextView>(ViewIds.statusText))
            }
        }
        // Clearing the listener matters on re-binding: without it, a row that earlier had
        // statusInfo would stay clickable and reach the non-null assertion in onContactClick.
        if (loanApp.statusInfo == null) {
            hide(findViewById<ImageView>(ViewIds.contactIcon))
            contactLayout.setOnClickListener(null)
        } else {
            show(findViewById<ImageView>(ViewIds.contactIcon))
            contactLayout.setOnClickListener { view -> onContactClick(loanApp,view) }
        }
    }

    private fun onContactClick(loanApp: LoanApp, view: View) {
        val contact = loanApp.statusInfo!!.contactId
        // Both the permission and the user's role decide the target: with the permission, a
        // servicer tapping an APP_USER contact still gets the bottom sheet, any other contact
        // opens the full page, and without the permission it is always the bottom sheet.
        val useDynamicContacts = userPermissions.hasPermission("show_snui_v1_mobile_contact_pages")
        val shouldShowContactPage = useDynamicContacts && !(userPermissions.isServicer()
                && contact.contactType == ContactType.APP_USER)
        if (shouldShowContactPage) {
            val intent =
                Intent(this, ContactPageActivity::class.java)
            intent.putExtra("CONTACT_ID", contact)
            startActivity(intent)
        } else{
            val bottomSheet = ContactBottomSheet.newInstance(contact)
            bottomSheet.show(
                supportFragmentManager,
                "ContactBottomSheet"
            )
        }
    }

    /**
     * The subscription is registered through addDisposable; failures go to showError, which also
     * stops the refresh spinner.
     */
    private fun loadLoanApp(refresh: Boolean = false) {
        addDisposable(
            repo.getLoanApp2(loanAppID, refresh)
                .subscribe(
                    { loadResult ->
                        onLoadResult(loadResult)
                    },
                    { error ->
                        showError(error)
                    }
                )
        )
    }

    private fun onLoadResult(loadResult: LoanAppResponse) {
        // All three conditions must hold to prompt. While prompting, the spinner keeps running and
        // neither view model is updated, so nothing from this response is shown until the passcode
        // succeeds and onActivityResult reloads.
        if (!authResult && loadResult.loanApp.isRequirePasscode && authUtils.isAuthRequired) {
            requestPasscode()
        } else {
            findViewById<SwipeRefreshLayout>(ViewIds.swipeContainer)?.setRefreshing(false)
            reviewViewModel.setLoanApp(loadResult.loanApp)
            loanViewModel.selectProspect(loadResult.form)
        }
    }

    private fun requestPasscode() {
        if (!requestingAuth) {
            requestingAuth = true
            val passcodeIntent = Intent(this, PasscodeActivity::class.java)
            passcodeIntent.putExtra(
                "initialAuthenticationState", PasscodeActivity.AuthenticationState.AUTHENTICATION_REQUIRED.name
            )
            passcodeIntent.putExtra("authenticationResolve", 2)
            // The result comes back in onActivityResult with request code 33
            startActivityForResult(passcodeIntent, 33)
        }
    }

    /**
     * Each item appears only when its flag is true. For example, a complete but inactive
     * application offers ordering a credit report but not viewing reports.
     */
    private fun showOverflowMenu(view: View, loanApp: LoanApp) {
        val popup = PopupMenu(this, view)
        // Item ids are handled in onOverflowItemSelected
        if (loanApp.isAllowEdit) {
            popup.menu.add(0, 11, 0, getString(R.string.edit_loan_application))
        }
        if (loanApp.isAllowReturn) {
            popup.menu.add(0, 12, 0, getString(R.string.request_borrower_revision))
        }
        if (loanApp.isComplete) {
            popup.menu.add(0, 14, 0, getString(R.string.order_credit_report))
        }
        if (loanApp.isActive) {
            popup.menu.add(0, 15, 0, getString(R.string.view_credit_reports))
        }
        popup.setOnMenuItemClickListener { item ->
            onOverflowItemSelected(loanApp, item)
        }
        popup.show()
    }

    /**
     * Always reports the click as handled. Edit reuses onPageUpdated with phase 0, so the same
     * hasFlag check guards it, and the reports screen may order only when the application is
     * complete.
     */
    private fun onOverflowItemSelected(loanApp: LoanApp, item: MenuItem): Boolean {
        when (item.itemId) {
            11 -> onPageUpdated(0, 0)
            12 -> ReturnLoanAppDialog.newInstance(loanAppID).show(
                supportFragmentManager, "ReturnLoanAppDialog"
            )
            14 -> {
                val intent = Intent(this, CreditOrderActivity::class.java)
                intent.putExtra(
                    "abstract_loan_id",
                    loanApp.loanAppInfo
                )
                startActivity(intent)
            }
            15 -> {
                val creditIntent = Intent(this, CreditReportsActivity::class.java)
                creditIntent.putExtra(
                    "ALLOW_ORDER", loanApp.isComplete
                )
                creditIntent.putExtra(
                    "abstract_loan_id",
                    loanApp.loanAppInfo
                )
                startActivity(creditIntent)
            }
        }
        return true

    }
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        // On any result other than RESULT_OK the activity finishes, so the details are never shown
        // without a passed check.
        if (requestCode == 33) {
            requestingAuth = false
            if (resultCode == RESULT_OK) {
                authResult = true
                loadLoanApp()
            } else {
                authResult = false
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.loan_app_details)
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val args = intent.getParcelableExtra<Loan>("abstract_loan_id")
            ?: return
        loanAppID = args
        createChatHelper().toolbar().setTitle(R.string.loan_app_details_title).show()
        hide(findViewById<LinearLayout>(ViewIds.contactLayout))
        // The saved Loan replaces the intent's only when the intent's lacks a guid. Restoring
        // requestingAuth keeps a prompt that is already open from being launched again after
        // recreation.
        savedInstanceState?.let {
            if (!loanAppID.hasGuid()) {
                loanAppID = savedInstanceState.getParcelable("abstract_loan_id") ?: loanAppID
            }
            authResult = savedInstanceState.getBoolean("auth_result", false)
            requestingAuth = savedInstanceState.getBoolean("requesting_auth", false)
        }
        findViewById<SwipeRefreshLayout>(ViewIds.swipeContainer)
            .setColorSchemeDefaults()
        findViewById<SwipeRefreshLayout>(ViewIds.swipeContainer)
            .setOnRefreshListener { onRefresh() }
        // Added only on first creation; after recreation the fragment manager restores the
        // existing fragment, so adding again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(
                R.id.loan_app_details,
                LoanAppReviewFragment.newInstance(
                    loanAppID
                ),
                "LoanAppReviewFragment"
            )
            .commit()
        // Bound to this activity's lifecycle, so values set by onLoadResult or onReturned reach
        // bindLoanApp only while the screen is active.
        reviewViewModel.observeCurrentLoanApp(this, ::onReviewLoaded)
    }

    /**
     * Reloads on every return to the foreground, such as coming back from editing or a credit
     * screen, and shows the spinner until onLoadResult or showError stops it.
     */
    override fun onResume() {
        super.onResume()
        findViewById<SwipeRefreshLayout?>(ViewIds.swipeContainer)?.let {
            it.isRefreshing = true
        }
        loadLoanApp()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("auth_result", authResult)
        outState.putBoolean("requesting_auth", requestingAuth)
        outState.putParcelable("abstract_loan_id", loanAppID)
        super.onSaveInstanceState(outState)
    }

    /**
     * A null phase simply omits the phase extra; when hasFlag is false only a toast explains that
     * changes cannot be made.
     */
    override fun onPageUpdated(phase: Int?, page: Int) {
        if (reviewViewModel.hasFlag()) {
            val intent = Intent(this, EmbeddedLoanAppActivity::class.java)
            phase?.let {
                intent.putExtra("phase_number", phase)
            }
            intent.putExtra("abstract_loan_id", loanAppID)
            startActivity(intent)
        } else {
            val message = getString(R.string.cannot_make_changes)
            showLongToast(this, message)
        }
    }

    override fun showError(e: Throwable?) {
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout?>(ViewIds.swipeContainer)
        swipeRefreshLayout?.isRefreshing = false
        super.showError(e)
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onRefreshRequested(refresh: Boolean) {
        loadLoanApp(refresh)
    }

    private fun onReviewLoaded(loanApp: LoanApp?) {
        if (loanApp != null) {
            bindLoanApp(loanApp)
        }
    }

    private fun onRefresh() {
        loadLoanApp(true)
    }

    private fun onOverflowClick(loanApp: LoanApp, view: View) {
        showOverflowMenu(view, loanApp)
    }

    /**
     * The return dialog hands back the updated application; setting it redraws the header through
     * the observer without another fetch.
     */
    override fun onReturned(loanApp: LoanApp) {
        reviewViewModel.setLoanApp(loanApp)
    }

    companion object

}
