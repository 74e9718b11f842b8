/*
 * Describes a GraphQL mutation that submits compliance answers, passed as one string, for a loan,
 * with an optional business channel number. The three constructor values become the $answers,
 * $loanGuid and $businessChannel variables through AnswersInputAdapter, and the object adapter
 * from adapter() parses the reply into Data. The result holds a nullable success flag and a
 * nullable Error whose obError fragment carries a message, label and type.
 */
package app.graphql

import app.graphql.adapter.AnswersInputAdapter
import app.graphql.adapter.ComplianceQuestionsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.ObError
import java.io.IOException

/**
 * answers and loanGuid are required (String! and ID! in the document); businessChannel has no
 * default, so every caller must pass Absent or Present, and Present may wrap null because the
 * document declares it as a nullable Int.
 */
public class SubmitComplianceQuestionsMutation(
  public val answers: String,
  public val loanGuid: String,
  public val businessChannel: Optional<Int?>,
) : Mutation<SubmitComplianceQuestionsMutation.Data> {
  public override fun document(): String = DOCUMENT

  public override fun name(): String = "submitComplianceQuestions"

  /**
   * The root field is built for "Mutation", which matches the operation keyword at the start of
   * DOCUMENT.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  public override fun id(): String = "a673609260f7b7fd2f27d920ae35132e730ea57db6fb058d65ef2a93ab545ab0"

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubmitComplianceQuestionsMutation) return false
    if (answers != other.answers) return false
    if (loanGuid != other.loanGuid) return false
    if (businessChannel != other.businessChannel) return false
    return true
  }

  /**
   * Hashes all three fields equals compares, in the same order: result = 31 * (31 *
   * answers.hashCode() + loanGuid.hashCode()) + businessChannel.hashCode().
   */
  public override fun hashCode(): Int {
    var result = answers.hashCode()
    result = 31 * result + loanGuid.hashCode()
    result = 31 * result + businessChannel.hashCode()
    return result
  }

  public override fun toString(): String =
      "SubmitComplianceQuestionsMutation(answers=$answers, loanGuid=$loanGuid, businessChannel=$businessChannel)"

  public override fun adapter(): Adapter<Data> = ComplianceQuestionsAdapter.obj()

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AnswersInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  public companion object {
    public val DOCUMENT: String
      get() = "mutation submitComplianceQuestions(\$answers: String!, \$loanGuid: ID!, \$businessChannel: Int) { ob_submit_compliance_questions(answers: \$answers, loan_guid: \$loanGuid, business_channel: \$businessChannel) { success error { __typename ...obError } } }  fragment obError on ObActionableError { message label type }"
  }

  /**
   * Keeps the __typename requested beside the obError spread together with the fragment model.
   */
  public data class Error(
    public val __typename: String,
    public val obError: ObError,
  )

  public data class Ob_submit_compliance_questions(
    public val success: Boolean?,
    public val error: Error?,
  )

  /**
   * The result object is nullable, and success and error inside it can each be null, so a caller
   * has to check all three levels.
   */
  public data class Data(
    val obSubmitComplianceQuestions: ComplianceResult?,
  ) : Mutation.Data
  data class ComplianceResult(
    val success: Boolean?,
    val error: Error?,
  )
}
