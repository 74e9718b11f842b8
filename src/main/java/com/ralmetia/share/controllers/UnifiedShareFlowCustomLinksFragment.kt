/*
 * Lets the user compose custom links for a shared contact. Each tap on the add button inflates a
 * card holding a URL field, a title field and a link-type spinner. The send button validates every
 * card, stores the valid links in the activity-scoped view model and, only if all cards pass,
 * opens the share bottom sheet. Link types are loaded once after creation and fill the spinner of
 * each card created afterwards. Cards added before the load finishes get no spinner items.
 */
package com.ralmetia.share.controllers

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import com.ralmetia.snui.widget.SNUISpinner
import app.drawing.StringUtils
import app.drawing.dpToPx
import app.drawing.getCompanyName
import app.drawing.hide
import app.drawing.isAppFlagOn
import app.drawing.setElevationDp
import app.drawing.setPaddingEnd
import app.drawing.setPaddingStart
import app.drawing.setPaddingTop
import app.drawing.show
import app.binding.CustomLinkItemBinding
import app.binding.ShareFlowBinding2
import app.binding.SpinnerItemBinding2
import app.binding.SpinnerSelectedTextviewBinding
import app.contact.LinksRepository
import app.contacts.profile.UnifiedShareFlowViewModel
import app.di.ScreenVisitor
import app.nav.MessagePresenter
import contacts.Link
import contacts.LinkType
import kotlinx.coroutines.rx2.await

