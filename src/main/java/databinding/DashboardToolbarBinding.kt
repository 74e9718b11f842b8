package databinding

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R

/**
 * View binding of the toolbar row that the borrower dashboard (activity_borrower_dashboard.xml) and
 * the document portal (document_portal.xml) include: back button, the menu buttons and the plus button.
 */
class DashboardToolbarBinding private constructor(
    private val rootView: LinearLayout,
    val goBackButton: ImageButton,
    val menuButtonLayout: MenuButtons,
    val plusButton: ImageButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The side menu button, the menu button shown once the drawer is bound, and the notification badge. */
    class MenuButtons(private val rootView: LinearLayout) : ViewBinding {
        val menuButton: ImageButton = rootView.findViewById(R.id.menu_button)!!
        val sideMenuButton: ImageButton = rootView.findViewById(R.id.sideMenuButton)!!
        val notificationCountBadge: View = rootView.findViewById(R.id.notification_count_badge)!!
        override fun getRoot(): LinearLayout = rootView
    }

    companion object {
        fun bind(root: View) = DashboardToolbarBinding(
            root as LinearLayout,
            root.findViewById(R.id.goBackButton)!!,
            MenuButtons(root.findViewById(R.id.menu_button_layout)!!),
            root.findViewById(R.id.plus_button)!!,
        )
    }
}
