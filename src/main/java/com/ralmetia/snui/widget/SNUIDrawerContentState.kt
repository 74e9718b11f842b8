/*
 * Holds the inputs for a navigation drawer; the defaults give an empty drawer with no banner,
 * feedback, refresh or loan team.
 */
package com.ralmetia.snui.widget

import androidx.compose.ui.Modifier
import snui.widget.SNUIAvatarState

data class SNUIDrawerContentState(
    val modifier: Modifier = Modifier,
    val companyBannerUrl: String? = null,
    val borrowerContextDrawerInfo: BorrowerContextDrawerInfo? = null,
    val drawerItems: List<DrawerItemInfo> = emptyList(),
    val inAppFeedBack: InAppFeedBack? = null,
    val hasRefresh: Boolean = false,
    val loanTeam: List<SNUIAvatarState> = emptyList(),
    val loanTeamClick: () -> Unit = {},
) {
    // Returns a copy with only the loan team click replaced, leaving the receiver unchanged.
    fun withLoanTeamClick(onClick: () -> Unit): SNUIDrawerContentState = copy(loanTeamClick = onClick)
}
