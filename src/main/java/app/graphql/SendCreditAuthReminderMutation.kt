/*
 * Describes a GraphQL mutation asking the server to send a credit authorization reminder for a
 * loan or loan application. LoanGuidsInputAdapter4 writes the two optional ids in
 * serializeVariables, and the operation is identified by document(), id() and name().
 * CreditReminderDataAdapter parses the reply into Data, whose nullable result wraps a single
 * success flag.
 */
package app.graphql

import app.graphql.adapter.CreditReminderDataAdapter
import app.graphql.adapter.LoanGuidsInputAdapter4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both ids default to Optional.Absent and are declared as nullable ID in the document, so a call
 * may pass either, both or neither; nothing here requires at least one to be present.
 */
data class SendCreditAuthReminderMutation(
	val loanGuid: Optional<String> = Optional.Absent,
	val loanAppGuid: Optional<String> = Optional.Absent
) : Mutation<SendCreditAuthReminderMutation.Data> {
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		LoanGuidsInputAdapter4.toJson(writer, customScalarAdapters, this)
	}

	override fun adapter(): Adapter<Data> = CreditReminderDataAdapter.obj()

	override fun document(): String = document

	override fun id(): String = OPERATION_ID

	override fun name(): String = OPERATION_NAME

	override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

	data class Data(
		val sendCreditAuthorizationReminder: SendCreditAuthorizationReminder?
	) : Mutation.Data

	/**
	 * success is non-null, so a reminder result that is present always carries true or false,
	 * while a missing result shows up as a null sendCreditAuthorizationReminder.
	 */
	data class SendCreditAuthorizationReminder(
		val success: Boolean
	)

	companion object {
		const val OPERATION_ID: String =
			"6b9269b1998f2900d78ddf3d7598030a6f7ad0542b661b6a2ef906cb5442225e"

		val document: String
			get() = "mutation sendCreditAuthReminder(\$loanGuid: ID, \$loanAppGuid: ID) { sendCreditAuthorizationReminder(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) { success } }"

		const val OPERATION_NAME: String = "sendCreditAuthReminder"
	}
}
