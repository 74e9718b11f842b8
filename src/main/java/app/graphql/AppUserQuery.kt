/*
 * Defines an Apollo query that fetches one app user by guid, which it passes as the required
 * `$appUserGuid` variable. The user's fields arrive through the `LoanAppUserFragment` spread. The
 * operation text inlines that fragment together with the `LoanMilestoneFragment` and
 * `LoanPropertyFragment` it nests, so the server receives every fragment it needs in one string.
 * Writing the variables and parsing the response are handed to the two adapter objects.
 */
package app.graphql

import app.graphql.adapter.AppUserAdapter3
import app.graphql.adapter.AppUserGuidInputAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.LoanAppUserFragment

class AppUserQuery(
  val appUserGuid: String,
) : Query<AppUserQuery.Data> {
  public override fun id(): String = "df8026b2a59c433688da25dc9f3db75b6af8496c6db1c125fa2134c8ea155d00"

  public override fun name(): String = "AppUser"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  public override fun document(): String = AppUserDocument.document()

  /**
   * Delegates writing the `appUserGuid` variable to the input adapter, which is handed this query
   * instance.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit = AppUserGuidInputAdapter3.toJson(writer,
      customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> = AppUserAdapter3.obj()

  /**
   * Equality and `hashCode` depend only on `appUserGuid`, so two instances built with the same
   * guid compare equal and hash alike.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppUserQuery) return false
    if (appUserGuid != other.appUserGuid) return false
    return true
  }

  override fun hashCode(): Int = appUserGuid.hashCode()

  override fun toString(): String = "AppUserQuery(appUserGuid=$appUserGuid)"

  companion object AppUserDocument {
    fun document(): String = "query AppUser(${'$'}appUserGuid: ID!) { app_user(guid: ${'$'}appUserGuid) { __typename ...LoanAppUserFragment } }  fragment LoanMilestoneFragment on LoanMilestone { completed isCurrentMilestone notes status status_time loan_milestone_definition { step name description client_msg partner_msg originator_msg } }  fragment LoanPropertyFragment on LoanProperty { street city state zip }  fragment LoanAppUserFragment on AppUser { id guid first_name last_name unformatted_phone allow_loan_app_access last_activity_at default_loan_guid user_loan_apps { guid loan_id submitted submitted_at created_at created_at_index updated_at total_phases phases_complete } servicer_profile { guid } loans { guid created_at updated_at loan_milestones { __typename ...LoanMilestoneFragment } loan_property { __typename ...LoanPropertyFragment } loan_amount active loan_number } loan_borrower { home_phone cell_phone work_phone } partner { id guid } user { email } }"
  }

  data class Data(
    val appUser: AppUser?,
  ) : Query.Data

  /**
   * `typename` is non-null because the selection explicitly requests `__typename`. The user's
   * actual data lives in the fragment object.
   */
  data class AppUser(
    val typename: String,
    val loanAppUserFragment: loan.graphql.LoanAppUserFragment,
  )
  typealias AppUserData = Data
}
