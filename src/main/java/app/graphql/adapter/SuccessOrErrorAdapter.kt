/*
 * Converts the result of SubmitComplianceQuestionsMutation: an optional success flag and an
 * optional nested error object. TypenameNodeWithIdAdapter reads and writes the error through
 * obj(true). FIELD_NAMES ties each JSON name to its when branch by position.
 */
package app.graphql.adapter

import app.graphql.SubmitComplianceQuestionsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SuccessOrErrorAdapter: Adapter<SubmitComplianceQuestionsMutation.ComplianceResult> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SubmitComplianceQuestionsMutation.ComplianceResult {
        var success: Boolean? = null
        var error: SubmitComplianceQuestionsMutation.Error? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) turns on buffering for the nested error, and nullable() maps a JSON
                // null to a null error.
                1 -> error = TypenameNodeWithIdAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Neither field is required, so a result may carry success, error, both or neither.
        // Nothing here checks which combination arrived.
        return SubmitComplianceQuestionsMutation.ComplianceResult(
            success, error
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubmitComplianceQuestionsMutation.ComplianceResult
    ) {
        writer.name("success")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        writer.name("error")
        TypenameNodeWithIdAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.error)
    }

    /**
     * Index 0 must stay success and index 1 must stay error, to match the branches above.
     */
    private val FIELD_NAMES = listOf("success", "error")
}
