/*
 * Describes a GraphQL read of the current user's loans and loan applications for an Apollo client.
 * The client calls serializeVariables to write the optional display flag, sends document() or the
 * id() hash, and decodes the reply through adapter() into the nested Data, User, AppUser, Loan and
 * LoanApp classes. Every level down to both lists is nullable, so callers must null-check user,
 * appUser and each list before reading items.
 */
package app.graphql

import app.graphql.adapter.DisplayInputAdapter
import app.graphql.adapter.UserWrapperAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.LoanAppFragment
import loan.graphql.LoanFragment2

/**
 * display defaults to Optional.Absent; the document declares $display with a default of null, and
 * GraphQL applies that default to the loans filter when no value is sent.
 */
data class LoansAndLoanAppsQuery(
	val display: Optional<Boolean> = Optional.Absent
) : Query<LoansAndLoanAppsQuery.Data> {
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		DisplayInputAdapter.toJson(writer, customScalarAdapters, this)
	}

	override fun adapter(): Adapter<Data> = UserWrapperAdapter2.obj()

	override fun document(): String = document

	override fun id(): String = OPERATION_ID

	override fun name(): String = OPERATION_NAME

	override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

	data class Data(
		val user: User?
	) : Query.Data

	data class User(
	  val appUser: AppUser?,
	)

	data class AppUser(
	  val loans: List<Loan>?,
	  val loanApps: List<LoanApp>?,
	)

	data class Loan(
		val __typename: String,
		val loanFragment: LoanFragment2
	)

	data class LoanApp(
	  val typename: String,
	  val loanAppFragment: loan.graphql.LoanAppFragment,
	)

	companion object {
		const val OPERATION_ID: String =
			"b4f154041d107bfda5ac1ee8d249566ac425dbed6682599d2dfeeb705a83c173"

		/**
		 * Loans are limited to active ones, and loanApps aliases unlinked_user_loan_apps sorted
		 * oldest first by created_at; each item carries __typename plus a named fragment, which
		 * Loan and LoanApp keep as their fragment fields.
		 */
		val document: String
			get() = "query loansAndLoanApps(\$display: Boolean = null ) { user { app_user { loans(filters: { active: true display: \$display } ) { __typename ...LoanFragment } loanApps: unlinked_user_loan_apps(order: \"created_at ASC\") { __typename ...LoanAppFragment } } } }  fragment LoanFragment on Loan { id created_at loan_app_guid loan_guid loan_number loan_amount has_disclosure_packages disclosure_alert_count loan_property { street } }  fragment LoanAppFragment on UserLoanApp { id guid created_at_index created_at embedded_url submitted }"

		const val OPERATION_NAME: String = "loansAndLoanApps"
	}
}
