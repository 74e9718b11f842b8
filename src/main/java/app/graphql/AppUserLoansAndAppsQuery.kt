/*
 * Describes one GraphQL query that takes a user guid and fetches that user's loans, filtered to
 * active and displayed ones, together with the unlinked_user_loan_apps list under the alias
 * loanApps, ordered by creation time. The Apollo runtime takes document() and name() for the
 * request and writes the single variable through serializeVariables. It parses the response with
 * the adapter from adapter() into AppUserLoansAndAppsData, AppUser, AppUserLoan and
 * AppUserLoanApp. The operation and every result level compare by value.
 */
package app.graphql

import app.graphql.adapter.AppUserAdapter2
import app.graphql.adapter.AppUserGuidInputAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.LoanAppFragment
import loan.graphql.LoanFragment2

/**
 * appUserGuid is the query's only state and feeds the non-null ID variable appUserGuid declared in
 * queryString.
 */
class AppUserLoansAndAppsQuery(
  val appUserGuid: String
) : Query<AppUserLoansAndAppsQuery.AppUserLoansAndAppsData> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variable writing is handed to AppUserGuidInputAdapter2, which gets this query so it can read
    // appUserGuid. GraphQL matches variables by name, so the written key has to agree with the
    // name in the document.
    AppUserGuidInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter so it reads the data as a JSON object. The adapter has to
   * build the nested types below from the fields selected in queryString.
   */
  override fun adapter(): Adapter<AppUserLoansAndAppsQuery.AppUserLoansAndAppsData> =
      AppUserAdapter2.obj()

  /**
   * Returns the text read through the companion's queryString getter, so the document and the
   * parsing types stay tied to one string.
   */
  override fun document(): String = queryString

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppUserLoansAndAppsQuery) return false

    // Only appUserGuid takes part, so two queries for the same guid are equal, and hashCode hashes
    // the same field to stay consistent.
    if (appUserGuid != other.appUserGuid) return false

    return true
  }

  override fun hashCode(): Int {
    return appUserGuid.hashCode()
  }

  /**
   * A fixed identifier for this operation; it does not change with appUserGuid.
   */
  override fun id(): String = "48ed4d0003fd8a23d69cce9aeca60a1408781d5989f4169593f6edefd87d5a6f"

  override fun name(): String = "appUserLoansAndApps"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun toString(): String {
    return "AppUserLoansAndAppsQuery(appUserGuid=$appUserGuid)"
  }

  /**
   * Data for query: appUserLoansAndApps
   */
  data class AppUserLoansAndAppsData(
    val app_user: AppUser?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AppUserLoansAndAppsData) return false

      if (app_user != other.app_user) return false

      return true
    }

    override fun hashCode(): Int {
      // A null app_user hashes to 0.
      return app_user?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(app_user=$app_user)"
    }
  }

  /**
   * Both lists and each of their elements may be null. loans holds the filtered loans field, and
   * loanApps holds the aliased unlinked_user_loan_apps field.
   */
  data class AppUser(
    val loans: List<AppUserLoan?>?,
    val loanApps: List<AppUserLoanApp?>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AppUser) return false

      if (loans != other.loans) return false
      if (loanApps != other.loanApps) return false

      return true
    }

    override fun hashCode(): Int {
      // Worked example: with both lists null the result is 31 * 0 + 0 = 0; with loans null it is
      // just the hash of loanApps.
      var result = loans?.hashCode() ?: 0
      result = 31 * result + (loanApps?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "App_user(loans=$loans, loanApps=$loanApps)"
    }
  }

  /**
   * typename carries the __typename selected beside the LoanFragment spread, and loanFragment
   * holds that fragment's fields.
   */
  data class AppUserLoan(
    val typename: String,
    val loanFragment: LoanFragment2,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AppUserLoan) return false

      if (typename != other.typename) return false
      if (loanFragment != other.loanFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + loanFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "Loan(__typename=$typename, loanFragment=$loanFragment)"
    }
  }

  /**
   * typename carries the __typename selected beside the LoanAppFragment spread, and
   * loanAppFragment holds that fragment's fields.
   */
  data class AppUserLoanApp(
    val typename: String,
    val loanAppFragment: loan.graphql.LoanAppFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AppUserLoanApp) return false

      if (typename != other.typename) return false
      if (loanAppFragment != other.loanAppFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + loanAppFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "LoanApp(__typename=$typename, loanAppFragment=$loanAppFragment)"
    }
  }

  /**
   * ${'$'} puts a literal dollar sign into the Kotlin template, so the text reads $appUserGuid.
   * Both fragment definitions follow the operation so that its spreads resolve within one
   * document.
   */
  companion object {
    /**
     * The query document string
     */
    val queryString: String
      get() = "query appUserLoansAndApps(${'$'}appUserGuid: ID!) { app_user(guid: ${'$'}appUserGuid) { loans(filters: { active: true display: true } ) { __typename ...LoanFragment } loanApps: unlinked_user_loan_apps(order: \"created_at ASC\") { __typename ...LoanAppFragment } } }  fragment LoanFragment on Loan { id created_at loan_app_guid loan_guid loan_number loan_amount has_disclosure_packages disclosure_alert_count loan_property { street } }  fragment LoanAppFragment on UserLoanApp { id guid created_at_index created_at embedded_url submitted }"
  }
}
