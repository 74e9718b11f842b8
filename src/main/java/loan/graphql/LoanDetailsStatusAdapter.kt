/*
 * Parses a loan details status object whose extra fields depend on its concrete GraphQL type.
 * fromJson first reads __typename. If that type matches the fragment's type condition, it rewinds
 * the reader and lets LoanDetailsStatusFragmentAdapter parse the whole object again, so the reader
 * must support rewind.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object LoanDetailsStatusAdapter : Adapter<LoanDetailsStatus> {
    private val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsStatus {
        var typename: String? = null
        var details: LoanDetailsStatus.LoanDetails? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing __typename fails here with IllegalStateException, since the type test below
        // cannot run without it.
        check(typename != null) {
            "__typename was not found"
        }
        // The fragment is only present when the concrete type matches
        if (possibleTypes("LoanDetailsLoanApplicationStatus").evaluate(customScalarAdapters.adapterContext.variables(), typename!!, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            details = LoanDetailsStatusFragmentAdapter.fromJson(reader, customScalarAdapters)
        }

        // For example, typename LoanDetailsLoanApplicationStatus yields parsed details, and any
        // other type yields null details.
        return LoanDetailsStatus(typename!!, details)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsStatus) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        if (value.details != null) {
            // Fragment fields are written flat into the same object right after __typename,
            // matching how fromJson reads them.
            LoanDetailsStatusFragmentAdapter.toJson(writer, customScalarAdapters, value.details!!)
        }
    }
}
