/*
 * Lets the user pick a partner contact for a loan, as either the primary agent or another agent,
 * and reports the choice back to the caller. Paged partner contacts arrive from agentsViewModel's
 * LiveData, pass through showAgents into the adapter, and updateListLayout then positions the add
 * button. Typed search text is debounced and sent to the view model, and it is also stored in
 * searchQuery, which showAgents reads for its empty-state and title texts. A tapped contact, or an
 * agent returned from the share flow, goes to contactsViewModel.updatePartner, whose lambda sets
 * result code 1221 and finishes. binding and adapter must be set in onCreate before any other
 * method touches them.
 */
package com.ralmetia.loans.client.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RelatedContactsAgentSelectBinding
import app.contacts.ContactsViewModel
import app.contacts.profile.ContactFilter
import app.di.ScreenVisitor
import app.drawing.getCompanyName
import app.drawing.hide
import app.drawing.isAppFlagOn
import app.drawing.setColorSchemeDefaults
import app.drawing.show
import app.drawing.showLongToast
import app.loans.RelatedContactsViewModel
import app.loans.ui.ContactListAdapter
import app.loans.ui.ContactSectionCallbacks
import app.loans.ui.StickyHeaderDecoration
import app.prefs.AppPrefs
import app.textview.textChanges
import app.drawing.StringUtils
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.shared.R
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import contacts.Contact
import androidx.paging.PagedList as PagedItems
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RelatedContactsAgentSelectActivity : SNAppCompatActivity() {

    /**
     * Filled in by appComponent.visit(this) when initData runs.
     */
    @Inject
    lateinit var presenter: AppPrefs

    private lateinit var binding: RelatedContactsAgentSelectBinding
    private lateinit var adapter: ContactListAdapter
    /**
     * Taken from the LOAN_GUID extra and passed unchanged to every updatePartner call, even when
     * it is null.
     */
    private var loanGuid: String? = null
    /**
     * Stays null until onCreate sets it, and updatePartner callers treat null as false.
     */
    private var isPrimaryAgentSelect: Boolean? = null

    private val contactsViewModel: RelatedContactsViewModel by viewModels()
    private val agentsViewModel: ContactsViewModel by viewModels()

    /**
     * Used by refreshAgents; onCreate's observer passes ContactFilter.PARTNERS directly, which is
     * the same value.
     */
    private val agentType = ContactFilter.PARTNERS

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Holds only the most recent query, so a later subscriber receives just the last text pushed
     * by onSearchTextChanged.
     */
    private val searchSubject: Subject<String> = ReplaySubject.createWithSize(1)
    /**
     * Empty until the first debounced text event arrives, and it picks what showAgents says when
     * nothing matches.
     */
    private var searchQuery = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        binding = RelatedContactsAgentSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val title = intent.extras?.getString("AGENT_SELECT_TITLE")
        loanGuid = intent.extras?.getString("LOAN_GUID")
        // Bundle.getInt returns 0 for a missing key, so extras without AGENT_SELECT_TYPE select
        // the primary agent. If there are no extras at all, null == 0 is false and another agent
        // is selected.
        isPrimaryAgentSelect = intent.extras?.getInt("AGENT_SELECT_TYPE") == 0
        val toolbar = createToolbarHelper()

        toolbar.setTitle(getString(R.string.related_contacts_agent_select_page_title, title))
                .setBackListener { onBackPressed() }
                .bind()

        adapter = ContactListAdapter(applicationContext)
        binding.relatedContactList.adapter = adapter
        // Wrapped in addDisposable so the click stream is released together with the activity's
        // other subscriptions.
        addDisposable(adapter.onClickObservable.subscribe {
            onAgentSelected(it)
        })
        val customLayoutManager = WrapContentLinearLayoutManager(applicationContext)
        customLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.relatedContactList.layoutManager = customLayoutManager

        // Called here and again from showAgents; the count check inside keeps only one header
        // decoration on the list.
        addDividerDecoration()

        binding.relatedContactSwipeLayout.setColorSchemeDefaults()

        // Each emission, from a first load, a refresh or a search, redraws the whole screen
        // through showAgents.
        agentsViewModel.getContacts(ContactFilter.PARTNERS).observe(this) { items ->
            showAgents(items)
        }

        binding.snSearchView.snClearIcon.setOnClickListener { onClearSearchClicked(it) }
        // Typing "abc" within 100 ms triggers a single search for "abc" rather than one for each
        // keystroke.
        addDisposable(
            binding.snSearchView.snSearchTextView.textChanges()
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSearchTextChanged(it) }, { onSearchError(it) }))

        // A separate stream of the same text; distinctUntilChanged lets the clear icon change only
        // when blank switches to non-blank or back.
        addDisposable(
                binding.snSearchView.snSearchTextView.textChanges()
                        .debounce(100, TimeUnit.MILLISECONDS)
                        .map { query -> isBlankQuery(query) }
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { isQueryEmpty ->
                            updateClearIconVisibility(isQueryEmpty)
                        })

        binding.relatedContactSwipeLayout.setOnRefreshListener { onRefreshRequested() }

        // updateListLayout checks the same permission string, so its button layout work happens
        // only when this branch wired the buttons.
        if (userPermissions.hasPermission("unified_share_flow_enabled")) {
            val onClickListener = View.OnClickListener { view -> onShareClicked(view) }
            binding.relatedContactsFullListAddButton.setOnClickListener(onClickListener)
            binding.relatedContactsPartialListAddButton.setOnClickListener(onClickListener)
            binding.relatedContactsEmptyAddButton.setOnClickListener(onClickListener)
            binding.relatedContactsFullListAddButton.setInnerText(getString(R.string.related_contacts_share_button_text))
            binding.relatedContactsPartialListAddButton.setInnerText(getString(R.string.related_contacts_share_button_text))
            binding.relatedContactsEmptyAddButton.setInnerText(getString(R.string.related_contacts_share_button_text))
            binding.relatedContactsFullListAddButton.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.sn_icon_person_add))
            binding.relatedContactsPartialListAddButton.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.sn_icon_person_add))
            binding.relatedContactsEmptyAddButton.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.sn_icon_person_add))
        } else {
            // This hides the whole full-list container, while the other two are single buttons.
            hide(binding.relatedContactsFullListButtonContainer)
            hide(binding.relatedContactsPartialListAddButton)
            hide(binding.relatedContactsEmptyAddButton)
        }
    }

    private fun addDividerDecoration() {
        // Without this check, repeated calls from showAgents would stack duplicate sticky headers.
        if (binding.relatedContactList.itemDecorationCount == 0) {
            binding.relatedContactList.addItemDecoration(StickyHeaderDecoration(applicationContext, ContactSectionCallbacks(adapter), R.color.white))
        }
    }


    /**
     * A null error only stops the refresh spinner; a non-null one is also printed and recorded.
     */
    override fun showError(error: Throwable?) {
        if (error != null) {
            error.printStackTrace()
            logUtils.recordError(error)
        }
        setRefreshing(false)
    }

    // Swallows index errors that RecyclerView may raise while laying out children
    class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Delegates to StringUtils.isBlank, so whitespace-only text also counts as empty for the clear
     * icon.
     */
    private fun isBlankQuery(query: CharSequence): Boolean {
        return StringUtils.isBlank(query)
    }

    /**
     * The view model search runs first; searchQuery is updated last, so showAgents calls made in
     * between still see the previous query.
     */
    private fun onSearchTextChanged(text: CharSequence) {
        agentsViewModel.search(text.toString())
        searchSubject.onNext(text.toString())
        searchQuery = text.toString()
    }

    private fun updateClearIconVisibility(isQueryEmpty: Boolean) {
        binding.snSearchView.snClearIcon.visibility = if (!isQueryEmpty) View.VISIBLE else View.GONE
    }

    /**
     * The FORCE_PARTNER_ONLY_SHARE extra is sent to the share flow, and its result comes back
     * through onActivityResult under REQUEST_CODE_SHARE.
     */
    private fun onShareClicked(ignoredView: View) {
        val intent = Intent(this, UnifiedShareFlowActivity::class.java)
        intent.putExtra("FORCE_PARTNER_ONLY_SHARE", true)
        startActivityForResult(intent, REQUEST_CODE_SHARE)
    }

    private fun hasMoreItemsBelow(): Boolean {
        val layoutManager = binding.relatedContactList.layoutManager as LinearLayoutManager
        val adapter = binding.relatedContactList.adapter ?: return false

        // With 10 items and position 6 as the last visible one, 6 < 9 gives true. When the last
        // item is visible, 9 < 9 gives false.
        return layoutManager.findLastVisibleItemPosition() < adapter.getItemCount() - 1
    }

    private fun refreshAgents() {
        // When the flag is off, no reload happens; the spinner stops and a toast shows the company
        // name instead.
        applicationContext?.let { context ->
            if (isAppFlagOn(context)) {
                agentsViewModel.refreshContacts(agentType)
            } else {
                setRefreshing(false)
                showLongToast(context, getCompanyName(context))
            }
        }
    }

    // Pins the add button below the list when the list overflows, otherwise shows it after the items
    private fun updateListLayout(items: PagedItems<Contact>?) {
        if (!userPermissions.hasPermission("unified_share_flow_enabled")) {
            return
        }

        val hasMoreItemsBelow = hasMoreItemsBelow()
        // A null list counts as empty, so the else branch hides both add buttons.
        val isNotEmptyList = items != null && !items.isEmpty()

        if (hasMoreItemsBelow && isNotEmptyList) {
            show(binding.relatedContactsFullListButtonContainer)
            hide(binding.relatedContactsPartialListAddButton)

            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.relatedContactListContainer)
            // With this bottom constraint, a height of 0 set below means match-constraints, so the
            // list fills only the space above the pinned button.
            constraintSet.connect(R.id.related_contact_list, ConstraintSet.BOTTOM, R.id.related_contacts_full_list_button_container, ConstraintSet.TOP, 0)
            constraintSet.applyTo(binding.relatedContactListContainer)
            val recyclerLayoutParams = binding.relatedContactList.layoutParams
            recyclerLayoutParams.height = 0
            binding.relatedContactList.layoutParams = recyclerLayoutParams
        } else if (isNotEmptyList) {
            hide(binding.relatedContactsFullListButtonContainer)
            show(binding.relatedContactsPartialListAddButton)

            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.relatedContactListContainer)
            // Clearing the bottom constraint together with WRAP_CONTENT lets the list shrink to
            // its items, and the partial-list button follows them.
            constraintSet.clear(R.id.related_contact_list, ConstraintSet.BOTTOM)
            constraintSet.applyTo(binding.relatedContactListContainer)
            val recyclerLayoutParams = binding.relatedContactList.layoutParams
            recyclerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.relatedContactList.layoutParams = recyclerLayoutParams
        } else {
            hide(binding.relatedContactsFullListButtonContainer)
            hide(binding.relatedContactsPartialListAddButton)
        }
    }

    private fun clearItemDecorations() {
        // Removes index 0 again and again because every removal shifts the remaining decorations
        // down by one.
        while (binding.relatedContactList.itemDecorationCount > 0) {
            binding.relatedContactList.removeItemDecorationAt(0)
        }
    }

    private fun showAgents(items: PagedItems<Contact>?) {
        // Null and empty lists both lead to the empty view; a null list is never submitted to the
        // adapter.
        val isEmpty = items.isNullOrEmpty()
        if (isEmpty) {
            hide(binding.relatedContactList)
            show(binding.relatedContactListTitle)
            // With the query "smi", the second string is formatted with "smi"; with no query, the
            // generic no-contacts text is used.
            binding.relatedContactListEmptyText.text =
                if (searchQuery.isEmpty()) getString(R.string.related_contacts_agent_select_empty_contacts)
                else getString(R.string.related_contacts_agent_select_empty_search, searchQuery)
            binding.relatedContactListTitle.text = getString(R.string.related_contacts_agent_select_no_results_found)
            show(binding.relatedContactListEmptyView)
            hide(binding.relatedContactsFullListButtonContainer)
        } else {
            show(binding.relatedContactList)

            // Section headers are shown only for the unfiltered list; search results drop them and
            // show a "top matches" title instead.
            if (searchQuery.isEmpty()) {
                addDividerDecoration()
                hide(binding.relatedContactListTitle)
            } else {
                clearItemDecorations()
                binding.relatedContactListTitle.text = getString(R.string.related_contacts_agent_select_top_matches)
                show(binding.relatedContactListTitle)
            }
            hide(binding.relatedContactListEmptyView)
            (binding.relatedContactList.adapter as? ContactListAdapter)?.submitList(items)
        }
        // This runs for both branches, so a finished refresh or search always stops the spinner.
        setRefreshing(false)
        // Called after submitList, so the list it measures already holds the new items.
        updateListLayout(items)
    }

    private fun setRefreshing(isRefreshing: Boolean) {
        binding.relatedContactSwipeLayout.isRefreshing = isRefreshing
    }

    private fun onClearSearchClicked(ignoredView: View) {
        // Setting empty text fires textChanges, so the search resets and the clear icon hides
        // through the two streams set up in onCreate.
        binding.snSearchView.snSearchTextView.setText("")
    }

    private fun onSearchError(error: Throwable) {
        showError(error)
    }

    private fun onRefreshRequested() {
        refreshAgents()
    }

    private fun onAgentSelected(contact: Contact) {
        // The spinner stays on until updatePartner's lambda finishes the activity.
        setRefreshing(true)
        val contactGuid = contact.contactId.guid
        contactsViewModel.updatePartner(loanGuid, contactGuid, isPrimaryAgentSelect ?: false) {
            setResult(1221)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_CANCELED counts. AGENT_GUID may be missing, and then null
        // is passed to updatePartner.
        if (requestCode == REQUEST_CODE_SHARE && resultCode != RESULT_CANCELED) {
            val agentGuid = data?.extras?.getString("AGENT_GUID")
            contactsViewModel.updatePartner(loanGuid,  agentGuid, (isPrimaryAgentSelect ?: false)) {
                setResult(1221)
                finish()
            }
        }
    }

    companion object {
        /**
         * Identifies the share-flow launch from onShareClicked in onActivityResult.
         */
        private const val REQUEST_CODE_SHARE = 775
    }
}
