package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ralmetia.loans.client.AppResources.R
import navargs.ViewHelper

/** The share flow's moves out of its main step (unified_share_flow_nav.xml). */
class UnifiedShareFlowMainFragmentDirections private constructor() {

    private data class ChooseContactData(val showPhones: Boolean, val showEmails: Boolean) : NavDirections {
        override val actionId: Int
            get() = R.id.action_unifiedShareFlowMainFragment_to_unifiedShareFlowChooseContactDataFragment

        override val arguments: Bundle
            get() = ViewHelper(showPhone = showPhones, showEmail = showEmails).toBundle()
    }

    companion object {
        /** To the step that picks one of the found contact's phone numbers and emails. */
        fun actionUnifiedShareFlowMainFragmentToUnifiedShareFlowChooseContactDataFragment(
            showPhones: Boolean = true,
            showEmails: Boolean = true
        ): NavDirections = ChooseContactData(showPhones, showEmails)
    }
}
