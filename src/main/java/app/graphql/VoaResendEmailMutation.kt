/*
 * Defines a GraphQL mutation that calls voa_resend_email for one order guid and reads back a
 * success flag. It has the same shape as the other mutations here: serializeVariables writes the
 * variable, and adapter() parses the reply into Data.
 */
package app.graphql

import app.graphql.adapter.OrderGuidInputAdapter3
import app.graphql.adapter.VoaResendEmailSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

data class VoaResendEmailMutation(
  val order_guid: String
) : Mutation<VoaResendEmailMutation.Data> {
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    OrderGuidInputAdapter3.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = VoaResendEmailSelections.obj()

  override fun document(): String = DOCUMENT

  data class Data(
    val voaResendEmail: VoaResendEmail?
  ) : Mutation.Data

  data class VoaResendEmail(
    val success: Boolean,
  )

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  companion object {
    private val OPERATION_ID: String =
        "358b451ff7bfb6a78a0ef6f8ac01f22a5a68060e0663eba535cf0aeb62738e93"

    private val OPERATION_NAME: String = "voaResendEmail"

    const val DOCUMENT: String =
        """mutation voaResendEmail(${'$'}order_guid: ID!) { voa_resend_email(order_guid: ${'$'}order_guid) { success } }"""
  }
}
