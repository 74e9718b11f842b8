/*
 * Shows the accounts of a VOA report in a list and, depending on intent extras and the report's
 * own flags, lets the user approve, upgrade or refine it (review mode), refresh it (refresh mode),
 * or only read it. onCreate takes the report from the view model or the feed extras, or loads it
 * with getLoanApp behind a loading dialog. setupContent then builds the adapter and binds the
 * action buttons. Checkbox toggles travel from each row through the adapter's subject to
 * onAccountToggled, which keeps the selection list sent with refine and refresh requests and
 * updates the buttons. The loading dialog's message is saved so that a recreated activity shows
 * the dialog again.
 */
package com.ralmetia.loans.client.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.di.ScreenVisitor
import app.drawing.DateUtils2
import app.drawing.formatCurrency
import app.drawing.hide
import app.drawing.makeInvisible
import app.drawing.show
import app.graphql.ViewIds
import app.loan.Account
import app.loan.RefreshPair
import app.loan.VoaResponse
import app.loan2.LoanOrderManager
import app.loans.ui.LoanVoaViewModel
import app.prefs.AppPrefs

import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.loans.client.resources.R

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.Date
import java.util.Locale

import javax.inject.Inject

import dialogs.LoadingDialog

/**
 * Reads the extras ALLOW_VOA_REVIEW and VOA_REFRESH_PAIR, plus from_activity_feed with its
 * accounts, orderGuid and voaType extras.
 */
class VOAViewerActivity : SNAppCompatActivity() {

    /**
     * Lateinit, so reading it before injection throws; it supplies the report load and every order
     * request made from the action buttons.
     */
    @Inject
    lateinit var voaUtils: LoanOrderManager

    @Inject
    lateinit var featureFlags: AppPrefs

    /**
     * Comes from ALLOW_VOA_REVIEW. In setupContent it chooses review mode ahead of refresh mode,
     * and in onAccountToggled it decides whether unchecking a row swaps submit for refine.
     */
    private var reviewable = false
    /**
     * Set together with progressMessage in showProgress and cleared together in
     * dismissProgressDialog.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Non-null only while a dialog is up; onSaveInstanceState stores it so the recreated activity
     * can show the same dialog again.
     */
    private var progressMessage: Int? = null
    /**
     * Null when the extra is absent, in which case onCreate skips the load; it is passed unchanged
     * to each order request.
     */
    private var refreshPair: RefreshPair? = null
    /**
     * The current selection sent by refine and refresh. It stays empty until
     * subscribeAccountClicks copies every report account into it; onAccountToggled edits it after
     * that.
     */
    private var accounts: MutableList<Account> = mutableListOf()

    /**
     * viewModels() scopes the view model to the activity, so the report it holds outlives
     * recreation.
     */
    private val viewModel: LoanVoaViewModel by viewModels()

    /**
     * True only when both report flags are true; it picks refresh mode and reaches the adapter as
     * its refreshable flag.
     */
    private val isEditable: Boolean
        get() = viewModel.voa.allowRefresh && viewModel.voa.refreshable

    private val isRefineEnabled: Boolean
        get() = userPermissions.hasPermission("refine_refreshed_reports_enabled")

