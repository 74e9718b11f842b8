/*
 * Builds the dashboard's contact cards and its list of action items, and turns taps on them into
 * screen launches or link opens. renderProfiles inflates one profile card per person through
 * buildProfileCard, whose click goes to onProfileClicked. populateActions and showLinks both edit
 * the shared items list. populateActions clears that list completely, so it must run before
 * showLinks or the link entries are lost. Every click handler first checks the public busy flag,
 * and the share and link handlers cast the given Context to HomeActivity, so that Context must be
 * one.
 */
package app.contact

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.strings.CustomStrings
import app.drawing.KeyboardUtils
import app.drawing.StringUtils
import app.drawing.hide
import app.drawing.setElevationDp
import app.drawing.show
import app.graphql.ViewIds
import app.loan2.PicassoUtils
import app.prefs.AppPrefs
import app.prefs.StringPref
import app.session.PermissionChecker
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.contacts.views.ListCard
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.activities.VOABouncerActivity
import com.ralmetia.pricing.controllers.OBActivity
import com.ralmetia.snui.widget.SNUIAvatar
import contacts.ActionItem
import contacts.ContactInfo
import contacts.ContactType
import contacts.LOProfile
import contacts.Link
import contacts.LinksResponse
import io.reactivex.Single
import java.util.Locale

