/*
 * Lets the user edit a partner contact's list of links and save them before the partner flow moves
 * on. Once the view exists, the list adapter is built, the buttons are wired, and the partner's
 * current links are loaded into the adapter. Saving first checks the rows on screen. It then runs
 * the deletions and the updates one after another, reloads the links, and calls viewModel.next()
 * on success. LinkEditor holds the editable state of a single link row and turns it back into a
 * Link.
 */
package com.ralmetia.contacts.controllers

import app.contacts.PartnerLinksAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.resources.R
import contacts.GetLinksRequest
import contacts.Link
import contacts.LinkType
import contacts.LinksResponse
import app.di.ScreenVisitor
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.binding.PartnerFlowFragmentBinding
import app.contact.LinksRepository
import app.drawing.StringUtils
import app.drawing.showShortToast
import app.graphql.ViewIds

class PartnerFlowFragment3 : PartnerFlowFragment() {

    @Inject
    lateinit var linkUtils: LinksRepository

    private lateinit var binding: PartnerFlowFragmentBinding
    private lateinit var customButtonAdapter: PartnerLinksAdapter

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PartnerFlowFragmentBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Requests the links for the partner's contactId; the response replaces the adapter's rows,
     * and a failure shows the link-types error toast.
     */
    override fun onPartnerDataReady() {
        track(linkUtils.loadLinks(
                GetLinksRequest(viewModel.partner.contactId, false), true)
                .subscribe(::onLinksLoaded, ::onLoadError))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupRecyclerView must run before onPartnerDataReady, because onLinksLoaded writes into
        // the lateinit customButtonAdapter, which throws if it is read before it is assigned.
        setupRecyclerView()
        setupClickListeners()
        onPartnerDataReady()
    }

    private fun onLinksLoaded(response: LinksResponse) {
        customButtonAdapter.setLinks(response.links, response.linkTypes)
    }

    private fun onLoadError(error: Throwable) {
        showLinkTypesError(error)
    }

    private fun setupRecyclerView() {
        customButtonAdapter = PartnerLinksAdapter()
        binding.buttonList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.buttonList.adapter = customButtonAdapter
    }

    /**
     * Checks each row view attached to the list and marks every blank URL, and every blank title
     * where that row's link type needs one. It keeps going after a failure so all errors show at
     * once, and returns false if any row failed.
     */
    private fun validateInputs(): Boolean {
        var valid = true
        for (i in 0 until binding.buttonList.childCount) {
            val view = binding.buttonList.getChildAt(i).findViewById<TextInputEditText>(ViewIds.urlInput)
            if (StringUtils.isBlank(view.text.toString())) {
                view.error = getString(R.string.contact_partner_custom_button_url_error)
                valid = false
            }
            val spinner = binding.buttonList.getChildAt(i).findViewById<AppCompatSpinner>(ViewIds.linkTypeSpinner)
            // hasTitleField is given the spinner position, so whether a title is required depends
            // on the type chosen in that same row.
            if (customButtonAdapter.hasTitleField(spinner.selectedItemPosition)) {
                val titleView = binding.buttonList.getChildAt(i).findViewById<TextInputEditText>(ViewIds.titleInput)
                if (StringUtils.isBlank(titleView.text.toString())) {
                    titleView.error = getString(R.string.contact_partner_custom_button_custom_title_error)
                    valid = false
                }
            }
        }
        return valid
    }

    private fun setupClickListeners() {
        binding.addButton.setOnClickListener { onAddButtonClicked(it) }
        binding.continueButton.setOnClickListener { onSaveClicked(it) }
    }

    private fun onAddButtonClicked(view: View) {
        (activity as SNAppCompatActivity).hideKeyboard()
        // addPartner appends a row, so the scroll below targets itemCount - 1; for example, index
        // 3 once the list holds four rows.
        customButtonAdapter.addPartner()
        // Bring the newly added row into view
        binding.buttonList.smoothScrollToPosition(customButtonAdapter.itemCount - 1)
    }

    private fun onSaveClicked(view: View) {
        // When validation fails nothing is saved, and the errors stay shown on the rows.
        if (validateInputs()) {
            val links = customButtonAdapter.getLinks()
            val markedForDeletion = customButtonAdapter.removedLinks
            viewModel.links = links
            // With nothing to save and nothing to delete, the flow moves on without any request.
            if (links.isEmpty() && markedForDeletion.isEmpty()) {
                viewModel.next()
            } else {
                // The seed Completable.complete() finishes at once and adds no work; the deletions
                // and then the updates are appended after it in that order.
                val completeables = mutableListOf<Completable>(Completable.complete())
                if (!markedForDeletion.isEmpty()) {
                    val deleteLinks = linkUtils
                            .requestLinks(viewModel.partner.contactId, markedForDeletion)
                            .toSingle()
                            .ignoreElement()
                    completeables += deleteLinks
                }
                if (!links.isEmpty()) {
                    val updatedLinks = linkUtils
                            .getLinksForAbstractContact(links, viewModel.partner)
                            .ignoreElement()
                    completeables += updatedLinks
                }
                // concat subscribes to each Completable only after the previous one completes, so
                // deletions finish before updates start, and the first error skips the rest and
                // reaches onSaveError. The links are then reloaded. The work runs on the io
                // scheduler and results arrive on the main thread, where the toast and
                // viewModel.next() run.
                track(Completable.concat(completeables)
                        .toSingle { true }
                        .flatMap { requestLinkUpdate(it) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                ::onSaveSuccess,
                                ::onSaveError))
            }
        }
    }

