/*
 * Defines fixed navigation entries that implement SNUIRadioButtonItem, each holding icon,
 * description and label resource ids plus mutable selection, badge and click state. Every entry is
 * a singleton object, so that state is shared by all code that uses the entry. withNavigation and
 * withBadge change the given entry in place and return it for chaining.
 */
package app.nav

import android.app.Activity
import android.content.Intent
import com.ralmetia.loans.client.AppResources.R
import snui.widget.SNUIRadioButtonItem

sealed class NavItem(
    private val iconRes: Int,
    private val iconDescriptionRes: Int,
    private val labelRes: Int,
    private var selected: Boolean,
    private var showBadge: Boolean,
    private var onClick: () -> Unit
) : SNUIRadioButtonItem {
    override val iconResId: Int get() = iconRes


    /**
     * Returns the same resource id as iconResId.
     */
    override val icon: Int get() {
        return iconRes
    }

    fun getIconDescriptionId(): Int {
        return iconDescriptionRes
    }

    override val labelId: Int get() {
        return labelRes
    }

    /**
     * Starts false for every entry and afterwards reflects the last setSelected call.
     */
    override val isChecked: Boolean get() {
        return selected
    }

    override fun setSelected(value: Boolean){
        this.selected = value
    }

    override val onSelect: () -> Unit get() {
        return onClick
    }

    /**
     * Reports the flag set through setShowBadge or withBadge.
     */
    override val isEnabled: Boolean get() {
        return showBadge
    }

    /**
     * Replaces any earlier handler; onSelect returns the new one from then on.
     */
    open fun setOnClick(f: () -> Unit) {
        this.onClick = f
    }

    open fun setShowBadge(value: Boolean) {
        this.showBadge = value
    }

    object InfoItem : NavItem(R.drawable.sn_icon_person, R.string.nav_info, R.string.nav_info, false, false, {})
    /**
     * Uses the same icon, description and label resources as InfoItem, so the two entries look
     * identical.
     */
    object ProfileItem : NavItem(R.drawable.sn_icon_person, R.string.nav_info, R.string.nav_info, false, false, {})
    object HomeItem : NavItem(R.drawable.sn_icon_house, R.string.nav_home, R.string.nav_home, false, false, {})
    object MyLoanItem : NavItem(R.drawable.sn_icon_document_check, R.string.nav_my_loan, R.string.nav_my_loan, false, false, {})
    /**
     * Shares the house icon with HomeItem.
     */
    object ActivityFeedItem : NavItem(R.drawable.sn_icon_house, R.string.nav_activity_feed, R.string.nav_activity_feed, false, false, {})
    object CalculatorItem : NavItem(R.drawable.sn_icon_calculator, R.string.nav_calculator, R.string.nav_calculator, false, false, {})
    object DocsItem : NavItem(R.drawable.sn_icon_folder, R.string.nav_docs, R.string.nav_docs, false, false, {})
    object ScannerItem : NavItem(R.drawable.sn_icon_camera, R.string.nav_scanner, R.string.nav_scanner, false, false, {})
    object ContactsItem : NavItem(R.drawable.sn_icon_people_multiple, R.string.nav_contacts, R.string.nav_contacts, false, false, {})
    object ChatItem : NavItem(R.drawable.sn_icon_speech_bubble, R.string.nav_chat, R.string.nav_chat, false, false, {})
    object LoansItem : NavItem(R.drawable.sn_icon_document_check, R.string.nav_loans, R.string.nav_loans, false, false, {})

    // Runs onClick, then opens nextClass with a fade transition when the item is clicked.
    fun withNavigation(item: NavItem, nextClass: Class<out Activity>, activity: Activity, onClick: () -> Unit) : NavItem {
        // Each call replaces the entry's handler, so navigation set up by an earlier call for the
        // same entry is dropped.
        item.setOnClick {
            onClick()
            activity.startActivity(Intent(activity, nextClass))
            // Called right after startActivity so that the fade applies to that activity change.
            activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        }
        return item
    }

    /**
     * Sets the badge flag on the shared entry, which also changes what isEnabled reports.
     */
    fun withBadge(item: NavItem, showBadge: Boolean) : NavItem {
        item.setShowBadge(showBadge)
        return item
    }
}
