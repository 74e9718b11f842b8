/*
 * Maps the current user's permissions to the activity class that the ActivityLauncher base starts
 * as home; the checks run again on every getActivityClass call, so the answer follows the
 * checker's current state.
 */
package app.loan2

import app.nav.ActivityLauncher
import app.session.PermissionChecker
import com.ralmetia.borrower.dashboard.controllers.TalreDorActivity
import com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity

/**
 * Decides which home activity to launch:
 *
 *  - App user with the "borrower_dashboard" permission:
 *      - with "borrower_dashboard_as_mobile_home_screen" → [TalreDorComposeActivity]
 *      - otherwise → [TalreDorActivity]
 *  - Other app users → [NewMyLoanActivity]
 *  - Everyone else → [LoanListActivity]
 */
class HomeActivityResolver(
    private val permissions: PermissionChecker
) : ActivityLauncher() {

    override fun getActivityClass(): Class<out SNAppCompatActivity> = when {
        // Branch order matters: this case must come before the plain app-user branch, because
        // every user who reaches it is also an app user and would otherwise land on
        // NewMyLoanActivity.
        permissions.isAppUser() && permissions.hasPermission("borrower_dashboard") ->
            if (permissions.hasPermission("borrower_dashboard_as_mobile_home_screen"))
                TalreDorComposeActivity::class.java
            else
                TalreDorActivity::class.java
        permissions.isAppUser() ->
            NewMyLoanActivity::class.java
        else ->
            LoanListActivity::class.java
    }
}
