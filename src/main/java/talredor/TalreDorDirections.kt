package talredor

import com.ralmetia.loans.client.AppResources.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Holds no state; callers use only the companion functions.
 */
class TalreDorDirections
{

    // These actions carry no arguments, hence ActionOnlyNavDirections; navigating fails unless the
    // current destination defines that action ID.
    companion object
    {

        /***
         * The user navigates to the loan progress
         */
        fun toLoanProgress(): NavDirections =
                ActionOnlyNavDirections(R.id.action_TalreDorMainFragment_to_TalreDorLoanProgressFragment)

        /***
         * The user navigates to the loan details
         */
        fun toLoanDetails(): NavDirections =
                ActionOnlyNavDirections(R.id.action_TalreDorMainFragment_to_TalreDorLoanDetailsFragment)

        /***
         * The user navigates to the completed tasks
         */
        fun toCompletedTasks(): NavDirections =
                ActionOnlyNavDirections(R.id.action_TalreDorMainFragment_to_TalreDorCompletedTasksFragment)
    }
}
