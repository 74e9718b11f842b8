/*
 * Converts the response data of the compliance questions mutation between JSON and
 * SubmitComplianceQuestionsMutation.Data. fromJson scans the root object for its one field and
 * hands the nested object to SuccessOrErrorAdapter. toJson writes the same field name and
 * delegates to that adapter, so both directions share one key and one nested adapter.
 */
package app.graphql.adapter

import app.graphql.SubmitComplianceQuestionsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ComplianceQuestionsAdapter : Adapter<SubmitComplianceQuestionsMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "ob_submit_compliance_questions"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubmitComplianceQuestionsMutation.Data {
    var obSubmitComplianceQuestions: SubmitComplianceQuestionsMutation.ComplianceResult? = null

    while(true) {
      // Index 0 is the only match. Any other result of selectName ends the loop, so when the key
      // never appears the result stays null.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> obSubmitComplianceQuestions =
            SuccessOrErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SubmitComplianceQuestionsMutation.Data(
        obSubmitComplianceQuestions = obSubmitComplianceQuestions
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      SubmitComplianceQuestionsMutation.Data) {
    writer.name("ob_submit_compliance_questions")
    SuccessOrErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.obSubmitComplianceQuestions)
  }
}
