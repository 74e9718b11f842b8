/*
 * Defines the row kinds a list can show as a sealed hierarchy, so a when over ListItem can cover
 * every kind. ContextGroup nests further items and holds mutable expansion state and views, and
 * PropertyCard converts itself to a BorrowerContext.
 */
package app.model2

import android.view.View
import data.borrower.BorrowerContext
import data.borrower.BorrowerContext.ContextType

sealed class ListItem {

    data class Title(
            val title: String = ""
    ) : ListItem()

    data class Spacer(
            val space: Double = 0.0
    ) : ListItem()

    data class SmallButton(
            val title: String = "",
            val icon: String? = null,
            val action: String = "",
            val actionIcon: String? = null
    ) : ListItem()

    /**
     * Equality and hashCode include expanded and the current viewList contents, so they change as
     * the group is toggled or views are added.
     */
    data class ContextGroup(
            val title: String = "",
            val list: List<ListItem> = emptyList(),
            var expanded: Boolean = false,
            val viewList: MutableList<View> = mutableListOf()
    ) : ListItem()

    data class PropertyCard(
            val title: String = "",
            val subtitle: String = "",
            val description: String = "",
            val alertCount: Int = 0,
            val accentColor: String? = null,
            val guid: String = "",
            val guidType: String = "",
            val sac: String = ""
    ) : ListItem() {

        /**
         * Maps guidType "loan" to LOAN and "user_loan_app" to LOAN_APP; any other value, including
         * empty, becomes USER.
         */
        fun toCard(): BorrowerContext {
            return BorrowerContext(title, subtitle, guid,
                    when (guidType) {
                        "loan" -> ContextType.LOAN
                        "user_loan_app" -> ContextType.LOAN_APP
                        else -> ContextType.USER
                    }, true)
        }
    }
}
