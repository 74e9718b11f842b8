/*
 * Holds the home screen's count of unresolved loan tasks, with their icons and tasks.
 */
package activityFeed

data class ActivityFeedHomeScreenData(
    var unresolvedLoanTasksCount: Int,
    val unresolvedLoanTasksIcons: List<String>?,
    val loanTasks: ArrayList<AbstractLoanTask>?
)
