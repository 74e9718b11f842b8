/*
 * Declares the navigation destinations as a sealed set of singleton objects, each with a route
 * string and, for some, a title string resource id. Each route with a brace placeholder has a
 * createRoute helper that substitutes a concrete value, so callers get a matching path.
 */
package obsaFen.screens

import app.loan.Assignment
import com.ralmetia.loans.client.AppResources.R
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

sealed class Screen(val route: String, private val title: Int? = null) {
    object Main : Screen("main")
    object CompletedTasks : Screen("completed_tasks", R.string.completed_tasks)
    object AllTasks : Screen("all_tasks/{openTab}") {
        fun createRoute(tab: String = "TODO"): String {
            return "all_tasks/$tab"
        }
    }
    object LoanProgress : Screen("loan_progress", R.string.progress)
    object LoanProgressRestyle : Screen("loan_progress_restyle")
    object LoanDetails : Screen("loan_details", R.string.loan_details)
    object LoanDetailsRestyle : Screen("loan_details_restyle")
    object Folder : Screen("folder/{folderGuid}") {
        fun createRoute(folderGuid: String): String {
            return "folder/$folderGuid"
        }
    }
    object LoanApp : Screen("loan_app")
    object BorrowerTask : Screen("borrower_task")
    object WebView2 : Screen("web_view/{url}") {
        fun createRoute(url: String): String {
            return "web_view/${URLEncoder.encode(url, StandardCharsets.UTF_8.toString())}"
        }
    }
    object Disclosure : Screen("disclosure/{assignment}") {
        fun createRoute(assignment : Assignment): String {
            // Only the assignment's guid goes into the route, not the object itself.
            return "disclosure/${assignment.guid}"
        }
    }
    object AddDoc : Screen("add_doc")
    object EditDraft : Screen("edit_draft/{timestamp}") {
        fun createRoute(timestamp: String): String {
            return "edit_draft/$timestamp"
        }
    }
    object ProfileSelection : Screen("profile_selection")
}
