/*
 * A fragment that shows a paged, searchable list of contacts for one ContactFilter source and,
 * when a contact is tapped, stores it in the activity-scoped UnifiedShareFlowViewModel and returns
 * to the share flow's main screen. The source arrives as the "SOURCE_TYPE" argument built by
 * createArguments. onViewCreated passes it to loadContacts, which sets up the list, observes paged
 * contacts from the fragment-scoped ContactsViewModel, and subscribes to search text and row
 * clicks. Rx subscriptions are handed to track.
 */
package com.ralmetia.share.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.UnifiedShareSelectContactBinding
import app.contacts.ContactsAdapter
import app.contacts.ContactsViewModel
import app.contacts.profile.ContactFilter
import app.contacts.profile.ShareableProfile
import app.contacts.profile.UnifiedShareFlowViewModel
import app.di.ScreenVisitor
import app.drawing.KeyboardUtils
import app.drawing.LiveDataUtils
import app.loan2.PicassoUtils
import app.session.PermissionChecker
import com.jakewharton.rxbinding3.widget.textChanges
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.AppResources.R
import contacts.Contact
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class UnifiedShareFlowSelectContactFragment : SNFragment() {

    private val flowViewModel: ContactsViewModel by viewModels()
    private val contactsViewModel: UnifiedShareFlowViewModel by activityViewModels()

    /**
     * Holds only the most recent term pushed by onSearchTextChanged.
     */
    private val searchSubject: Subject<String> = ReplaySubject.createWithSize(1)

    @Inject
    lateinit var picassoUtils: PicassoUtils

    @Inject
    lateinit var permissions: PermissionChecker

    private lateinit var binding: UnifiedShareSelectContactBinding

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var hierarchy = ""
        // A missing argument becomes an empty string, which never equals PARTNERS.name, so the
        // reassignment below is skipped.
        val type = arguments?.getString("SOURCE_TYPE") ?: ""

        if (permissions.isTeamMember() && type == ContactFilter.PARTNERS.name) {
            // Falls back to an empty hierarchy when the shared view model has no snapshot yet.
            hierarchy = contactsViewModel.loSnapshot.value?.hierarchy ?: ""
            flowViewModel.reassignServicer(ContactFilter.PARTNERS, hierarchy)
        }

        binding = UnifiedShareSelectContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        flowViewModel.refreshContacts(ContactFilter.PARTNERS, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = arguments?.getString("SOURCE_TYPE")
        // With no argument the list shows PARTNERS; a name that is not a ContactFilter constant
        // makes valueOf throw IllegalArgumentException.
        loadContacts(
            if (type != null) ContactFilter.valueOf(type) else ContactFilter.PARTNERS
        )
    }

    fun loadContacts(contactsSource: ContactFilter) {
        val adapter = ContactsAdapter(requireActivity(), picassoUtils, showSNUIContactLine = true)

        binding.shareFlowPartnersList.adapter = adapter
        binding.shareFlowPartnersList.setOnTouchListener(this@UnifiedShareFlowSelectContactFragment::onPartnersListTouch)
        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.shareFlowPartnersList.layoutManager = layoutManager

        var hierarchy = ""
        // Team members get a forced refresh and the snapshot's hierarchy for every source except
        // SERVICERS; otherwise the hierarchy stays empty.
        if (contactsSource != ContactFilter.SERVICERS && permissions.isTeamMember()) {
            flowViewModel.refreshContacts(contactsSource, refresh = true)
            hierarchy = contactsViewModel.loSnapshot.value?.hierarchy ?: ""
        }

        // Observing with viewLifecycleOwner stops adapter updates once the view is destroyed.
        flowViewModel.getContacts(contactsSource, hierarchy, true)
            .observe(viewLifecycleOwner) { pagedList ->
                updateAdapter(adapter, pagedList)
            }

        // textChanges emits the current text first and then each edit; the 100 ms debounce means
        // typing "abc" quickly triggers one search for "abc". Stream errors go to handleError.
        track(
            binding.shareFlowPartnerSearch.snSearchTextView.textChanges()
                .debounce(100, TimeUnit.MILLISECONDS)
                .subscribe(
                    this@UnifiedShareFlowSelectContactFragment::onSearchTextChanged,
                    this@UnifiedShareFlowSelectContactFragment::handleError
                )
        )

        // Each tapped row's Contact is routed to handleUiEvent.
        track(adapter.getClicks().subscribe(this@UnifiedShareFlowSelectContactFragment::handleUiEvent))
    }


    private fun updateAdapter(
        adapter: ContactsAdapter,
        pagedList: PagedList<Contact>?
    ) {
        // Clear the current list first so every row is redrawn for the new data
        adapter.submitList(null)
        // Forces every bound row to rebind after the list is cleared, before the new paged list is
        // submitted.
        adapter.notifyDataSetChanged()

        adapter.submitList(pagedList)
    }

    private fun onSearchTextChanged(term: CharSequence) {
        // The term is sent to the view model for filtering and also recorded in searchSubject.
        flowViewModel.search(term.toString())
        searchSubject.onNext(term.toString())
    }

    private fun onPartnersListTouch(view: View, event: MotionEvent): Boolean {
        KeyboardUtils.hideKeyboard(view)
        // Returning false leaves the touch unconsumed, so the list still scrolls and rows still
        // receive clicks.
        return false
    }

    private fun handleError(throwable: Throwable) {
        showError(throwable)
    }

    private fun handleUiEvent(contact: Contact) {
        // A partner becomes the share details and an LO contact replaces loSnapshot as a
        // ShareableProfile; any other contact changes nothing but still navigates back.
        when (contact) {
            is Contact.PartnerContact -> contactsViewModel.setShareDetails(
                contact
            )
            is Contact.LoContact -> LiveDataUtils.update(
                contactsViewModel.loSnapshot,
                ShareableProfile(
                    contact
                )
            )
            else -> Unit
        }
        // Pops back to unifiedShareFlowMainFragment without removing it, so the main screen shows
        // the updated selection.
        binding.shareFlowPartnersList.findNavController().popBackStack(
            R.id.unifiedShareFlowMainFragment,
            false
        )
    }

    companion object {
        /**
         * Stores the enum name so onViewCreated can restore the constant with valueOf.
         */
        fun createArguments(contactsSource: ContactFilter): Bundle {
            return bundleOf("SOURCE_TYPE" to contactsSource.name)
        }
    }
}
