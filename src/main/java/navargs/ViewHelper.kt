package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the share flow's contact-info step (UnifiedShareFlowContactInfoSelectFragment,
 * unified_share_flow_nav.xml): whether the contact's phone numbers and emails are offered. Both
 * default to true; UnifiedShareFlowMainFragmentDirections sets them.
 */
data class ViewHelper(
    val showPhone: Boolean = true,
    val showEmail: Boolean = true
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putBoolean(SHOW_PHONES, showPhone)
        putBoolean(SHOW_EMAILS, showEmail)
    }

    companion object {
        const val SHOW_PHONES = "showPhones"
        const val SHOW_EMAILS = "showEmails"

        /** Called by navArgs() through reflection. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewHelper {
            bundle.classLoader = ViewHelper::class.java.classLoader
            return ViewHelper(
                showPhone = bundle.getBoolean(SHOW_PHONES, true),
                showEmail = bundle.getBoolean(SHOW_EMAILS, true)
            )
        }
    }
}