    // Reloads the links after saving; an empty response is used if the reload fails
    private fun requestLinkUpdate(saved: Boolean): Single<LinksResponse> {
        // toSingle(LinksResponse()) emits a new LinksResponse when the reload completes without a
        // value; a reload error is not replaced and reaches onSaveError.
        return linkUtils.loadLinks(GetLinksRequest(viewModel.partner.contactId, false), false)
                .toSingle(LinksResponse())
    }

    private fun onSaveError(error: Throwable) {
        showLinkUpdateError(error)
    }

    private fun onSaveSuccess(response: LinksResponse) {
        // The response is not read: reaching here means every request in the chain succeeded.
        viewModel.next()
    }

    /**
     * Prints and records the error, then shows a toast only while the fragment has an activity,
     * which the toast uses as its context.
     */
    private fun showLinkUpdateError(error: Throwable) {
        error.printStackTrace()
        logUtils.recordError(error)
        activity?.let {
            showShortToast(it, resources.getString(R.string.contact_partner_error_updating_links))
        }
    }

    /**
     * Same steps as showLinkUpdateError, with the message for a failed link load.
     */
    private fun showLinkTypesError(error: Throwable) {
        error.printStackTrace()
        logUtils.recordError(error)
        activity?.let {
            showShortToast(it, resources.getString(R.string.contact_partner_error_requesting_link_types))
        }
    }

    /**
     * Editable state for one link row; titleOptions fixes which link types can be chosen, and
     * their names become titleOptionLabels.
     */
    class LinkEditor(
            val titleOptions: List<LinkType>) {
        var linkTitle: String = ""
        var defaultTitle: String = ""
        var customTitle: String = ""
        var linkNotes: String = ""
        var selectedIndex: Int = 0
            private set
        val titleOptionLabels: List<String>

        /**
         * defaultTitle is used only when customTitle is blank; a loaded link starts with
         * customTitle set to its label, so the label wins unless the user clears it.
         */
        val displayTitle: String get() = if (StringUtils.isBlank(customTitle)) defaultTitle else customTitle

        init {
            titleOptionLabels = titleOptions.map { it.name }
        }

        /**
         * The type id read from the Link, kept so that a link whose type is not among titleOptions
         * still keeps that id.
         */
        private var loadedTypeId: String = ""

        /**
         * getOrNull gives null for -1 or any out-of-range index, and then loadedTypeId is used;
         * toLink saves this value as the link's type.
         */
        val selectedTypeLabel: String get() = titleOptions.getOrNull(selectedIndex)?.id ?: loadedTypeId

        /**
         * Copies the link's id, label and URL into the row, then selects the first type whose id
         * equals link.linkTypeId, or -1 if none matches. For example, with type ids "a" and "b"
         * and a link of type "b", index 1 is selected and defaultTitle becomes that type's name;
         * with no match, defaultTitle stays the link's label.
         */
        constructor(link: Link, linkTypes: List<LinkType>) : this(linkTypes) {
            linkTitle = link.id
            defaultTitle = link.label
            customTitle = link.label
            linkNotes = link.linkUrl
            loadedTypeId = link.linkTypeId ?: ""
            selectIndex(linkTypes
                    .mapIndexed { index, linkType ->
                        if (linkType.id == link.linkTypeId) index else -1
                    }
                    .filter { it != -1 }
                    .firstOrNull() ?: -1)
        }

        /**
         * selectedIndex is stored even when out of range; defaultTitle changes only for a valid
         * index.
         */
        fun selectIndex(value: Int) {
            selectedIndex = value
            if (value >= 0 && value < titleOptions.size) {
                defaultTitle = titleOptions[value].name
            }
        }

        /**
         * Rebuilds a Link from the row: linkTitle (the source link's id), the selected type id,
         * linkNotes as the URL, and displayTitle as the label.
         */
        fun toLink(): Link {
            return Link(
                    linkTitle,
                    selectedTypeLabel,
                    linkNotes,
                    label = displayTitle
            )
        }
    }
}
