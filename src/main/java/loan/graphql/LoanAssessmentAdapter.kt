/*
 * Converts AusFindingsType.Messages to and from JSON through four list fields, each handled by its
 * own element adapter wrapped as obj(true).list().nullable(). fromJson fills local variables as
 * matching keys arrive, in any order, and builds the result once the loop ends. toJson writes all
 * four keys in the fixed order of RESPONSE_NAMES and writes null for absent lists.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object LoanAssessmentAdapter : Adapter<AusFindingsType.Messages> {
  /**
   * selectName returns the index in this list, so this order must match the when branches in
   * fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "loan_strengths_weaknesses",
    "risks_and_eligibility",
    "verification_and_approval_conditions",
    "observations"
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusFindingsType.Messages {
    // Each list stays null if its key is missing or its JSON value is null, because none of the
    // four fields is required.
    var loanStrengthsWeaknesses: List<AusFindingsType.Loan_strengths_weakness>? = null
    var risksAndEligibility: List<AusFindingsType.Risks_and_eligibility>? = null
    var verificationAndApprovalConditions: List<AusFindingsType.Verification_and_approval_condition>? = null
    var observations: List<AusFindingsType.Observation>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each element object so its adapter can rewind inside it, list() reads
        // a JSON array, and nullable() accepts a JSON null.
        0 -> loanStrengthsWeaknesses =
            LoanReferenceAdapter.obj(true).list().nullable().fromJson(reader,
            customScalarAdapters)
        1 -> risksAndEligibility =
            TypenameWrapperAdapter4.obj(true).list().nullable().fromJson(reader,
            customScalarAdapters)
        2 -> verificationAndApprovalConditions =
            LoanOwnerDataAdapter.obj(true).list().nullable().fromJson(reader,
            customScalarAdapters)
        3 -> observations =
            ActionWrapperAdapter.obj(true).list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Lists are passed through as read, null included.
    return AusFindingsType.Messages(
        loan_strengths_weaknesses = loanStrengthsWeaknesses,
        risks_and_eligibility = risksAndEligibility,
        verification_and_approval_conditions = verificationAndApprovalConditions,
        observations = observations
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AusFindingsType.Messages,
  ) {
    "loan_strengths_weaknesses".let { writer.name(it) }
    LoanReferenceAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters,
        value.loan_strengths_weaknesses)
    "risks_and_eligibility".let { writer.name(it) }
    TypenameWrapperAdapter4.obj(true).list().nullable().toJson(writer, customScalarAdapters,
        value.risks_and_eligibility)
    "verification_and_approval_conditions".let { writer.name(it) }
    LoanOwnerDataAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters,
        value.verification_and_approval_conditions)
    "observations".let { writer.name(it) }
    ActionWrapperAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters,
        value.observations)
  }
}
