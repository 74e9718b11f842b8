package app.dashboard.actions

import app.api.ApiServices
import app.graphql.TalreDorCompletedTasksQuery
import app.drawing.showError
import com.apollographql.apollo3.ApolloClient
import com.ralmetia.core.controllers.SNBaseViewModel
import loan.graphql.TaskCardFragment

/*
 * The base view model's services and error reporting under the names that the dashboard view
 * model uses.
 */
val SNBaseViewModel.apolloProvider: ApiServices get() = snServiceProvider

/** The GraphQL client of the app's services. */
val ApiServices.client: ApolloClient get() = graphQlClient

/** Logs the error and shows the user its message, as the base view model does. */
fun SNBaseViewModel.reportError(e: Throwable) = showError(app, logUtils, e, null)

fun SNBaseViewModel.reportErrorWithMessage(e: Throwable, userMessage: String?) = showError(app, logUtils, e, userMessage)

/** The task card the completed-tasks answer holds (the first one), which the task polling reads. */
val TalreDorCompletedTasksQuery.Data.task: TaskCardFragment?
    get() = dashboardTasklist.firstNotNullOfOrNull { it.talreDorItemsFragment?.taskCardFragment }

/** The task's status: the query reads the field "status" under the alias taskStatus. */
val TaskCardFragment.status: String? get() = taskStatus
