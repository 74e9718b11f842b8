/*
 * Shows the contacts for one ContactFilter source, reading that source and a chooser flag from the
 * fragment arguments. When the screen is not opened from the chooser and the
 * "hasRefreshedContactUI" permission is set, it also shows the recent contacts list, sticky
 * headers and a share button. onViewCreated builds the adapters, observes the shared view model's
 * errors and loading status, then posts the permission check. The phone-contacts source first asks
 * for READ_CONTACTS, while other sources observe the view model's list straight away. Clicks go to
 * the host activity as a ContactSelectionListener, and some clicks also record recent activity and
 * reload the recent contacts.
 */
package com.ralmetia.contacts.controllers

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ContactHeaderCallbacks
import app.contacts.ContactsAdapter
import app.contacts.ContactsAdapter2
import app.contacts.ContactsViewModel
import app.contacts.StickyHeaderDecoration
import app.contacts.profile.ContactFilter
import app.contacts2.ContactsMetaStore
import app.api.ApiServices
import app.binding.ShareContactListBinding
import app.contact.AppSharingHelper
import app.contact.ProfileRepository
import app.di.ScreenVisitor
import app.drawing.getCompanyName
import app.drawing.hide
import app.drawing.hideKeyboardOnTouch
import app.drawing.isAppFlagOn
import app.drawing.setColorSchemeDefaults
import app.drawing.show
import app.drawing.showLongToast
import app.drawing.toObservable
import app.graphql.UpdateUserRecentActivityMutation
import app.loan2.LoanLetterRepository
import app.loan2.PicassoUtils
import app.session.PermissionChecker
import app.session.SessionStorage
import com.apollographql.apollo3.rx2.rxSingle
import com.google.android.material.appbar.AppBarLayout
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.app.R
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import contacts.Contact
import contacts.LOProfile
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Instances must be built through newInstance, because onCreateView calls ContactFilter.valueOf on
 * the SOURCE_TYPE argument, and a missing argument makes that call throw.
 */
class ContactsFragment : SNFragment() {

    /**
     * The host activity implements this listener. A null contact means the user chose to search
     * for a new contact instead of picking a listed one.
     */
    interface ContactSelectionListener {
        fun onContactSelected(contact: Contact?, type: ContactFilter)
    }

    /**
     * The view model is scoped to the activity, so sibling fragments share it. Every call into it
     * passes this fragment's source to pick the matching data.
     */
    private val vm by activityViewModels<ContactsViewModel>()

    /**
     * Created in onViewCreated, so requestContactsPermission must only run after that.
     */
    private lateinit var rxPermissions: RxPermissions


    @Inject
    lateinit var picassoUtils: PicassoUtils

    @Inject
    lateinit var pagedContactsHistory: ContactsMetaStore

    @Inject
    lateinit var appSharingHelper: AppSharingHelper


    @Inject
    lateinit var snServiceProvider: ApiServices

    @Inject
    lateinit var navigationController: LoanLetterRepository

    @Inject
    lateinit var userPermissions: PermissionChecker

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var profileProvider: ProfileRepository

    /**
     * Only set in onCreateView when the parent is non-null. Any binding access after a null-parent
     * inflate throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ShareContactListBinding
    private lateinit var source: ContactFilter
    private var fromChooser: Boolean = false
    @Inject
    lateinit var app: GlobalApplication

    /**
     * Holds the last READ_CONTACTS result, or null before any result and after a retry from the
     * load button. requestContactsPermission, showContacts and onPermissionResult all read it.
     */
    private var permission: Permission? = null