    /**
     * Counts only when refine is enabled. In setupContent's refresh branch, subscribeAccountClicks
     * has just filled the selection with every account, so there it is true only when the report
     * lists none.
     */
    private val noAccountsSelected: Boolean
        get() = isRefineEnabled && accounts.size <= 0

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Binds one account row, looking up every view with findViewById on each bind; it keeps the
     * whole report for isLite, the order guid and the report-level status dates.
     */
    class VoaAccountViewHolder(
        itemView: View,
        private val context: Context,
        private val voa: VoaResponse
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Passes the account and the report's isLite flag to the details screen.
         */
        private fun openAccountDetails(line: Account, view: View) {
            val intent = Intent(context, VOAAccountDetailsActivity::class.java)
            intent.putExtra("ACCOUNT", line)
            intent.putExtra("IS_LITE", voa.isLite)
            context.startActivity(intent)
        }

        /**
         * Passes the account's own error together with the report's order guid.
         */
        private fun openRefreshError(line: Account, view: View) {
            val intent = Intent(context, VOARefreshErrorPage::class.java)
            intent.putExtra("VOA_REFRESH_ERROR", line.accountError)
            intent.putExtra("ORDER_GUID", voa.orderGuid)
            context.startActivity(intent)
        }

        /**
         * Null gives an empty string, today and yesterday give localized words, and any other date
         * gives DateUtils2's text upper-cased in the default locale.
         */
        private fun formatDateLabel(date: Date?): String {
            return when {
                date == null -> ""
                DateUtils2.isToday(date) ->  getStringById(R.string.today)
                DateUtils2.isYesterday(date) -> getStringById(R.string.yesterday)
                else -> DateUtils2.formatDate(date).uppercase(Locale.getDefault())
            }
        }

        /**
         * Takes the whole list and a position instead of one account so the row can compare itself
         * with the previous one for the institution header; clicker receives the account and its
         * new checked state.
         */
        fun bind(
            list: List<Account>,
            position: Int,
            reviewable: Boolean,
            refreshable: Boolean,
            refineEnabled: Boolean,
            clicker: (Pair<Account, Boolean>) -> Unit
        ) {
            val line = list[position]
            val checkbox = itemView.findViewById<CheckBox>(ViewIds.voa_account_checkbox)
            // Visible when reviewing a non-lite report, or whenever refine is enabled. For
            // example, reviewable true, isLite true and refineEnabled false hides it.
            if ((reviewable && !voa.isLite) || refineEnabled) {
                checkbox.show()
            } else {
                checkbox.hide()
            }

            // The adapter has already restored the checked state with no listener attached, so
            // that restore does not reach clicker.
            checkbox.setOnCheckedChangeListener { compoundButton, checked ->
                clicker.invoke(Pair(line, checked))
            }

            val bankNameTxt = itemView.findViewById<TextView>(ViewIds.institution_name)
            // The name shows only on the first row of each run of equal institutions. For A, A, B,
            // rows 0 and 2 show it; an institution split into two runs gets two headers.
            if (position <= 0 || list[position - 1].institution != line.institution) {
                bankNameTxt.show()
                bankNameTxt.text = line.institution
            } else {
                bankNameTxt.hide()
            }

            itemView.findViewById<TextView>(ViewIds.account_name).text = line.name
            itemView.findViewById<TextView>(ViewIds.account_type).text = line.type
            itemView.findViewById<TextView>(ViewIds.account_number).text = line.number

            // Refresh mode's not-ready branch below replaces this text.
            itemView.findViewById<TextView>(ViewIds.account_balance).text = line.balance.formatCurrency()

            // Rows with no error open the details page and show the report status; rows with an
            // error show the icon, hide the status and open the error page.
            if (line.accountError.isNullOrEmpty()) {
                itemView.findViewById<ImageView>(ViewIds.account_error_icon).hide()
                itemView.findViewById<LinearLayout>(ViewIds.account_row)
                    .setOnClickListener { openAccountDetails(line, it) }

                // No refresh gives "ordered" with the ready date. A ready report whose refresh is
                // not after its ready date gives "reordered". Anything else gives "pending" with
                // the refresh date. For example, ready on day 1 and refreshed on day 5 makes
                // after() true, so the row reads pending with day 5.
                val status = voa.run {
                    when {
                        reportRefreshedAt == null ->
                            "${getStringById(R.string.voa_update_status_ordered)}:\n${formatDateLabel(reportReadyAt)}"

                        reportReady && reportRefreshedAt?.after(reportReadyAt) == false ->
                            "${getStringById(R.string.voa_update_status_reordered)}:\n${formatDateLabel(reportReadyAt)}"

                        else ->
                            "${getStringById(R.string.voa_update_status_pending)}:\n${formatDateLabel(reportRefreshedAt)}"
                    }
                }
                val statusView = itemView.findViewById<TextView>(ViewIds.voa_update_status)
                statusView.text = status
                statusView.show()

                // Styling applies only in refresh mode, meaning the report can be refreshed and is
                // not under review.
                if (refreshable && !reviewable) {
                    // The arrow is made invisible rather than gone, so the row keeps its layout
                    // while greyed out.
                    if (voa.reportRefreshedAt != null && !voa.reportReady) { //Not Ready State
                        val accountBalanceTv = itemView.findViewById<TextView>(ViewIds.account_balance)
                        accountBalanceTv.apply {
                            text = getStringById(R.string.voa_amount_pending)
                            setTextColor(ContextCompat.getColor(context, R.color.gray))
                        }
                        statusView.setTextColor(ContextCompat.getColor(context, R.color.gray))

                        itemView.findViewById<AppCompatImageView>(ViewIds.account_arrow).makeInvisible()
                        itemView.isEnabled = false
                    } else { //Ready State
                        val accountBalanceTv = itemView.findViewById<TextView>(ViewIds.account_balance)
                        accountBalanceTv.apply {
                            text = line.balance.formatCurrency()
                            setTextColor(ContextCompat.getColor(context, R.color.black))
                        }
                        statusView.setTextColor(ContextCompat.getColor(context, R.color.black))

                        itemView.findViewById<AppCompatImageView>(ViewIds.account_arrow).show()
                        itemView.isEnabled = true
                    }
                }

            } else {
                itemView.findViewById<ImageView>(ViewIds.account_error_icon).show()
                itemView.findViewById<TextView>(ViewIds.voa_update_status).hide()
                itemView.findViewById<LinearLayout>(ViewIds.account_row)
                    .setOnClickListener { openRefreshError(line, it) }
            }
        }


        /**
         * Resolves through the context given to the holder, not through itemView.
         */
        private fun getStringById(id: Int): String {
            return context.resources.getString(id)
        }

    }