class UnifiedShareFlowCustomLinksFragment: SNFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.unified_share_flow_custom_links_fragment, container, false)

    /**
     * Read by the creation coroutine, so it must be assigned before the fragment reaches the
     * created state.
     */
    lateinit var linkUtils: LinksRepository
    /**
     * This field is separate from the onCreateView parameter and is only assigned in
     * onViewCreated. createLinkCard relies on it, which holds because cards are only built from
     * the add button's click handler.
     */
    lateinit var inflater: LayoutInflater

    private lateinit var binding: ShareFlowBinding2
    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Scoped to the activity, so the links passed to setShareContacts are visible to anything else
     * in the same activity, such as the bottom sheet.
     */
    private val viewModel: UnifiedShareFlowViewModel by activityViewModels()
    /**
     * Stays empty until the fetch returns. An empty list means new cards skip all spinner setup.
     */
    var linkTypes = listOf<LinkType>()
    lateinit var toaster: MessagePresenter

    init {
        // Waits until the fragment is created, so the injected dependencies are available
        lifecycleScope.launchWhenCreated {
            linkTypes = try {
                linkUtils
                    .getLinks(viewModel.isPartnerRole(),
                        viewModel.loSnapshot.value?.getContactID())
                    .await()
            } catch (e: Exception) {
                // If the request fails, linkTypes keeps its current value.
                linkTypes
            }
        }
    }

    private fun createLinkCard(): View {
        val cardView = inflater.inflate(R.layout.unified_share_flow_custom_link_card, null, false)
        cardView.setElevationDp()
        cardView.setPaddingStart(16f.dpToPx(cardView.resources))
        cardView.setPaddingEnd(16f.dpToPx(cardView.resources))
        cardView.setPaddingTop(12f.dpToPx(cardView.resources))
        val cardBinding = CustomLinkItemBinding.bind(cardView)
        // Removes this exact card from the container. validateLinks walks the container's
        // children, so a deleted card is no longer checked or sent.
        cardBinding.deleteCustomLink.setOnClickListener { binding.linkContainer.removeView(cardView) }
        cardBinding.customLinkInput.hint = getString(R.string.link_url)
        cardBinding.customLinkTitleInput.hint = getString(R.string.url_title)
        val spinner = cardBinding.customLinkTypeSpinner
        // The first type is preselected, so the spinner's selected id starts as that type's id.
        // The title field's visibility is only changed later, in selectLinkType.
        if (linkTypes.isNotEmpty()) {
            val selectedView = inflater.inflate(R.layout.spinner_selected_textview, null, false)
            val selectedViewBinding = SpinnerSelectedTextviewBinding.bind(selectedView)
            selectedViewBinding.text.setText(linkTypes.first().name)
            spinner.setSelectedView(selectedView, linkTypes.first().id)
            // Every list row shares the same selectedView and its binding, so picking a row
            // rewrites that one header view.
            spinner.setItems(linkTypes.map { linkType ->
                val listedView = inflater.inflate(R.layout.spinner_textview, null, false)
                val bindingListed = SpinnerItemBinding2.bind(listedView)
                bindingListed.text.movementMethod = ScrollingMovementMethod()
                bindingListed.text.setText(linkType.name)
                bindingListed.text.setOnClickListener {
                    selectLinkType(spinner, selectedView, linkType, cardBinding, selectedViewBinding)
                }
                listedView
            })
        }
        return cardView
    }

    private fun selectLinkType(
        spinner: SNUISpinner,
        selectedView: View,
        linkType: LinkType,
        cardBinding: CustomLinkItemBinding,
        selectedViewBinding: SpinnerSelectedTextviewBinding
    ) {
        spinner.collapse()
        selectedViewBinding.text.setText(linkType.name)
        spinner.setSelectedView(selectedView, linkType.id)
        // For a default type the title is cleared and shown for the user to fill. For any other
        // type the title is set to the type's name and hidden, so that name becomes the label
        // sent.
        if (linkType.isDefault) {
            cardBinding.customLinkTitleInput.text = ""
            cardBinding.customLinkTitleInput.show()
        } else {
            cardBinding.customLinkTitleInput.text = linkType.name
            cardBinding.customLinkTitleInput.hide()
        }
    }

    /**
     * Checks every card without stopping at the first error, so each card's error messages are
     * refreshed. Returns true for an empty container, with an empty list stored.
     */
    private fun validateLinks(): Boolean {
        val shareContacts = mutableListOf<Link>()
        var result = true
        binding.linkContainer.children.forEach {
            val cardBinding = CustomLinkItemBinding.bind(it)
            var text = cardBinding.customLinkInput.text
            if(!text.startsWith("http", ignoreCase = true)) {
                text = "https://$text"
            }
            if (StringUtils.isValidUrl(text)) {
                cardBinding.urlErrorMessage.hide()
                shareContacts.add(Link(
                    linkTypeId = cardBinding.customLinkTypeSpinner.selected,
                    linkUrl = text,
                    label = cardBinding.customLinkTitleInput.text)
                )
            } else {
                cardBinding.urlErrorMessage.show()
                result = false
            }
            // Cards whose selected type id is 0 also need a non-blank title. Only for those cards
            // is the title error toggled.
            if (cardBinding.customLinkTypeSpinner.selected.toInt() == 0) {
                result = result && cardBinding.customLinkTitleInput.text.isNotBlank()
                cardBinding.titleErrorMessage.visibility = if (cardBinding.customLinkTitleInput.text.isBlank()) View.VISIBLE else View.GONE
            }
        }
        // Called even when validation fails, so the view model then holds just the links that
        // passed.
        viewModel.setShareContacts(shareContacts)
        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ShareFlowBinding2.bind(view)
        // The heading includes the shared contact's first name from the view model.
        binding.customLinkTitle.text = getString(R.string.add_custom_link_question, viewModel.shareContact.firstName)

        binding.addLinkButton.apply {
            label = context.getString(R.string.add_link)
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sn_icon_plus))
            setOnClickListener {
                binding.linkContainer.addView(createLinkCard())
            }
        }

        binding.sendButton.setOnClickListener {
            val activity = activity
            // When the activity is gone or the flag is off, nothing is validated and a toast shows
            // the company name, or an empty string when there is no activity.
            if (activity != null && activity.isAppFlagOn()) {
                if(validateLinks()) {
                    UnifiedShareFlowBottomSheet.Factory.create(activity.supportFragmentManager)
                }
            } else {
                toaster.showToast(activity?.getCompanyName() ?: "")
            }
        }
    }
}