    /**
     * The recent-contacts stream started by subscribeToContacts. It is kept apart from the
     * view-model-tracked subscriptions so that each reload can replace it.
     */
    private var contactsDisposable: Disposable? = null

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onDestroyView() {
        // Stops the recent-contacts stream before the views go, so a late emission cannot touch a
        // dead binding.
        contactsDisposable?.dispose()
        contactsDisposable = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as SNAppCompatActivity).addBusReceiver(REFRESH_CONTACTS_FRAGMENT) {
            refreshingState = true
            refresh()
        }
    }
    override fun onCreateView(
        inf: LayoutInflater,
        parent: ViewGroup?,
        state: Bundle?
    ): View? {
        // When the parent is null the binding stays unset, and the return below then throws.
        if (parent != null) {
            binding = ShareContactListBinding.inflate(inf, parent, false)
        }

        source = ContactFilter.valueOf(arguments?.getString(SOURCE_TYPE) ?: "")
        fromChooser = arguments?.getBoolean(FROM_CONTACT_CHOOSER) ?: false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.hideKeyboardOnTouch()
        binding.contactListEmptyView.hide()
        rxPermissions = RxPermissions(requireActivity())
        // This check comes back before the recent list, the sticky headers, clicks, refresh,
        // showContacts and the initial fetch. All of them treat "not from the chooser and flag
        // granted" as the new UI.
        val isNewUI: Boolean = !fromChooser &&
                userPermissions.hasPermission("hasRefreshedContactUI")

        val contactsAdapter = ContactsAdapter(view.context, picassoUtils, isNewUI)
        binding.contactList.adapter = contactsAdapter
        // Every subscription marked with track is handed to the view model, not disposed with the
        // view.
        contactsAdapter.getClicks().subscribe(this::onContactClicked).track()

        binding.contactList.layoutManager =
            LinearLayoutManager(view.context).also {
                it.orientation = RecyclerView.VERTICAL
            }
        if (!fromChooser &&
            userPermissions.hasPermission("hasRefreshedContactUI")
        ) {
            // The lambda given to the adapter scrolls the recent contacts list back to its first
            // item.
            val contactsAdapter2 = ContactsAdapter2(view.context, picassoUtils) {
                binding.recentContactsList.scrollToPosition(0)
            }
            binding.recentContactsList.adapter = contactsAdapter2
            contactsAdapter2.getClickEvents().subscribe(this::onContactClicked).track()

            // The recent contacts app bar only exists in the new UI, so this pull-to-refresh guard
            // is added only there.
            binding.recentContactsAppBar.addOnOffsetChangedListener { layout, i ->
                onAppBarOffsetChanged(layout, i)
            }
        }
        binding.addContactButton.setOnClickListener { onSearchNewContactClicked(it) }
        binding.loadPhoneContactsButton.setOnClickListener { onPermissionButtonClicked(it) }
        binding.shareAppButton.innerText = getString(R.string.share_app)



            binding.shareAppButton.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.sn_icon_person_add, null
                )
            )

        if (!fromChooser &&
            userPermissions.hasPermission("hasRefreshedContactUI")
        ) {
            binding.contactList.addItemDecoration(
                StickyHeaderDecoration(
                    context,
                    ContactHeaderCallbacks(contactsAdapter)
                )
            )

        }

        // The view-model error stream ends in showError, which also stops the spinner.
        binding.contactListContainer.setColorSchemeDefaults()
        vm.getNetworkErrors(source).observe(viewLifecycleOwner, Observer { e ->
            onRequestError(e)
        })

        // startWith(false) gives a hidden starting state, and distinctUntilChanged drops repeated
        // values. The 500 ms debounce means a load that goes true and then false within 400 ms
        // never shows the indicator. observeOn moves the debounced value back to the main thread
        // for the view calls.
        vm.getRequestStatus(source).toObservable(this)
                .startWith(false)
                .distinctUntilChanged()
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { this.onLoadingChanged(it) }
                .let { this.trackInViewModel(it) }


        // Posting defers the permission request until onViewCreated has returned and every
        // listener above is in place.
        Handler(Looper.getMainLooper()).post {
            onStartPermissionCheck()
        }

        binding.contactListContainer.setOnRefreshListener { this.refresh() }
    }

    /**
     * Errors from showing or hiding the indicator are printed and swallowed, so the status
     * subscription keeps running.
     */
    private fun onLoadingChanged(loading: Boolean) {
        try {
            if (loading) {
                this.binding.loadingIndicator.show()
            } else {
                this.binding.loadingIndicator.hide()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pull-to-refresh works only at offset 0, when the app bar is fully expanded. Any collapse
     * turns it off, so the swipe does not compete with the scroll.
     */
    private fun onAppBarOffsetChanged(layout: AppBarLayout, offset: Int) {
        binding.contactListContainer.isEnabled =
            offset == 0
    }



    /**
     * The spinner is stopped even when the error is null. Errors from the network stream, the
     * share profile load and the base class all pass through here.
     */
    override fun showError(error: Throwable?) {
        error?.let {
            it.printStackTrace()
            logUtils.recordError(it)

        }
        tryStopRefreshingRecentContacts()
    }

    private fun tryStopRefreshingRecentContacts() {
        refreshingState = false
    }

    private fun onRequestError(e: Throwable) {
        showError(e)
    }

    private fun onStartPermissionCheck() {
        requestContactsPermission()
    }

    /**
     * There is no backing field: the value is read from and written to the SwipeRefreshLayout, so
     * it always matches what the user sees.
     */
    private var refreshingState: Boolean
        get() = binding.contactListContainer.isRefreshing
        set(value) {
            binding.contactListContainer.isRefreshing = value
        }


    /**
     * Sends a null contact with this source to the host activity's listener. If the activity does
     * not implement it, nothing happens beyond the tracked event.
     */
    private fun onSearchNewContactClicked(view: View) {
        logUtils.trackEvent("SHARE_select_new_contact_from_search")
        val listener = contactSelectionListener
        listener?.onContactSelected(null, source)
    }

    /**
     * If the last result still allows a rationale, the stored result is cleared first. Otherwise
     * requestContactsPermission would return early on the stored denial. With no rationale
     * possible, it opens this app's system settings page and finishes the host activity.
     */
    private fun onPermissionButtonClicked(view: View) {
        val permission = permission
        if (permission != null && permission.shouldShowRequestPermissionRationale) {
            this.permission = null
            requestContactsPermission()
        } else {
            // No rationale can be shown anymore, so send the user to the app's system settings
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // ACTION_APPLICATION_DETAILS_SETTINGS needs a "package:" URI naming the app whose
            // details page to open.
            val uri = Uri.fromParts("package", app.packageName, null)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            intent.data = uri
            startActivity(intent)
            activity?.finish()
        }
    }

    /**
     * A null list counts as empty, so the recent contacts container is hidden.
     */
    private fun onContactsLoaded(contacts: List<Contact>?) {
        showInitialContacts(contacts ?: emptyList())
    }



    private fun onContactsLoadError(t: Throwable) {
        t.printStackTrace()
    }

    /**
     * The listener is notified for every click. Only app-user and prospect contacts in the new UI
     * also send the recent-activity mutation, and the recent contacts reload only after it
     * completes. A failure is recorded and does not reload.
     */
    private fun onContactClicked(contact: Contact) {
        val listener = contactSelectionListener
        listener?.onContactSelected(contact, source)
        if ((contact is Contact.AppUserContact || contact is Contact.ProspectContact) &&
            !fromChooser && userPermissions.hasPermission("hasRefreshedContactUI")
        ) {
            createAddContactCompletable(contact, contact.contactId.guid)
                .subscribe(
                    { this.subscribeToContacts() },
                    logUtils::recordError
                )
                .track()
        }
    }

    /** Hands the subscription to the view model, which disposes of it with the screen. */
    @JvmName("trackInScreen")
    private fun Disposable.track() = trackInViewModel(this)

    /**
     * Both branches send the same mutation with the contact guid. An AppUserContact is sent as
     * "app_user", and any other contact as "prospect". The response is thrown away, and completion
     * is signalled on the io scheduler, so subscribeToContacts is called off the main thread.
     */
    private fun createAddContactCompletable(
        contact: Contact,
        userGuid: String
    ): Completable {
        val userType: String

        if (contact is Contact.AppUserContact) {
            userType = "app_user"
            return snServiceProvider.graphQlClient
                .mutation(
                    UpdateUserRecentActivityMutation(
                        userGuid,
                        userType
                    )
                )
                .rxSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMapCompletable {
                    Completable.complete()
                }
        } else {
            userType = "prospect"
            return snServiceProvider.graphQlClient
                .mutation(
                    UpdateUserRecentActivityMutation(
                        userGuid,
                        userType
                    )
                )
                .rxSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMapCompletable {
                    Completable.complete()
                }
        }
    }



    /**
     * An empty list hides the recent contacts container. A non-empty list shows it, hides the
     * empty view and hands the list to the recent adapter. When that adapter is not a
     * ContactsAdapter2, as in the old UI, the cast gives null and nothing is submitted.
     */
    private fun showInitialContacts(contacts: List<Contact>) {
        if (contacts.isEmpty()) {
            binding.recentContactsContainer.hide()
        } else {
            binding.recentContactsContainer.show()
            binding.contactListEmptyView.hide()
            (binding.recentContactsList.adapter as? ContactsAdapter2)?.submitList(contacts)
        }
    }


    /**
     * Without a context (detached) nothing happens and the spinner keeps its state. With the app
     * flag off, the spinner stops and a toast shows the company name. Otherwise the view model
     * reloads this source, and in the new UI the recent container stays hidden until a non-empty
     * list arrives.
     */
    private fun refresh() {
        val context = this.context
        if (context != null) {
            if (context.isAppFlagOn()) {
                this.vm.refreshContacts(this.source)
                if (!fromChooser && userPermissions.hasPermission("hasRefreshedContactUI")) {
                    binding.recentContactsContainer.hide()
                    subscribeToContacts()
                }
            } else {
                refreshingState = false
                context.showLongToast(context.getCompanyName())
                return
            }
        }
    }

    /**
     * Disposing the previous stream first keeps two streams from writing the recent list at once.
     * A missing account type is sent as an empty string. If fetchContacts returns null,
     * contactsDisposable becomes null and nothing is shown.
     */
    private fun subscribeToContacts() {
        val contactsViewModel = vm
        val partnerUserId = userPermissions.getContact().guid
        val accountTypeTemp = sessionStorage.getString("account_type")


        contactsDisposable?.dispose()
        // distinctUntilChanged skips a list equal to the last one, and debounce keeps only the
        // last of a burst. For example, three lists within 500 ms lead to one showInitialContacts
        // call.
        contactsDisposable = contactsViewModel.fetchContacts(source, partnerUserId, accountTypeTemp ?: "")
            ?.distinctUntilChanged()
            ?.debounce(500, TimeUnit.MILLISECONDS)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { this.onContactsLoaded(it) },
                { this.onContactsLoadError(it) }
            )
    }


    /**
     * The load button appears only for phone contacts with a stored denial and zero results. A
     * denial with 5 cached results hides it, and so does a null permission with 0 results.
     */
    private fun showContacts(contacts: PagedList<Contact>?) {
        val searchResultsCount = contacts?.size ?: 0
        val phoneContactsNotGranted =
            source == ContactFilter.PHONE_CONTACTS && permission != null && !permission!!
                .granted && searchResultsCount == 0
        if (phoneContactsNotGranted) {
            binding.loadPhoneContactsButton.show()
        } else {
            binding.loadPhoneContactsButton.hide()
        }

        val adapter = binding.contactList.adapter

        if (adapter is ContactsAdapter) {
            adapter.submitList(contacts)
        }

        val isNewUI: Boolean = !fromChooser &&
                userPermissions.hasPermission("hasRefreshedContactUI")
        if (isNewUI) {
            // The share button depends on both the unified share flag and partner status. A
            // profile load error hides it again through onShareFlowError.
            if (userPermissions.hasPermission("unified_share_flow_enabled") && userPermissions.isPartner()) {
                this.profileProvider.loadCurrentProfile(false)
                    .subscribe(this::bindUnifiedShareButton, this::onShareFlowError).track()
            } else  {
                binding.shareAppButton.hide()
            }

            if (contacts.isNullOrEmpty())  {
                binding.contactListEmptyView.show()
                binding.contactListContainer.hide()
            } else  {
                binding.contactListEmptyView.hide()
                binding.contactListContainer.show()
            }
        } else {
            binding.contactListEmptyView.hide()
        }

        if (adapter is ContactsAdapter) {
            adapter.submitList(contacts)
        }

        // A finished list load ends any pull-to-refresh that was running.
        if (binding.contactListContainer.isRefreshing) {
            binding.contactListContainer.isRefreshing = false
        }


        (activity as? TabbedContactsActivity)?.let {
            // Sums filteredTotal over every type in the source, counting missing metadata as 0.
            // Loaded 20 with a total of 150 gives a title of 150. Loaded 20 with a total of 20
            // gives 20. Loaded 0 gives 0 even when the total is 150.
            var totalMetaCount = 0
            for (type in source.types) {
                val metaData = pagedContactsHistory.getMeta(type)
                totalMetaCount += metaData?.filteredTotal ?: 0
            }
            // The stored total replaces the loaded count only when it is larger than both the count and 20
            it.updateTabTitle(source, if (searchResultsCount != 0 && searchResultsCount <= totalMetaCount && 20 < totalMetaCount) totalMetaCount else searchResultsCount
            )
        }


    }

    private fun bindUnifiedShareButton(profile: LOProfile) {
        val shareButton = binding.shareAppButton
        shareButton.show()
        shareButton.setOnClickListener { view -> startUnifiedShareFlow(profile, view) }
    }

    private fun startUnifiedShareFlow(profile: LOProfile, it: View) {
        logUtils.trackEvent("SHARE_flow_start")
        val context = activity
        val intent = Intent(context, UnifiedShareFlowActivity::class.java)
        // When only isPartner() holds, the extra is still put, with the profile's partner value,
        // which may be null.
        if (userPermissions.isPartner() || profile.partner != null) {
            intent.putExtra("partner", profile.partner)
        }
        startActivityForResult(intent, 123)
    }

    private fun onShareFlowError(error: Throwable) {
        showError(error)
        binding.shareAppButton.hide()
    }

    /**
     * For phone contacts, a stored denial stops the request. Otherwise requestEach delivers each
     * result to onPermissionResult, and the method returns before any recent-contacts fetch. Other
     * sources observe the view model list at once. In the new UI they also fetch the recent
     * contacts through a view-model-tracked subscription, which a later subscribeToContacts does
     * not dispose.
     */
    private fun requestContactsPermission() {
        if (source == ContactFilter.PHONE_CONTACTS) {
            if (permission != null && !permission!!.granted) {
                return
            }
            rxPermissions.requestEach(Manifest.permission.READ_CONTACTS)
                .subscribe { permission -> this.onPermissionResult(permission) }
                .let { this.trackInViewModel(it) }
            return
        }
        vm.getContacts(source)
            .observe(viewLifecycleOwner, this::showContacts)
        if (!fromChooser && userPermissions.hasPermission("hasRefreshedContactUI")) {

            vm.fetchContacts(
                source,
                userPermissions.getContact().guid,
                sessionStorage.getString("account_type") ?: ""
            )
                ?.distinctUntilChanged()
                ?.debounce(500, TimeUnit.MILLISECONDS)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    { showInitialContacts(it ?: emptyList()) },
                    { it.printStackTrace() }
                )
                ?.let { this.trackInViewModel(it) }
        }
    }

    /**
     * The result is stored for showContacts and the load button. Granted shows the list and
     * observes this source's contacts. Denied hides the list, stops the spinner and offers the
     * load button.
     */
    private fun onPermissionResult(permission: Permission) {
        this.permission = permission
        if (permission.granted) {
            binding.contactListContainer.show()
            vm.getContacts(source)
                .observe(viewLifecycleOwner, this::showContacts)
        } else {
            binding.contactListContainer.hide()
            refreshingState = false
            binding.loadPhoneContactsButton.visibility = View.VISIBLE
        }
    }

    /**
     * Resolved from the current activity on every use, so it is null while detached or when the
     * activity does not implement the interface.
     */
    private val contactSelectionListener: ContactSelectionListener?
        get() = activity as? ContactSelectionListener

    companion object {
        private const val SOURCE_TYPE = "SOURCE_TYPE"
        private const val FROM_CONTACT_CHOOSER = "FROM_CONTACT_CHOOSER"
        private const val REFRESH_CONTACTS_FRAGMENT = "REFRESH_CONTACTS_FRAGMENT"

        /**
         * The source is stored by enum name so that onCreateView can rebuild it with valueOf.
         */
        fun newInstance(contactsSource: ContactFilter, fromChooser: Boolean): ContactsFragment {
            val fragment = ContactsFragment()
            val arguments = Bundle()
            arguments.putString(ContactsFragment.SOURCE_TYPE, contactsSource.name)
            arguments.putBoolean(ContactsFragment.FROM_CONTACT_CHOOSER, fromChooser)
            fragment.arguments = arguments
            return fragment
        }
    }
}
