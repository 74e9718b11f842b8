/*
 * Shows the signed-in user's push messages as a paged list, refreshes it, and turns a tapped
 * message into the screen that its type names. MessagesViewModel supplies the paged list, the
 * validating flag and the borrower-context result, while MessageUtils refreshes, decrypts and
 * marks messages read or unread. onCreate wires the observers, the list and the "sn_message"
 * receiver, and onDestroy removes that receiver. A tap goes from MessageViewHolder to the card,
 * then to onMessageClicked, which may pass through startWithLoanContext so the borrower context is
 * checked before the target activity starts. The isInitialLoad flag and the adapter field are
 * shared by the receiver, the snackbar actions and observeMessages.
 */
package com.ralmetia.messages.controllers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.ralmetia.GlobalApplication
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity
import com.ralmetia.loans.client.activities.RequestedDocsActivity
import com.ralmetia.messages.views.MessageCard
import com.ralmetia.notifications.activities.NotificationControlActivity
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.underwriting.views.AUSActivity
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import app.contact.ProfileRepository
import app.binding.MainMsgsBinding
import io.reactivex.Single
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.loan.Loan
import app.loan.LoanType
import app.prefs.AppPrefs
import app.loan2.HomeActivityResolver
import app.loan2.PicassoUtils
import ui.SnackbarHelper
import app.session.PermissionChecker
import app.session.SessionStorage
import app.drawing.LiveDataUtils
import app.drawing.ensureSpacingDecoration
import app.drawing.initSideNav
import app.drawing.normalize
import app.drawing.openLink
import app.drawing.setColorSchemeDefaults
import app.drawing.setCrashKey
import androidx.core.net.toUri
import messages.MessagesViewModel
import data.borrower.BorrowerContext
import push.PushMessage as MessageItem
import push.MessageState
import app.push.MessageUtils
import app.di.ScreenVisitor
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class MessagesActivity : SNAppCompatActivity() {
    private val viewModel: MessagesViewModel by viewModels()

    private lateinit var binding: MainMsgsBinding

    /**
     * Assigned once in onCreate from getStatusObservable(); each "view_url" tap subscribes to it
     * and passes the emitted Boolean on to openLink.
     */
    private lateinit var customTabService: Single<Boolean>

    /**
     * Set to true only by the new-message snackbar's View action, so that the next list emission
     * in observeMessages replaces the adapter instead of diffing into it.
     */
    private var isInitialLoad: Boolean = false
    private var progressDialog: SNProgressDialog? = null

    /**
     * A var because observeMessages can replace it with a fresh adapter; the
     * MessagesScrollListener is registered only on the adapter created here.
     */
    private var adapter: MessagesAdapter = MessagesAdapter()

    /**
     * Listens for local "sn_message" broadcasts; only those carrying refresh=true count as new
     * messages. Each one adds 1 to the view model's counter, so three broadcasts show the plural
     * string for 3 before the user taps View.
     */
    private val localBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra("refresh", false)) {
                viewModel.newMessageCount = viewModel.newMessageCount + 1
                val quantityString = resources.getQuantityString(
                    R.plurals.af_notification_count,
                    viewModel.newMessageCount,
                    viewModel.newMessageCount
                )
                val snackbar = SnackbarHelper.make(
                    binding.swipeContainer,
                    quantityString,
                    resources.getDrawable(R.drawable.sn_icon_mail, null),
                    5000
                )
                // View resets the counter, shows the spinner, asks for fresh messages and flags
                // the next emission as an initial load so the list is rebuilt.
                snackbar.setAction(getString(R.string.view), {
                    showRefreshing()
                    viewModel.newMessageCount = 0
                    messageUtils.refresh()
                    isInitialLoad = true
                })
                snackbar.show()
            }
        }
    }

    @Inject
    lateinit var picassoUtils: PicassoUtils

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var appPrefs: AppPrefs

    @Inject
    lateinit var app: GlobalApplication

    /**
     * Refreshes, decrypts and marks messages, and holds the unread status that the popup menu
     * reads; used from onCreate onward, so injection has to happen before onCreate runs.
     */
    @Inject
    lateinit var messageUtils: MessageUtils

    /**
     * Supplies the activity class that loan-related message types open.
     */
    @Inject
    lateinit var myLoanActivityResolver: HomeActivityResolver

    @Inject
    lateinit var permissions: PermissionChecker

    @Inject
    lateinit var sessionStorage: SessionStorage

    /**
     * Handles the back button press, redirecting to the home screen if the activity was launched from a push notification.
     */
    override fun onBackPressed() {
        // A push-launched screen has no screen of its own behind it, so back opens HomeActivity
        // instead; if reading the extra throws, the default back behaviour is used.
        try {
            val isFromPush = intent.getBooleanExtra("FROM_PUSH", false)
            if (isFromPush) {
                val homeIntent = Intent(this, HomeActivity::class.java)
                // This activity is not finished here, so it stays in the back stack under
                // HomeActivity.
                startActivity(homeIntent)
            } else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
            super.onBackPressed()
        }
    }

    /**
     * Called when the activity is first created.
     *
     * Initializes the UI, sets up message list, and registers the local broadcast receiver.
     *
     * @param savedInstanceState The saved instance state.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        binding = MainMsgsBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE) // screen shot protection.
        app.markUserActive()

        // Built before any tap can reach "view_url", which subscribes to this field.
        customTabService = getStatusObservable()

        // set the toolbar title
        val header = createChatHelper()
        header
            .reset()
            .setTitle(R.string.notifications)
            .setOptionsListener({ view -> showPopupMenu(view) })
            .build()

        // Callers can pass an error text through the launching intent; it is shown once as a
        // toast.
        if (getIntent().hasExtra("error_message")) {
            Toast.makeText(this, getIntent().getStringExtra("error_message"), Toast.LENGTH_SHORT)
                .show()
        }

        binding.list.visibility = View.VISIBLE

        // Show or dismiss the progress dialog
        viewModel.validating.observe(this) { isVisible: Boolean ->
            if (isVisible) {
                // Each true value creates and shows a new dialog and stores it in this field, so a
                // later false dismisses only the most recently created one.
                this.progressDialog = SNProgressDialog.create()
                progressDialog?.show(getSupportFragmentManager(), "SNPROGRESS")
            } else {
                this.progressDialog?.dismiss()
            }
        }

        // Starts a refresh; the results arrive through messagesPagedList, which is observed on the
        // next line.
        messageUtils.refresh()

        // Observe messages from the ViewModel
        viewModel.messagesPagedList.observeMessages()

        val layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        // Registered on the adapter before it is attached, so insertions at position 0 from the
        // first submitted list already scroll to the top.
        val scrollListener = MessagesScrollListener(layoutManager)
        adapter.registerAdapterDataObserver(scrollListener)

        binding.list.setLayoutManager(layoutManager)
        binding.list.setAdapter(adapter)
        binding.list.ensureSpacingDecoration()

        // Initialize the SwipeRefreshLayout and set a listener
        binding.swipeContainer.setColorSchemeDefaults()
        // A pull resets the new-message counter and asks for a refresh; the spinner is normally
        // hidden by observeMessages once a list arrives.
        binding.swipeContainer.setOnRefreshListener({
            // Reset the new message counter
            viewModel.newMessageCount = 0

            // Refresh messages
            messageUtils.refresh()

            // Stop refreshing after a delay
            lifecycleScope.launch {
                // After 5000 ms the spinner is forced off only when the current list is non-null
                // and empty; with a null list, or one that has items, it keeps spinning until the
                // observer hides it.
                delay(5000)
                // Only stop refreshing if the list is still empty
                if (binding.swipeContainer.isRefreshing()) {
                    val messageList = viewModel.messagesPagedList.value
                    if (messageList != null && messageList.isEmpty()) {
                        binding.swipeContainer.isRefreshing = false
                    }
                }
            }
        })
        binding.topToolbarInclude.optionsBtn.visibility = View.GONE

        initSideNav()

        logUtils.logEvent("push_notification_displayed")
        logUtils.logScreen("MESSAGE_list")

        // Registered here and unregistered in onDestroy, so the receiver can touch binding only
        // while the activity exists.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(localBroadcastReceiver, IntentFilter("sn_message"))
    }

    /**
     * Cleans up resources on activity destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadcastReceiver)
    }

    /**
     * Handles message clicks, and launching appropriate activities based on message type.
     *
     * @param message The clicked message item.
     */
    fun onMessageClicked(message: MessageItem) {
        // Marked read before routing, so the read state is updated even for types that match no
        // branch below.
        messageUtils.markAsRead(listOf(message))

        when (message.getType()) {
            "view_loan_app", "view_milestones", "view_documents" -> {
                // The loan-related types do nothing for users who are not app users.
                if (userPermissions.isAppUser()) {
                    startWithLoanContext(
                        Intent(this, myLoanActivityResolver.getActivityClass()),
                        message.getLoanGuid(),
                        message.getBorrowerGuid(),
                        true
                    )
                }
            }

            "view_dynamic_letter" -> {
                val dynamicLetterIntent = Intent(this, DynamicLetterWebViewActivity::class.java)
                dynamicLetterIntent.putExtra("route", message.getUrl())
                startActivity(dynamicLetterIntent)
            }

            "view_disclosure_package" -> {
                var disclosureUrl: String = normalize(message.getUrl())
                if (!URLUtil.isValidUrl(disclosureUrl) && !disclosureUrl.startsWith("http") && !disclosureUrl.isBlank()) {
                    disclosureUrl = "https://$disclosureUrl"
                }
                val disclosureIntent: Intent
                val forCurrentUserParam: Boolean
                // App users open the loan screen at the disclosure assignment taken from the raw
                // message URL; everyone else opens RequestedDocsActivity for the loan named in the
                // normalized URL.
                if (sessionStorage.getString("account_type") == "app_user") {
                    val disclosureAssignmentGuid =
                        Uri.parse(message.getUrl()).getQueryParameter("disclosure_assignment_guid")
                    disclosureIntent = Intent(this, myLoanActivityResolver.getActivityClass())
                    disclosureIntent.putExtra("force_loan_reload", true)
                    disclosureIntent.putExtra("open_disclosure", disclosureAssignmentGuid)
                    forCurrentUserParam = false
                } else {
                    val uri = disclosureUrl.toUri()
                    val type: LoanType
                    val toolbarType: String? = uri.getQueryParameter("loan_type")
                    // Only loan_type=remote_loan selects REMOTE_LOAN; any other value, or no
                    // parameter at all, selects LOAN.
                    type =
                        if (toolbarType == "remote_loan") {
                            LoanType.REMOTE_LOAN
                        } else {
                            LoanType.LOAN
                        }
                    disclosureIntent = Intent(this, RequestedDocsActivity::class.java)
                    var loanGuid = uri.getQueryParameter("loan_guid")
                    // A missing loan_guid parameter becomes an empty string, so Loan is always
                    // built with a non-null id.
                    loanGuid = if (loanGuid == null) "" else loanGuid

                    val loan = Loan(type, loanGuid)
                    disclosureIntent.putExtra("abstract_loan_id", loan)
                    disclosureIntent.putExtra("force_loan_reload", true)
                    disclosureIntent.putExtra(
                        "FOR_CURRENT_USER_PARAM",
                        true
                    )
                    forCurrentUserParam = true
                }
                // The message's own loan guid wins; when it is null, the loan_guid query parameter
                // of the normalized URL is used for the context check.
                startWithLoanContext(
                    disclosureIntent,
                    message.getLoanGuid() ?: disclosureUrl.toUri()
                        .getQueryParameter("loan_guid"),
                    message.getBorrowerGuid(),
                    forCurrentUserParam
                )
            }

            "view_custom_form" -> {
                val customFormIntent = Intent(this, CustomFormRequestActivity::class.java)
                // For this type the message URL field carries the form request guid, not a web
                // address.
                customFormIntent.putExtra("REQUEST_GUID", message.getUrl())
                startWithLoanContext(
                    customFormIntent,
                    message.getLoanGuid(),
                    message.getBorrowerGuid(),
                    true
                )
            }

            "view_pdf" -> {
                var pdfUrl: String = normalize(message.getUrl())
                if (!URLUtil.isValidUrl(pdfUrl) && !pdfUrl.startsWith("http")) {
                    pdfUrl = "https://$pdfUrl"
                }
                val pdfIntent = Intent(this, PdfViewerActivity::class.java)
                pdfIntent.putExtra("URL_EXTRA", pdfUrl)
                startWithLoanContext(
                    pdfIntent,
                    message.getLoanGuid(),
                    message.getBorrowerGuid(),
                    true
                )
            }

            "view_url" -> {
                var url: String = normalize(message.getUrl())
                // Blank values are not prefixed, so URL() below throws for them and the user gets
                // the error toast.
                if (!URLUtil.isValidUrl(url) && !url.startsWith("http") && !url.isBlank()) {
                    url = "https://$url"
                }
                val path: String
                // Parsing here both rejects malformed links early and yields the path used to
                // route dynamic letters.
                try {
                    path = URL(url).path
                } catch (e: Exception) {
                    logUtils.recordError(e)
                    Toast.makeText(this, "Error opening link", Toast.LENGTH_SHORT).show()
                    return
                }

                // A path such as "/letters/abc" opens the in-app letter view instead of an
                // external tab, and nothing further runs.
                if (path.startsWith("/letters/")) {
                    val intent = Intent(this, DynamicLetterWebViewActivity::class.java)
                    intent.putExtra("route", url)
                    startActivity(intent)
                    return
                }
                try {
                    val uri: Uri? = Uri.parse(url)
                    // The session token goes into the headers only when the user is logged in and
                    // the host, compared case-insensitively, is exactly the listed host or a
                    // subdomain of it. "docs.mortgage-portal.example" gets the header;
                    // "othermortgage-portal.example" does not, because the suffix check needs the
                    // leading dot.
                    val headers: Bundle? = if (sessionStorage.isLoggedIn) {
                        // Check if the URL is from a trusted domain
                        val host = uri?.host
                        val isTrustedDomain = host != null &&
                            (host.equals("mortgage-portal.example", true) ||
                                host.endsWith(".mortgage-portal.example", true))

                        if (isTrustedDomain) {
                            Bundle().apply {
                                putString("Authentication", "Token token=" + sessionStorage.getString("token"))
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    // The link opens only when customTabService emits; an error from it is printed
                    // and no toast is shown.
                    customTabService
                        .subscribe(
                            {
                                openLink(this@MessagesActivity,
                                    url,
                                    headers,
                                    it
                                )
                            },
                            { error: Throwable -> error.printStackTrace() }
                        )
                } catch (e: Exception) {
                    // A failure while building headers or subscribing tags the crash report with
                    // the URL before recording the error.
                    url.setCrashKey("MESSAGE_DETAIL")
                    logUtils.recordError(e)
                    Toast.makeText(this, "Error opening link", Toast.LENGTH_SHORT).show()
                }
            }

            "view_du_findings" -> {
                // Here the message URL field is passed as the loan guid to the underwriting
                // findings screen.
                val aut = Intent(getApplication(), AUSActivity::class.java)
                aut.putExtra("AUS_TYPE", "DESKTOP_UNDERWRITER")
                aut.putExtra("LOAN_GUID", message.getUrl())
                aut.putExtra("CAN_REQUEST_DU", true)
                startActivity(aut)
            }
        }
    }

    /**
     * Observes messages from the ViewModel.
     */
    fun LiveData<PagedList<MessageItem>>.observeMessages() {
        // Every emission hides the spinner, switches between the list and the empty view, and then
        // submits the list either to a new adapter or to the current one.
        observe(this@MessagesActivity) { pagedList ->
            // stop refreshing
            hideRefreshing()
            // Update empty state based on whether there are any messages
            if (pagedList.isEmpty()) {
                // An empty page list hides the RecyclerView and shows the no-messages view; any
                // item reverses this.
                binding.list.visibility = View.GONE
                binding.noMessagesView.visibility = View.VISIBLE
            } else {
                binding.list.visibility = View.VISIBLE
                binding.noMessagesView.visibility = View.GONE
            }
            // Clear existing data and load initial messages
            if (isInitialLoad) {
                // A fresh adapter has no old list, so the whole new list is shown without diffing
                // against stale items; swapAdapter with true also recycles the old views.
                val adapter = MessagesAdapter()

                binding.list.swapAdapter(adapter, true)
                adapter.submitList(pagedList)
                isInitialLoad = false
                // Stored so later emissions and getItemCount work on the adapter that is now
                // attached.
                this@MessagesActivity.adapter = adapter
                adapter.notifyDataSetChanged()
            } else {
                // The normal path lets PagedListAdapter diff the new list against the old one with
                // DIFF_CALLBACK.
                this@MessagesActivity.adapter.submitList(pagedList)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun showPopupMenu(anchorView: View) {
        val popupMenu = PopupMenu(this, anchorView)
        popupMenu
            .getMenu()
            .add(
                Menu.NONE,
                1,
                Menu.NONE,
                resources.getString(R.string.messages_mark_all_read)
            )
        // Item 2 (notification settings) is added only for users who may manage notifications;
        // item 1 is always present.
        if (permissions.canManageNotifications()) {
            popupMenu
                .getMenu()
                .add(
                    Menu.NONE,
                    2,
                    Menu.NONE,
                    resources.getString(R.string.messages_notification_settings)
                )
        }
        popupMenu.setOnMenuItemClickListener({ item: MenuItem ->
            when (item.getItemId()) {
                1 -> {
                    // The unread count comes from the last status value held by messageUtils; a
                    // null status or a count of 0 makes "mark all read" do nothing.
                    val status: MessageState? = messageUtils.getStatus().getValue()
                    val count = status?.getUnreadCount()
                    // For example, with 4 unread the snackbar shows the plural string for 4, and
                    // Undo can restore those 4.
                    if (count != null && count > 0) {
                        // show the spinner
                        showRefreshing()
                        // set messages marked
                        messageUtils.fetchMessageIds()
                        val message = resources.getQuantityString(
                            R.plurals.notifications_mark_all_read,
                            count,
                            count
                        )
                        val snackbar = SnackbarHelper.make(
                            binding.swipeContainer,
                            message,
                            resources.getDrawable(R.drawable.sn_icon_text, null),
                            5000
                        )
                        // Undo shows the spinner and asks messageUtils to mark the fetched ids
                        // unread again.
                        snackbar.setAction(getString(R.string.undo), {
                            this.showRefreshing()
                            messageUtils.markAsUnread()
                        })
                        // The ids are cleared on every dismissal, including timeout, swipe and the
                        // dismissal that follows an Undo tap, so Undo works only while this
                        // snackbar is on screen.
                        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                super.onDismissed(transientBottomBar, event)
                                // clear message ids on dismiss
                                messageUtils.clearMessageIds()
                            }
                        })
                        snackbar.show()
                    }
                }

                2 -> {
                    val intent = Intent(this, NotificationControlActivity::class.java)
                    startActivity(intent)
                }
            }
            true
        })
        popupMenu.show()
    }

    /**
     * Starts the specified activity with borrower context validation if the user is an app user with appropriate permissions.
     *
     * @param targetIntent The intent to start the activity.
     * @param loanGuid The loan GUID.
     * @param borrowerGuid The borrower GUID.
     * @param createHistory Whether to add FLAG_ACTIVITY_NO_HISTORY to the intent.
     */
    private fun startWithLoanContext(
        targetIntent: Intent,
        loanGuid: String? = null,
        borrowerGuid: String? = null,
        createHistory: Boolean = true
    ) {
        // The context check runs only for app users who hold the "loan_context" permission;
        // everyone else goes straight to the target below.
        if ((this.userPermissions.isAppUser() && this.userPermissions.hasPermission("loan_context"))) {
            viewModel.validateContext(loanGuid, borrowerGuid)
            // Earlier observers are removed first so that a previous tap's pending observer cannot
            // launch its own intent when this validation result arrives.
            viewModel.validationState.removeObservers(this)
            // The observer first clears the validating flag, which dismisses the progress dialog
            // shown during the check.
            viewModel.validationState.observe(this) { context: BorrowerContext? ->
                LiveDataUtils.setValue(viewModel.validating, false)
                // A non-null context always launches the target; the "show_context_changed" extra
                // is added only when contextValid is true and the type is LOAN or LOAN_APP.
                if (context != null) {
                    if (viewModel.contextValid) {
                        if (context?.contextType === BorrowerContext.ContextType.LOAN) {
                            targetIntent.putExtra(
                                "show_context_changed",
                                "Viewing loan for " + context?.title
                            )
                        } else if (context?.contextType === BorrowerContext.ContextType.LOAN_APP) {
                            targetIntent.putExtra("show_context_changed", "Viewing " + context?.title)
                        }
                    }

                    // When createHistory is true, FLAG_ACTIVITY_NO_HISTORY is added, so the target
                    // leaves no back-stack entry once the user navigates away from it.
                    if (createHistory) {
                        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    }
                    targetIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

                    startActivity(targetIntent)
                } else {
                    // A null context means the loan or borrower could not be used; the user sees a
                    // 5000 ms snackbar and nothing is launched.
                    val message = getString(R.string.borrower_context_invalid_snackbar)

                    SnackbarHelper
                        .make(binding.swipeContainer, message)
                        .setDuration(5000)
                        .show()
                }
                // Called after every delivered result, whether the target was launched or the
                // snackbar was shown.
                viewModel.resetValidationState()
            }
        } else {
            // Without the check, the intent is started with no context extra and none of the flags
            // above.
            startActivity(targetIntent)
        }
    }

    /**
     * Shows the refreshing indicator.
     */
    private fun showRefreshing() {
        binding.swipeContainer.isRefreshing = true
    }

    /**
     * Hides the refreshing indicator.
     */
    private fun hideRefreshing() {
        binding.swipeContainer.isRefreshing = false
    }

    /**
     * Scrolls the list back to the top when messages are inserted at the start.
     */
    private class MessagesScrollListener(private val layoutManager: LinearLayoutManager) :
        RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // Only insertions at the very top, such as new messages, scroll to the top; later
            // pages appended at, say, position 20 leave the scroll position alone.
            if (positionStart == 0) {
                layoutManager.scrollToPosition(0)
            }
        }
    }

    /**
     * ViewHolder for displaying MessageCard items in the RecyclerView.
     */
    private class MessageViewHolder
    /**
     * Constructs a MessageViewHolder.
     *
     * @param view The card view to display a message.
     */
        (view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Binds a MessageItem to the card view.
         *
         * @param message The message item to bind.
         */
        fun bind(message: MessageItem) {
            // MessagesAdapter only creates MessageCard views, so this check passes for every
            // holder it makes; a tap calls the card's own openMessage.
            if (this.itemView is MessageCard) {
                (this.itemView as MessageCard).setData(message)

                this.itemView
                    .setOnClickListener({ (this.itemView as MessageCard).openMessage() })
            }
        }
    }

    /**
     * RecyclerView adapter for displaying messages.
     */
    private inner class MessagesAdapter : PagedListAdapter<MessageItem, MessageViewHolder>(
        DIFF_CALLBACK
    ) {
        /**
         * Creates a new ViewHolder with a MessageCard view.
         *
         * @param parent The ViewGroup parent.
         * @param viewType The view type.
         * @return A new MessageViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
            // Each holder gets a new MessageCard built with the parent's context; no layout is
            // inflated.
            val v = MessageCard(parent.getContext())
            return MessageViewHolder(v)
        }

        /**
         * Binds data to the view holder.
         *
         * @param holder The ViewHolder.
         * @param position The adapter position.
         */
        override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
            val item = getItem(position)
            // Paged-list placeholders come back as null; such holders are not bound and keep
            // whatever they showed last.
            if (item != null) {
                // Decryption runs on every bind, before the card reads the message.
                messageUtils.decryptMessage(item)

                holder.bind(item)
            }
        }

        override fun getItemCount(): Int {
            val currentList: PagedList<MessageItem>? = currentList
            // Counts the current paged list, placeholders included, and returns 0 before any list
            // has been submitted.
            return if (currentList != null) currentList.size else 0
        }
    }

    override fun initData(appComponent: ScreenVisitor) {
        // Lets the ScreenVisitor fill the @Inject fields of this activity.
        appComponent.visit(this)
    }

    companion object {
        /**
         * Shared by every MessagesAdapter instance, including the ones observeMessages creates.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<MessageItem> =
            object : DiffUtil.ItemCallback<MessageItem>() {
                /**
                 * item callback to calculate diffs for list
                 * areItemsTheSame: if the guids and read states are equal then item is the same
                 * areContentsTheSame: if the objects are equal then contents is the same
                 */
                override fun areItemsTheSame(
                    oldItem: MessageItem,
                    newItem: MessageItem
                ): Boolean {
                    // Read state is part of identity, so a message whose read flag changes counts
                    // as a different item and is removed and reinserted rather than updated in
                    // place.
                    return (oldItem.getGuid() == newItem.getGuid() && oldItem.isRead() == newItem.isRead())
                }

                override fun areContentsTheSame(
                    oldItem: MessageItem,
                    newItem: MessageItem
                ): Boolean {
                    // Relies on MessageItem's equals; for identical items the row is not rebound.
                    return oldItem == newItem
                }
            }
    }
}
