/*
 * Defines a GraphQL mutation that calls verificationVoieSendConnectEmail with one order guid,
 * passed as the voieOrderGuid argument, and reads back only a success flag. serializeVariables
 * writes the variable, and adapter() parses the reply into Data.
 */
package app.graphql

import app.graphql.adapter.OrderGuidInputAdapter2
import app.graphql.adapter.VerificationEmailAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

data class SendReminderEmailVoieMutation(
  val orderGuid: String
) : Mutation<SendReminderEmailVoieMutation.Data> {
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    OrderGuidInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = VerificationEmailAdapter.obj()

  override fun document(): String = DOCUMENT

  data class Data(
    val verificationVoieSendConnectEmail: VerificationVoieSendConnectEmail?
  ) : Mutation.Data

  data class VerificationVoieSendConnectEmail(
    val success: Boolean
  )

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  companion object {
    private val OPERATION_ID: String =
        "ea320fd13b265a14a0f1eaf38146ae0aa6bbb9eec49f6c6650666090181db285"

    // Matches the operation name in DOCUMENT, including its upper-case VOIE spelling.
    private val OPERATION_NAME: String = "sendReminderEmailVOIE"

    const val DOCUMENT: String =
        """mutation sendReminderEmailVOIE(${'$'}orderGuid: ID!) { verificationVoieSendConnectEmail(voieOrderGuid: ${'$'}orderGuid) { success } }"""
  }
}