class DashboardCards(
    private val picassoUtils: PicassoUtils,
    private val userPermissions: PermissionChecker,
    private val customResources: CustomStrings,
    private val prefs: AppPrefs,
) {

    /**
     * Matches every item, so removeAll with it empties the list.
     */
    object AcceptAllFilter : (ActionItem) -> Boolean {
        override fun invoke(action: ActionItem): Boolean {
            return true
        }
    }

    /**
     * The three type filters below let one kind of action be dropped from items while the other
     * kinds stay.
     */
    object ShareActionFilter : (ActionItem) -> Boolean {
        override fun invoke(action: ActionItem): Boolean {
            return action.type == ActionItem.ActionItemType.SHARE
        }
    }

    object PricingActionFilter : (ActionItem) -> Boolean {
        override fun invoke(action: ActionItem): Boolean {
            return action.type == ActionItem.ActionItemType.PRICING
        }
    }

    object LinkActionFilter : (ActionItem) -> Boolean {
        override fun invoke(link: ActionItem): Boolean {
            return link.type == ActionItem.ActionItemType.LINK
        }
    }

    /**
     * Subscribed on each link click that is not type 72. The Boolean it emits goes to openLink2,
     * and an error is passed on as false.
     */
    var disposable: Single<Boolean>? = null
    /**
     * While true, every click handler returns at once without doing anything; only outside callers
     * change it.
     */
    var busy: Boolean = false
    /**
     * Shared by populateActions and showLinks, and handed as-is to the ListCard, so later changes
     * affect the list that card holds.
     */
    val items = mutableListOf<ActionItem>()

    /**
     * primaryDivider adds a small top margin. The other three margins and the elevation are always
     * applied, so cards stacked in a container keep even spacing.
     */
    private fun buildProfileCard(
        contact: ContactInfo,
        primaryDivider: Boolean = false,
        context: Context
    ): View {
        val profileCard = View.inflate(context, R.layout.profile_card, null)

        if (primaryDivider) {
            KeyboardUtils.setMarginTop(profileCard, profileCard.resources.getDimension(R.dimen.element_spacing_small).toInt())
        }
        KeyboardUtils.setMarginBottom(profileCard, profileCard.resources.getDimension(R.dimen.element_spacing_small).toInt())
        KeyboardUtils.setMarginStart(profileCard, profileCard.resources.getDimension(R.dimen.element_spacing_small).toInt())
        KeyboardUtils.setMarginEnd(profileCard, profileCard.resources.getDimension(R.dimen.element_spacing_small).toInt())

        profileCard.setElevationDp()

        // The license goes on its own line only when both parts are non-empty: title "T" and
        // license "L" give "T\nL", an empty title gives "L", and an empty license leaves just the
        // title.
        var titleString = StringUtils.formatTitle(contact.title, context)
        val nmls = contact.license.orEmpty().length
        if (nmls > 0 && titleString.length > 0) titleString += "\n"
        if (contact.license.orEmpty().length > 0) titleString += contact.license

        val image = profileCard.findViewById<SNUIAvatar>(ViewIds.profileAvatar)
        image.setUserInfoState(contact.profileImgUrl.orEmpty(), Pair(contact.firstName, contact.lastName))
        profileCard.findViewById<TextView>(ViewIds.profileName).text = contact.fullName
        profileCard.findViewById<TextView>(ViewIds.profileTitle).text = titleString

        // Captures contact and context, so each card opens the person it was built for.
        profileCard.setOnClickListener { v: View ->
            onProfileClicked(contact, context, v)
        }

        return profileCard
    }

    /**
     * Opens ContactPageActivity when the mobile contact page permission is held, except when both
     * the user and the contact are servicers; every other case opens ProfileActivity.
     */
    private fun onProfileClicked(contact: ContactInfo, context: Context, v: View) {
        if (busy) return

        if (userPermissions.hasPermission("show_snui_v1_mobile_contact_pages") &&
            !(userPermissions.isServicer() && contact.contactId.contactType == ContactType.SERVICER)
        ) {
            val intent = Intent(context, ContactPageActivity::class.java)
            intent.putExtra(
                "CONTACT_ID",
                contact.contactId
            )
            context.startActivity(intent)
        } else {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra(
                "CONTACT_ID",
                contact.contactId
            )
            // True only for an LOProfile that reports licenses; any other ContactInfo gets false.
            intent.putExtra("SHOW_LICENSES", contact is LOProfile && contact.hasLicenses())
            context.startActivity(intent)
        }
    }

    private fun onShareClicked(context: Context, contact: LOProfile, v: View) {
        if (busy) return
        // A Context that is not a HomeActivity throws ClassCastException here.
        val home = context as HomeActivity
        home.shareProfile(contact)
    }

    private fun onPricingClicked(context: Context, v: View) {
        if (busy) return
        val intent = Intent(context, OBActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * A non-empty linkTypeId must be numeric, because parseInt throws NumberFormatException on
     * anything else.
     */
    private fun onLinkClicked(link: Link, context: Context, v: View) {
        if (busy) return
        // Link type 72 opens the asset verification flow instead of the link itself
        if (link.linkTypeId.isNotEmpty() && Integer.parseInt(link.linkTypeId) == 72) {
            val intent = Intent(context, VOABouncerActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtra(
                "page_number",
                123
            )
            intent.putExtra("key", "verification_of_assets")
            context.startActivity(intent)
        } else {
            val activity = context as HomeActivity
            // If disposable is still null, addDisposable5 receives null instead of a subscription.
            activity.addDisposable5(disposable?.subscribe(
                { result -> onLinkResult(context, link, result) },
                { error -> onLinkError(context, link, error) }))
        }
    }

    /**
     * Rebuilds the action list from nothing: the share action is added when the profile allows
     * sharing or the user is a team member, and the pricing action when a vendor is stored. Link
     * items from showLinks are removed too.
     */
    fun populateActions(profile: LOProfile, context: Context) {
        items.removeAll(AcceptAllFilter)

        if (profile.displayShareButton || userPermissions.isTeamMember()) {
            val action = ActionItem(
                { v -> onShareClicked(context, profile, v) },
                customResources.getString("share_this_app_term"),
                ActionItem.ActionItemType.SHARE
            )
            items += action
        } else {
            items.removeAll(ShareActionFilter)
        }

        // A stored vendor name both enables the pricing action and fills the pricing_by label
        // text.
        val vendor = prefs.getString(StringPref.PRICING_VENDOR)
        if (vendor != null) {
            val action = ActionItem(
                { v -> onPricingClicked(context, v) },
                context.getString(
                    R.string.pricing_by,
                    vendor
                ),
                ActionItem.ActionItemType.PRICING
            )
            items += action
        } else {
            items.removeAll(PricingActionFilter)
        }
    }

    /**
     * Card order: an active partner first (with top margin), then the contact, then an inactive
     * partner, then qualifying team members. With an active partner the contact gets no top
     * margin; without one the contact gets it.
     */
    fun renderProfiles(contact: LOProfile, cardContainer: ViewGroup) {
        cardContainer.removeAllViews()

        // Only the first card added should get the top margin; an active partner takes that role,
        // so the contact then drops it.
        var primary = true

        if (contact.partner != null && contact.partnerActive) {
            primary = false
            val v = buildProfileCard(
                contact.partner,
                true,
                cardContainer.context
            )
            cardContainer.addView(v)
        }

        // Display the contact info.
        var v = buildProfileCard(contact, primary, cardContainer.context)
        cardContainer.addView(v)

        if (contact.partner != null && !contact.partnerActive) {
            val w = buildProfileCard(
                contact.partner,
                false,
                cardContainer.context
            )
            cardContainer.addView(w)
        }

        // A team member is shown only when their title exactly matches the localized assistant
        // string and the user has the permission; any other member is skipped.
        for (member in contact.teamMembers) {
            if (member.title == cardContainer.context.resources.getString(R.string.loan_officer_assistant) &&
                userPermissions.hasPermission("show_loa_on_borrower_dashboard")
            ) {
                val w = buildProfileCard(
                    member, false, cardContainer.context
                )
                cardContainer.addView(w)
            }
        }
    }

    /**
     * Only sets texts and visibility; the button's click handling is not set here.
     */
    fun showGetStarted(cardContainer: ViewGroup, context: Context) {
        cardContainer.show()
        cardContainer.findViewById<TextView>(ViewIds.getStartedTitle).text = context.getString(R.string.home_get_started)
        cardContainer.findViewById<Button>(ViewIds.getStartedButton).text = customResources.getString(
            "start_loan_app_screen_button"
        )
    }

    /**
     * Swaps the link entries in items for the current response and shows the card while any item
     * remains. Share or pricing actions keep it visible even when there are no links.
     */
    fun showLinks(
        response: LinksResponse,
        cardContainer: ViewGroup,
        context: Context
    ) {
        // Filter out any OptimalBlue pricing links.
        val nonObResponse = response.links.filter { link ->
            !link.label.lowercase(Locale.getDefault()).contains(context.getString(R.string.optimal_blue_pricing_alt).lowercase(Locale.getDefault()))
        }

        // Removing the old links first keeps repeated calls from stacking duplicate entries.
        items.removeAll(LinkActionFilter)

        val mappedList = nonObResponse.map { link ->
            ActionItem({ v -> onLinkClicked(link, context, v) }, link.label, ActionItem.ActionItemType.LINK)
        }

        items.addAll(mappedList)

        if (items.size > 0) {
            cardContainer.show()
            // The ListCard receives the same mutable list object, not a copy.
            cardContainer.findViewById<ListCard>(ViewIds.linksList).list = items
        } else {
            cardContainer.hide()
        }
    }

    private fun onLinkResult(context: Context, link: Link, result: Boolean) {
        val activity = context as HomeActivity
        activity.openLink2(link, result)
    }

    /**
     * Any failure opens the link as if the source had returned false; the error itself is not
     * used.
     */
    private fun onLinkError(context: Context, link: Link, error: Throwable) {
        val activity = context as HomeActivity
        activity.openLink2(link, false)
    }

}
