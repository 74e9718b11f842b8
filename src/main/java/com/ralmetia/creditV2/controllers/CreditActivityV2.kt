/*
 * Hosts the credit-check flow as a navigation graph whose start screen follows the credit state.
 * onCreate reads a Loan from the intent extras and hands it to the CreditViewModel. Each time
 * creditStatus emits, the graph is rebuilt with the start destination chosen by stateToFragmentId.
 * That function reads the borrowers' authorization and the available report types, and may also
 * set the report type on the view model. A destination listener sets the header title and action
 * visibility for each screen, and the loading LiveData shows or dismisses a progress dialog.
 */
package com.ralmetia.creditV2.controllers

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.binding.CreditActivityBinding
import app.credit.auth.CreditViewModel
import app.di.ScreenVisitor
import app.drawing.DateUtils2
import app.drawing.hide
import drawing.observeWith
import app.drawing.parseDateOrNull
import app.drawing.show
import app.hermes.BorrowerAuthorizationState
import app.hermes.CreditState
import app.loan.Loan
import app.drawing.StringUtils
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog
import com.ralmetia.loans.client.app.R
import java.util.Locale

class CreditActivityV2 : SNAppCompatActivity() {

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * The viewModels() delegate creates this lazily and scopes it to the activity, so it outlives
     * configuration changes for as long as the activity does.
     */
    private val viewModel: CreditViewModel by viewModels()
    private lateinit var binding: CreditActivityBinding
    private lateinit var navController: NavController
    /**
     * Holds only the latest dialog, because each loading=true emission replaces it with a new
     * instance.
     */
    private var progressDialog: SNProgressDialog? = null

    companion object {
        /**
         * Passed as both the appearance and the mask in configureSystemBars, so only this bit
         * changes.
         */
        private const val LIGHT_BARS_FLAG = 0x00000008
    }

    /**
     * Returns false while borrowersLive has no value yet. An empty borrower list returns true,
     * since all() on an empty list is true.
     */
    private fun isAllAuthorized(): Boolean {
        return viewModel.borrowersLive.value?.all { it.authorizationState == BorrowerAuthorizationState.AUTHORIZED } ?: false
    }

    /**
     * Starts from borrower selection, and NOT_ORDERED keeps that default while any borrower is not
     * authorized. Example: with SOFT mapped to true and HARD to false, the first available key is
     * SOFT, the soft string is stored as the report type, and the result is
     * creditOrderCreditFragment.
     */
    private fun stateToFragmentId(creditState: CreditState?): Int {
        var fragmentId = R.id.creditAuthBorrowerSelectionFragment

        when (creditState) {
            CreditState.NOT_ORDERED -> {
                if (isAllAuthorized()) {
                    val cred = viewModel.availableCreditReportTypes

                    // When every report type is available the user picks one; a map with no
                    // available type, empty or not, also lands here. Otherwise the first
                    // available type is preselected and the choice screen is skipped.
                    fragmentId = if (cred.all { it.value == true } || cred.none { it.value == true }) {
                        R.id.creditChooseReportTypeFragment
                    } else {
                        // filter keeps the map's iteration order, so the preselected type is
                        // whichever available entry the map yields first.
                        val activeCreds = cred.filter { it.value == true }

                        // Side effect: the header title for CreditOrderCreditFragment is built
                        // later from the reportType set here.
                        viewModel.setReportType(
                            when (activeCreds.keys.first()) {
                                CreditViewModel.Companion.ReportType.SOFT -> getString(R.string.soft)
                                CreditViewModel.Companion.ReportType.HARD -> getString(R.string.hard)
                            }
                        )

                        R.id.creditOrderCreditFragment
                    }
                }
            }
            CreditState.AUTHORIZATION_PENDING -> fragmentId = R.id.creditAuthBorrowerSelectionFragment
            CreditState.SOFT_ORDERED, CreditState.HARD_ORDERED -> fragmentId = R.id.creditOrderPendingFragment
            CreditState.SOFT_RECEIVED, CreditState.HARD_RECEIVED -> fragmentId = R.id.creditReportsFragment
            CreditState.SYSTEM_ERROR_RECEIVED, CreditState.UNKNOWN_ERROR_RECEIVED -> fragmentId = R.id.creditOrderFailedFragment
            CreditState.UNKNOWN__ -> TODO()
            else -> TODO()
        }

        return fragmentId
    }

