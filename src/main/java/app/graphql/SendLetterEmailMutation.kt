/*
 * Describes the sendLetterEmail GraphQL mutation, which asks the server to email a loan document
 * of a given EmailType. loanDocGuid and emailType are required and match the non-null ID! and
 * EmailType! variables in DOCUMENT, while the loan guid, loan application guid and recipient
 * address are optional. EmailNotificationInputAdapter writes the variables, and
 * SendEmailWrapperAdapter reads back the success flag and error text.
 */
package app.graphql

import app.graphql.adapter.EmailNotificationInputAdapter
import app.graphql.adapter.SendEmailWrapperAdapter
import app.hermes.EmailType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class SendLetterEmailMutation(
    val loanDocGuid: String,
    val emailType: EmailType,
    val loanGuid: Optional<String?>,
    val loanAppGuid: Optional<String?>,
    val email: Optional<String?>
) : Mutation<SendLetterEmailMutation.Data> {
    override fun id(): String = "a8064212fb4eb1610f4b57dbecc287cdf691aa9c9def3dfc0b7a205c16ab4872"

    override fun name(): String = "sendLetterEmail"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

    override fun document(): String = DOCUMENT

    override fun adapter(): Adapter<Data> = SendEmailWrapperAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        EmailNotificationInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * sendEmail is nullable, so a caller must handle a reply without a send_email payload before
     * reading success or error.
     */
    data class Data(
      val sendEmail: SendEmailPayload?,
    ) : Mutation.Data
    data class Send_email(
        val success: Boolean,
        val error: String?
    )

    companion object {
        /**
         * The field arguments are snake_case, such as loan_doc_guid, while the variables are
         * camelCase, such as $loanDocGuid; only the variable names have to match the keys that
         * serializeVariables writes.
         */
        val DOCUMENT: String
            get() = "mutation sendLetterEmail(\$loanDocGuid: ID!, \$emailType: EmailType!, \$loanGuid: ID, \$loanAppGuid: ID, \$email: String) { send_email(loan_doc_guid: \$loanDocGuid, email_type: \$emailType, loan_guid: \$loanGuid, loan_app_guid: \$loanAppGuid, email: \$email) { success error } }"
    }
  data class SendEmailPayload(
    val success: Boolean,
    val error: String?,
  )
}
