/*
 * Describes the refreshVOIE mutation. OrderInputAdapter2 writes the single required orderGuid as
 * its variable, and VoiceRefreshReportAdapter reads the reply into Data, which carries only a
 * success flag.
 */
package app.graphql

import app.graphql.adapter.OrderInputAdapter2
import app.graphql.adapter.VoiceRefreshReportAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * orderGuid is non-null to match the ID! variable, and the document passes it as the voieOrderGuid
 * argument.
 */
public data class RefreshVoieMutation(
  public val orderGuid: String
) : Mutation<RefreshVoieMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "refreshVOIE"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  public override fun id(): String = "2134d317847bb64d2da629824f7133dfa7660fa579b8f1bfd2e10ed0677c5680"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    OrderInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = VoiceRefreshReportAdapter.obj()

  /**
   * The report is nullable while success inside it is not. A null report and a success of false
   * are therefore separate outcomes for a caller to tell apart.
   */
  public data class Data(
    val verificationVoieRefreshReport: VerificationVoieRefreshReport?,
  ) : Mutation.Data

  public data class VerificationVoieRefreshReport(
    public val success: Boolean
  )

  public companion object {
    public val OPERATION_DOCUMENT: String
      get() =
          "mutation refreshVOIE(${'$'}orderGuid: ID!) { verificationVoieRefreshReport(voieOrderGuid: ${'$'}orderGuid) { success } }"
  }
  typealias RefreshVoieData = Data
}
