/*
 * Parses and writes one milestone of the loan-progress fragment, and hands its nested milestone
 * definition to StepAdapter. Every field except isCurrentMilestone may be null or absent. toJson
 * emits the fields in the same order as RESPONSE_NAMES.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MilestoneAdapter : Adapter<LoanDetailsLoanProgressFragment.Milestone> {
    /**
     * Each name's position is the index that selectName returns and that the when branches in
     * fromJson match: 0 is status and 4 is loan_milestone_definition.
     */
    private val RESPONSE_NAMES = listOf("status", "completed", "loan_id", "isCurrentMilestone", "loan_milestone_definition")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanProgressFragment.Milestone {
        var status: String? = null
        var completed: Boolean? = null
        var loan_id: String? = null
        var isCurrentMilestone: Boolean? = null
        var loan_milestone_definition: LoanDetailsLoanProgressFragment.Loan_milestone_definition? = null
        // Any selectName result outside 0 to 4 ends the loop. The plain break leaves the while
        // loop directly, since Kotlin allows break inside when.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> completed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> loan_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike the fields around it, this one uses the non-null BooleanAdapter. A JSON
                // null therefore fails here, and an absent field fails at the !! below.
                3 -> isCurrentMilestone = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // obj() without an argument reads the definition unbuffered, unlike the obj(true)
                // used for loan milestones. nullable() lets a JSON null leave the field null.
                4 -> loan_milestone_definition = StepAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoanDetailsLoanProgressFragment.Milestone(
                status = status,
                completed = completed,
                loan_id = loan_id,
                isCurrentMilestone = isCurrentMilestone!!,
                loan_milestone_definition = loan_milestone_definition
        )
    }

    /**
     * Writes into an object that the caller has already opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanProgressFragment.Milestone) {
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("completed")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.completed)
        writer.name("loan_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_id)
        writer.name("isCurrentMilestone")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrentMilestone)
        writer.name("loan_milestone_definition")
        StepAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan_milestone_definition)
    }

    const val VERSION =  8
}
