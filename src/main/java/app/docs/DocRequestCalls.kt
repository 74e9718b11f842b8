package app.docs

import app.api.ApiServices
import app.graphql.CreateBorrowerTaskWithDescriptionMutation
import app.graphql.CreateBorrowerTasksMutation
import app.graphql.ServicerLoanDocDefinitionsQuery
import app.hermes.CreateLoanDocType
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.rx2.awaitSingleOrNull

/*
 * The document request's operations under the argument names DocRequestViewModel passes, handed
 * on to the operations' own names. The request's assignee is the borrower the tasks go to (the
 * screen's "borrower_id"); parent_name, the folder the request was started from, has no argument
 * in these operations.
 */

fun ServicerLoanDocDefinitionsQuery(loprofile: String) =
    ServicerLoanDocDefinitionsQuery(servicerProfileGuid = loprofile)

fun CreateBorrowerTasksMutation(
    loan_guid: Optional<String?>,
    add: List<CreateLoanDocType>,
    loan_app_guid: Optional<String?>,
    parent_name: Optional<String?>,
    assigned_to_guid: Optional<String?>
) = CreateBorrowerTasksMutation(
    loanGuid = loan_guid,
    tasks = add,
    appUserGuid = Optional.Absent,
    loanAppGuid = loan_app_guid,
    borrowerID = assigned_to_guid
)

fun CreateBorrowerTaskWithDescriptionMutation(
    loan_guid: Optional<String>,
    name: String,
    loan_app_guid: Optional<String>,
    parent_name: Optional<String>,
    assigned_to_guid: Optional<String>,
    description: Optional<String>
) = CreateBorrowerTaskWithDescriptionMutation(
    loanGuid = loan_guid,
    taskName = name,
    appUserGuid = Optional.Absent,
    loanAppGuid = loan_app_guid,
    borrowerId = assigned_to_guid,
    taskDescription = description
)

/** The app's services and their GraphQL client, under the names the document request uses. */
val SNBaseViewModel.apiService: ApiServices get() = snServiceProvider

val ApiServices.apolloClient: ApolloClient get() = graphQlClient

/** The value a Maybe gives, or null when it completes empty. */
suspend fun <T : Any> io.reactivex.Maybe<T>.await(): T? = awaitSingleOrNull()

/** The application, as the document screens' view models read it. */
fun SNBaseViewModel.getApp(): android.app.Application = app
