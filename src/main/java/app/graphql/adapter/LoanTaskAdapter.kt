/*
 * Converts one edge of the activity feed loan task query. Its only field, loan_task, is read and
 * written by TypedAccountFragmentDataAdapter with object and null handling added.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTaskHomeScreenQuery.LoanTask
import app.graphql.ActivityFeedLoanTaskHomeScreenQuery.LoanTaskEdge
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object LoanTaskAdapter : Adapter<LoanTaskEdge> {

    private val RESPONSE_NAMES: List<String> = listOf("loan_task")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanTaskEdge {
        var loanTask: LoanTask? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object so that the inner adapter can rewind inside
                // it. nullable lets a JSON null loan_task become a null loanTask.
                0 -> loanTask = TypedAccountFragmentDataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoanTaskEdge(
                loanTask = loanTask
        )
    }

    /**
     * Writing uses the same buffered, nullable chain as reading, so a null loanTask is written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanTaskEdge) {
        writer.name("loan_task")
        TypedAccountFragmentDataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loanTask)
    }
}
