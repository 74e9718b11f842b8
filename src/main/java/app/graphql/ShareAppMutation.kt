/*
 * Defines the shareApp mutation, which asks the server to send an email of a given EmailType. Only
 * emailType is required. servicerGuid, partnerGuid and email are Optional to match the nullable
 * variables in document(). EmailInputAdapter writes the variables, and SendEmailAdapter decodes
 * the send_email result into Data.
 */
package app.graphql

import app.graphql.adapter.EmailInputAdapter
import app.graphql.adapter.SendEmailAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.hermes.EmailType

internal data class ShareAppMutation(
  public val emailType: EmailType,
  public val servicerGuid: Optional<String?>,
  public val partnerGuid: Optional<String?>,
  public val email: Optional<String?>,
) : Mutation<ShareAppMutation.Data> {
  public override fun adapter(): Adapter<Data> = SendEmailAdapter.obj()

  public override fun document(): String = Companion.document()

  public override fun id(): String = "7e38df771531aee068341a309d8d9de55df09017a17566e5b18768750508a38f"

  public override fun name(): String = "shareApp"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    EmailInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  public data class Data(
    public val sendEmail: SendEmail?,
  ) : Mutation.Data

  /**
   * Both fields are kept exactly as returned, and nothing here ties error to success, so callers
   * should check each one on its own.
   */
  public data class SendEmail(
    val error: String?,
    val success: Boolean,
  )

  public companion object {
    /**
     * The operation's camelCase variables feed snake_case arguments of send_email; for example,
     * $servicerGuid goes to servicer_guid and $emailType goes to email_type.
     */
    public fun document(): String = "mutation shareApp" +
        "(${'$'}emailType: EmailType!, ${'$'}servicerGuid: ID, ${'$'}partnerGuid: ID, ${'$'}email: String) { send_email(email_type: ${'$'}emailType, servicer_guid: ${'$'}servicerGuid, partner_guid: ${'$'}partnerGuid, email: ${'$'}email) { error success } }"
  }
}