    @Suppress("DEPRECATION")
    private fun configureSystemBars() {
        // On R and above only the status bar colour and appearance are set, and the navigation bar
        // colour is left alone. Below O, neither branch changes anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            val insetsController = window.insetsController
            insetsController?.setSystemBarsAppearance(
                LIGHT_BARS_FLAG, LIGHT_BARS_FLAG
            )
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.statusBarColor =
                    ContextCompat.getColor(this, R.color.sn_color_white)
                window.navigationBarColor =
                    ContextCompat.getColor(this, R.color.sn_color_white)
                // Dark icons are readable here only because both bars were given the white colour
                // just above.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be inflated before setContentView so that binding.root becomes the
        // content view.
        binding = CreditActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The title is empty, and back presses go to onBackPressed.
        createChatHelper()
            .setTitle("")
            .setBackListener { onBackPressed() }
            .build()
        configureSystemBars()

        // the loan comes under either the loan key or the loan app key
        val subjectLoan = intent.extras?.get("CREDIT_LOAN_ID") as? Loan
            ?: intent.extras?.get("CREDIT_LOAN_APP_ID") as? Loan

        if (subjectLoan != null) {
            viewModel.initStateDefault(subjectLoan)
        } else {
            onLoanMissing()
        }

        // The nav host lives in the inflated layout, so this lookup must come after setContentView
        // and before the observer and the listener that use navController.
        navController = Navigation.findNavController(this, R.id.credit_order_v2_nav_host_fragment)

        // restart the graph at the screen that matches the current credit state
        viewModel.creditStatus.observeWith(this) {
            // A fresh graph is inflated on every emission. setGraph then replaces the current
            // graph and navigates to the new start destination, dropping the old back stack.
            val navGraph = navController.navInflater.inflate(R.xml.order_credit_v2_graph)
            navGraph.setStartDestination(stateToFragmentId(it))
            navController.setGraph(navGraph, null)
        }

        show(binding.header.closeButton)
        hide(binding.header.subheader.root)
        binding.header.titleView.typeface = ResourcesCompat.getFont(this, R.font.sourceserifpro_bold)

        // Matches on destination.label, so the labels in the graph must equal these strings
        // exactly. An unmatched label leaves the header as it was, and CreditOrderPendingFragment
        // likewise keeps the previous title.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.label) {
                "CreditAuthBorrowerSelectionFragment" -> {
                    binding.header.titleView.text = getString(R.string.credit_authorization)
                    show(binding.header.actionsView)
                }
                "CreditRequestAuthFragment" -> {
                    binding.header.titleView.text = getString(R.string.credit_authorization)
                    show(binding.header.actionsView)
                }
                "CreditMethodOfAuthFragment" -> {
                    binding.header.titleView.text = getString(R.string.credit_authorization)
                    show(binding.header.actionsView)
                }
                "CreditChooseReportTypeFragment" -> {
                    binding.header.titleView.text = getString(R.string.choose_report_type)
                    show(binding.header.actionsView)
                }
                "CreditOrderCreditFragment" -> {
                    // Example: a reportType of "soft" is capitalized to "Soft" and placed into the
                    // credit_check format string.
                    binding.header.titleView.text = String.format(
                        getString(R.string.credit_check), StringUtils.capitalize(viewModel.reportType, Locale.getDefault()))
                    show(binding.header.actionsView)
                }
                "CreditErrorFragment" -> {
                    binding.header.titleView.text = ""
                    hide(binding.header.actionsView)
                }
                "CreditOrderPendingFragment" -> {
                    hide(binding.header.actionsView)
                }
                "CreditReportsFragment" -> {
                    binding.header.titleView.text = getString(R.string.credit_score)
                    show(binding.header.actionsView)
                }
                "CreditPreviousReportsListFragment" -> {
                    binding.header.titleView.text = getString(R.string.previous_credit_check)
                    show(binding.header.actionsView)
                }
                "CreditPreviousReportFragment" -> {
                    // The title is the selected credit's updatedDate, parsed first and then
                    // formatted.
                    binding.header.titleView.text = DateUtils2.formatDate(
                        viewModel.selectedCredit.value?.updatedDate.parseDateOrNull())
                    show(binding.header.actionsView)
                }
                "CreditOrderFailedFragment" -> {
                    binding.header.titleView.text = getString(R.string.credit_run_error)
                    show(binding.header.actionsView)
                }
            }
        }

        viewModel.loading.observe(this) {
            // Each true emission creates and shows a new dialog under the tag "SNPROGRESS", and
            // false dismisses the one currently held.
            if (it) {
                progressDialog = SNProgressDialog.create()
                progressDialog?.show(supportFragmentManager, "SNPROGRESS")
            } else {
                progressDialog?.dismiss()
            }
        }

        // Closing finishes the whole activity rather than navigating back through the graph.
        binding.header.closeButton.setOnClickListener {
            finish()
        }
    }

    private fun onLoanMissing() {
        TODO("Not yet implemented")
    }
}