    /**
     * One row per account of voa.accounts, with null treated as empty. The flags are fixed at
     * construction, so setupContent builds a new adapter, with an empty unchecked set, each time
     * it runs.
     */
    class VoaAccountAdapter(
        private val context: Context,
        private val voa: VoaResponse,
        private val reviewable: Boolean,
        private val refreshable: Boolean,
        private val refineEnabled: Boolean
    ) : RecyclerView.Adapter<VoaAccountViewHolder>() {
        /**
         * Taken once when the adapter is created; later changes to the view model's report are not
         * seen here.
         */
        private val accounts = voa.accounts.orEmpty()
        private val inflater = LayoutInflater.from(context)

        //Hijack on item clicks so the event is sent via Rx flow
        private val clickSubject: PublishSubject<Pair<Account, Boolean>> = PublishSubject.create()
        // Ids of the accounts unchecked here; every other row shows checked, as the selection starts full.
        private val unchecked = mutableSetOf<String>()

        /**
         * Inflated without attaching, since RecyclerView attaches the row itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoaAccountViewHolder {
            val view = inflater.inflate(R.layout.voa_review_line, parent, false)
            return VoaAccountViewHolder(view, context, voa)
        }

        /**
         * hide() returns a plain Observable, so callers can listen but cannot push events. The
         * subject is hot, so toggles made before anyone subscribes are not delivered.
         */
        fun observeClicks(): Observable<Pair<Account, Boolean>> {
            return clickSubject.hide()
        }

        override fun onBindViewHolder(holder: VoaAccountViewHolder, position: Int) {
            // A reused row drops its last account's listener before it shows this account's state.
            holder.itemView.findViewById<CheckBox>(ViewIds.voa_account_checkbox).run { setOnCheckedChangeListener(null); isChecked = accounts[position].id !in unchecked }
            holder.bind(accounts, position, reviewable, refreshable, refineEnabled) {
                // The set is updated before the event goes out, so a row rebound later shows the
                // same state the subscriber has just been told about.
                if (it.second) unchecked.remove(it.first.id) else unchecked.add(it.first.id)
                clickSubject.onNext(it)
            }
        }

        override fun getItemCount(): Int {
            return accounts.size
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the fade animations for entering this screen.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.voa_viewer)

        createChatHelper()
            .setTitle(R.string.voa_page_title)
            .withDefaults()
            .build()

        reviewable = intent.getBooleanExtra("ALLOW_VOA_REVIEW", false)
        refreshPair = intent.getParcelableExtra("VOA_REFRESH_PAIR")

        if (reviewable) {
            logUtils.logEvent("VOA_REVIEW_REQUEST")
        } else {
            logUtils.logEvent("VOA_VIEW_REQUEST")
        }

        // Refine always starts hidden; onAccountToggled swaps it with submit as the selection
        // changes.
        val visibility = if (reviewable) View.VISIBLE else View.GONE
        findViewById<Button>(ViewIds.voa_submit_button).visibility = visibility
        findViewById<Button>(ViewIds.voa_refine_button).visibility = View.GONE

        // -1 marks that no dialog was showing when the state was saved.
        if (savedInstanceState != null) {
            val progressMessage =
                savedInstanceState.getInt("progress_message", -1)
            if (progressMessage != -1) {
                showProgress(progressMessage)
                // Its request answers the earlier instance, so nothing here dismisses it: the user
                // may cancel it (a load started below replaces it with one that cannot be).
                progressDialog?.apply { setCancelable(true); setOnCancelListener { dismissProgressDialog() } }
            }
        }

        // Arguments that are not passed take the defaults VoaResponse declares.
        if (intent.getBooleanExtra("from_activity_feed", false)) {
            viewModel.voa = VoaResponse(
                accounts = intent.getSerializableExtra("accounts") as List<Account>,
                orderGuid = intent.getStringExtra("orderGuid"),
                voaType = intent.getStringExtra("voaType")
            )
        }

        // With a report already held, or no pair to load with, the screen is built at once.
        // Otherwise a non-cancellable dialog stays up until getLoanApp answers, and a failure
        // finishes the activity through onRequestFailed.
        if (viewModel.hasVoa() || refreshPair == null) {
            setupContent()
        } else {
            showProgress(R.string.progress_loading)
            addDisposable(
                voaUtils.getLoanApp(refreshPair!!)
                    .subscribe(::applyLoadedVoa, ::onRequestFailed)
            )
        }

    }

