/*
 * Shows a contact's web links and social links in two cards, fed by the activity-scoped
 * ContactProfileViewModel. Once the view exists, two LiveData observers drive it: contact updates
 * set both section titles from the first name, and links updates rebuild both card lists. Web
 * links become ActionItem rows, and social links become ContactActionItem rows with an icon name
 * picked from the link type id. Every click passes its Link to the hosting ProfileActivity's
 * openLink.
 */
package com.ralmetia.contacts.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.ProfileActionsBinding
import app.contacts.ContactProfileViewModel
import app.di.ScreenVisitor
import app.drawing.hide
import app.drawing.show
import app.loan2.PicassoUtils
import app.drawing.StringUtils
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.AppResources.R
import contacts.ActionItem
import contacts.ContactActionItem
import contacts.ContactInfo
import contacts.Link
import contacts.LinksResponse
import javax.inject.Inject

/**
 * Fragment that shows a contact's web links and social links
 */
class ProfileActionsFragment : SNFragment() {

    @Inject
    lateinit var injectedFactory: PicassoUtils

    /**
     * Scoped to the hosting activity, so this fragment observes data held there rather than
     * loading its own.
     */
    val viewModel: ContactProfileViewModel by activityViewModels()

    private lateinit var binding: ProfileActionsBinding


    companion object {
        fun newInstance(): ProfileActionsFragment {
            return ProfileActionsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The non-null assertion requires the fragment to be placed in a container view; a null
        // container throws here.
        binding = ProfileActionsBinding.inflate(inflater, container!!, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // only touch the binding created in onCreateView.
        viewModel.contactsLiveData.observe(viewLifecycleOwner) { contact: ContactInfo ->
            bindLinkTitles(contact)
        }
        viewModel.linksLiveData.observe(viewLifecycleOwner) { links: LinksResponse ->
            onLinksChanged(links)
        }
    }


    private fun bindLinkTitles(contact: ContactInfo) {
        binding.webLinks.text = getString(R.string.web_links, contact.firstName)
        binding.follow.text = getString(R.string.social_links_title, contact.firstName)
    }

    private fun onLinksChanged(links: LinksResponse) {
        showWebLinks(links.links)
        showSocialLinks(links.socialLinks)
    }

    // Maps a link type id to the name of its icon drawable
    private fun iconNameForLinkId(linkId: Int): String {
        // Example: a linkTypeId of 13 yields "sn_icon_pinterest", while an id with no branch, such
        // as 7, falls back to "sn_icon_link".
        var icon: String
        when (linkId) {
            1 -> icon = "sn_icon_facebook"
            2 -> icon = "sn_icon_google_plus"
            3 -> icon = "sn_icon_linkedin"
            4 -> icon = "sn_icon_twitter"
            13 -> icon = "sn_icon_pinterest"
            5 -> icon = "sn_icon_yelp"
            12 -> icon = "sn_icon_zillow"
            11 -> icon = "sn_icon_trulia"
            14 -> icon = "sn_icon_instagram"
            6 -> icon = "sn_icon_youtube"
            else -> icon = "sn_icon_link"
        }
        return icon
    }

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity; the
     * clicked view is not used.
     */
    private fun onSocialLinkClicked(link: Link, v: View) {
        (activity as ProfileActivity).openLink(link)
    }

    private fun onWebLinkClicked(link: Link, view: View) {
        (activity as ProfileActivity).openLink(link)
    }

    private fun showWebLinks(links: List<Link>) {
        if (links.isNotEmpty()) {
            show(binding.divider)
            show(binding.webLinks)
            show(binding.webLinksCard)

            val webLinksList = links.map { link -> ActionItem(
                { view -> onWebLinkClicked(link, view) },
                link.label,
                ActionItem.ActionItemType.LINK
            ) }
            binding.webLinksCard.list = webLinksList
        } else {
            // The divider is shown in both branches; with no web links, only the title and card
            // are hidden.
            show(binding.divider)
            hide(binding.webLinks)
            hide(binding.webLinksCard)
        }
    }

    private fun showSocialLinks(links: List<Link>) {
        if (links.isNotEmpty()) {
            val socialLinks = links.map { link ->
                val onClickListener = View.OnClickListener { view: View -> onSocialLinkClicked(link, view) }
                // A blank label falls back to the generic website string so the row never shows an
                // empty title.
                val title = if (StringUtils.isBlank(link.label)) getString(R.string.website) else link.label
                val iconName = iconNameForLinkId(link.linkTypeId.toInt())
                // This shadows the outer link with its URL string, but the listener above already
                // captured the Link object, so clicks still receive the full Link.
                val link = link.linkUrl
                ContactActionItem(onClickListener, title, iconName, link)
            }
            show(binding.socialLinkCard)
            show(binding.follow)
            binding.socialLinkCard.list = socialLinks
        } else {
            hide(binding.socialLinkCard)
            hide(binding.follow)
        }
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