    /**
     * Writes nothing when no dialog is up, so the restore in onCreate reads -1.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        progressMessage?.let {
            outState.putInt("progress_message", it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * True when a refresh exists and either there is no ready date or the refresh is strictly
     * later. Refreshed on day 5 and ready on day 1 gives true; equal days give false, because
     * after() is strict.
     */
    private fun isReorderedAfterRefresh(): Boolean {
        if (viewModel.voa.reportRefreshedAt == null) return false

        if (viewModel.voa.reportReadyAt != null
            && !viewModel.voa.reportRefreshedAt!!.after(viewModel.voa.reportReadyAt)
        ) return false

        return true
    }

    /**
     * Returns false at the first account without an error. A null or empty list returns true,
     * which leaves the refresh button disabled.
     */
    private fun allAccountsHaveErrorMessage(): Boolean {
        viewModel.voa.accounts?.forEach { it ->
            if (it.accountError.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }

    /**
     * Builds one of three modes: review (submit or upgrade plus refine), refresh (refresh button),
     * or read-only with the actions hidden.
     */
    private fun setupContent() {
        //Setup Recycler
        findViewById<RecyclerView>(ViewIds.voa_accounts_list).layoutManager = LinearLayoutManager(this)
        // A fresh adapter each call, so after a reload every row starts checked again.
        findViewById<RecyclerView>(ViewIds.voa_accounts_list).adapter =
            VoaAccountAdapter(this, viewModel.voa, reviewable, isEditable, isRefineEnabled)

        if (reviewable) {
            findViewById<FrameLayout>(ViewIds.voa_actions_container).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.voa_refresh_button).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.voa_review_buttons).visibility = View.VISIBLE
            // Has to follow the adapter assignment above; it also resets the selection to every
            // account, matching the adapter's all-checked start.
            subscribeAccountClicks()

            // Refine sends only the selected accounts. Success and failure both end the activity,
            // through onSubmitSuccess or onRequestFailed.
            bindActionButton(findViewById<Button>(ViewIds.voa_refine_button)) {
                ConfirmationDialog.show(
                    supportFragmentManager,
                    R.string.voa_confirm_refine_message,
                    confirmation = R.string.voa_confirm_refine_yes,
                    cancelation = R.string.voa_confirm_refine_no
                ) {
                    showProgress(R.string.progress_saving)
                    logUtils.logEvent("VOA_REFINE_REQUEST")
                    voaUtils.selectOrderAccounts(
                        viewModel.voa.orderGuid!!,
                        refreshPair,
                        accounts
                    ).subscribe({ onSubmitSuccess() }, { onRequestFailed(it) })
                }
            }

            // For a lite report the submit button becomes an upgrade that calls declineOrder;
            // otherwise it approves through confirmOrder.
            if (viewModel.voa.isLite) {
                findViewById<Button>(ViewIds.voa_submit_button).setText(R.string.voa_upgrade_report)
                bindActionButton(findViewById<Button>(ViewIds.voa_submit_button)) {
                    ConfirmationDialog.show(
                        supportFragmentManager,
                        R.string.voa_confirm_upgrade_message,
                        confirmation = R.string.voa_confirm_approve_yes,
                        cancelation = R.string.voa_confirm_approve_no
                    ) {
                        showProgress(R.string.progress_saving)
                        logUtils.logEvent("VOA_UPGRADE_REQUEST")
                        voaUtils.declineOrder(
                            viewModel.voa.orderGuid!!,
                            refreshPair
                        ).subscribe({ onSubmitSuccess() }, { onRequestFailed(it) })
                    }
                }
            } else {
                findViewById<Button>(ViewIds.voa_submit_button).setText(R.string.voa_approve_report)
                bindActionButton(findViewById<Button>(ViewIds.voa_submit_button)) {
                    ConfirmationDialog.show(
                        supportFragmentManager,
                        R.string.voa_confirm_approve_message,
                        confirmation = R.string.voa_confirm_approve_yes,
                        cancelation = R.string.voa_confirm_approve_no
                    ) {
                        showProgress(R.string.progress_submitting)
                        logUtils.logEvent("VOA_SUBMIT_REQUEST")
                        voaUtils.confirmOrder(
                            viewModel.voa.orderGuid!!,
                            refreshPair
                        ).subscribe({ onSubmitSuccess() }, { onRequestFailed(it) })
                    }
                }
            }

        } else if (isEditable) {
            // Refresh mode, reached only when not reviewing and both refresh flags are set.
            findViewById<FrameLayout>(ViewIds.voa_actions_container).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.voa_refresh_button).visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.voa_review_buttons).visibility = View.GONE

            if (isRefineEnabled) {
                subscribeAccountClicks()
            }

            // A null listener leaves the button dimmed, disabled and with no click handler.
            if (allAccountsHaveErrorMessage() || isReorderedAfterRefresh() || noAccountsSelected) {
                bindActionButton(findViewById<Button>(ViewIds.voa_refresh_button), null)
            } else {
                //Leave buttons to be click-able
                bindActionButton(findViewById<Button>(ViewIds.voa_refresh_button)) {
                    ConfirmationDialog.show(
                        supportFragmentManager,
                        R.string.refresh_voa_confirmation,
                        confirmation = R.string.confirm
                    ) {
                        showProgress(R.string.progress_submitting)
                        logUtils.logEvent("VOA_REFRESH_REQUEST")
                        // Sends the current selection. A failure goes to onSubmitFailed, which
                        // keeps the screen open, unlike the review requests.
                        addDisposable(
                            voaUtils.saveOrderAccounts(viewModel.voa.orderGuid!!, refreshPair, accounts)
                                .subscribe(
                                    {
                                        onRefreshSuccess()
                                    },
                                    {
                                        onSubmitFailed(it)
                                    }
                                )
                        )
                    }
                }
            }
        } else {
            // Read-only: with no actions shown, the checkboxes still appear when refine is
            // enabled, but nothing listens to them.
            findViewById<FrameLayout>(ViewIds.voa_actions_container).visibility = View.GONE
        }
    }

    /**
     * Needs setupContent to have set the adapter first, because the cast of a missing adapter
     * throws.
     */
    private fun subscribeAccountClicks() {
        accounts = viewModel.voa.accounts?.toMutableList() ?: mutableListOf()
        val adapter = findViewById<RecyclerView>(ViewIds.voa_accounts_list).adapter as VoaAccountAdapter
        addDisposable(adapter.observeClicks().subscribe(::onAccountToggled))
    }


    /**
     * Dismisses the dialog before rebuilding, so a failure while building cannot leave it showing.
     */
    private fun applyLoadedVoa(voa: VoaResponse) {
        dismissProgressDialog()
        viewModel.voa = voa
        setupContent()
    }

    /**
     * Called after a refresh reload; it stores the new report and builds a new adapter with every
     * row checked.
     */
    private fun applyRefreshedVoa(voa: VoaResponse) {
        dismissProgressDialog()
        viewModel.voa = voa
        setupContent()
    }

    /**
     * Handles failed loads and review requests alike: it logs, shows a long toast and finishes
     * without setting a result.
     */
    private fun onRequestFailed(ex: Throwable) {
        dismissProgressDialog()
        ex.printStackTrace()
        Toast.makeText(
            this,
            R.string.voa_submit_report_error_message,
            Toast.LENGTH_LONG
        ).show()
        logUtils.recordError(ex)
        finish()
    }

    /**
     * The only path here that sets RESULT_OK before finishing.
     */
    private fun onSubmitSuccess() {
        dismissProgressDialog()
        Toast.makeText(
            this,
            R.string.voa_submit_report_success_message,
            Toast.LENGTH_SHORT
        ).show()
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Same reporting as onRequestFailed, but the activity stays open so the user can retry the
     * refresh.
     */
    private fun onSubmitFailed(ex: Throwable) {
        dismissProgressDialog()
        ex.printStackTrace()
        Toast.makeText(
            this,
            R.string.voa_submit_report_error_message,
            Toast.LENGTH_LONG
        ).show()
        logUtils.recordError(ex)
    }

    /**
     * Reloads the report after a refresh so the rows show the new status; this needs a non-null
     * refreshPair.
     */
    private fun onRefreshSuccess() {
        dismissProgressDialog()
        Toast.makeText(
            this,
            R.string.voa_refresh_report_success_message,
            Toast.LENGTH_SHORT
        ).show()
        showProgress(R.string.progress_loading)
        addDisposable(
            voaUtils.getLoanApp(
                refreshPair!!
            )
                .subscribe(
                    ::applyRefreshedVoa,
                    ::onRequestFailed
                )
        )
    }

    /**
     * Clearing the message as well stops a later save from bringing back a dialog that has already
     * closed.
     */
    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
        progressMessage = null
    }

    /**
     * Checking adds the account, and once the count matches the report's, submit returns and
     * refine hides. For example, with 3 accounts, unchecking one leaves 2 and shows refine (when
     * reviewing); checking it again gives 3 == 3 and restores submit.
     */
    private fun onAccountToggled(pair: Pair<Account, Boolean>) {
        if (pair.second) {
            accounts.add(pair.first)
            val accountList = viewModel.voa.accounts
            if (accountList != null && accounts.size == accountList.size) {
                findViewById<Button>(ViewIds.voa_submit_button).visibility = View.VISIBLE
                findViewById<Button>(ViewIds.voa_refine_button).visibility = View.GONE
            }
        } else {
            // Removes the account by id, not by object equality.
            accounts = accounts.filterNot { it.id == pair.first.id }.toMutableList()
            if (reviewable) {
                findViewById<Button>(ViewIds.voa_submit_button).visibility = View.GONE
                findViewById<Button>(ViewIds.voa_refine_button).visibility = View.VISIBLE
            }
        }

        // With nothing selected, submit and refine become unclickable and dimmed, while refresh is
        // dimmed only when refine is enabled. Any non-empty selection makes all three clickable
        // again.
        if (accounts.size == 0) {
            findViewById<Button>(ViewIds.voa_submit_button).isClickable = false
            findViewById<Button>(ViewIds.voa_refine_button).isClickable = false
            if (isRefineEnabled) {
                findViewById<Button>(ViewIds.voa_refresh_button).isClickable = false
                findViewById<Button>(ViewIds.voa_refresh_button).alpha = 0.5f
            }

            findViewById<Button>(ViewIds.voa_submit_button).alpha = 0.5f
            findViewById<Button>(ViewIds.voa_refine_button).alpha = 0.5f

        } else {
            findViewById<Button>(ViewIds.voa_submit_button).isClickable = true
            findViewById<Button>(ViewIds.voa_refine_button).isClickable = true
            findViewById<Button>(ViewIds.voa_refresh_button).isClickable = true

            findViewById<Button>(ViewIds.voa_submit_button).alpha = 1f
            findViewById<Button>(ViewIds.voa_refine_button).alpha = 1f
            findViewById<Button>(ViewIds.voa_refresh_button).alpha = 1f
        }
    }

    /**
     * Replaces any dialog already up, and records the message so onSaveInstanceState can store it.
     */
    private fun showProgress(message: Int) {
        progressDialog?.dismiss()
        progressMessage = message
        progressDialog = LoadingDialog(this, message)
        progressDialog?.apply {
            show()
            setCancelable(false)
        }
    }

    /**
     * Enabled only when the report has at least one account and a listener is given. This sets
     * isEnabled, whereas onAccountToggled changes only isClickable and alpha.
     */
    private fun bindActionButton(button: Button, listener: ((View) -> Unit)?) {
        if ((viewModel.voa.accounts?.size ?: 0) > 0 && listener != null) {
            button.alpha = 1f
            button.isEnabled = true
        } else {
            button.alpha = 0.5f
            button.isEnabled = false
        }
        button.setOnClickListener(if (listener != null) View.OnClickListener { listener.invoke(it) } else null)
    }
}
