/*
 * Converts MimeroNetPayQuery's payroll summary to and from JSON as two nullable doubles, loanAmt
 * and amount.
 */
package app.graphql.adapter

import app.graphql.MimeroNetPayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanAmountsAdapter : Adapter<MimeroNetPayQuery.PayrollSummary> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MimeroNetPayQuery.PayrollSummary {
        var loanAmt: Double? = null
        var amount: Double? = null

        while (true) {
            // Indexes 0 and 1 follow FIELD_NAMES order, and -1, returned when no listed name is
            // left, ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> loanAmt = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No field is required: {"amount":12.5} gives PayrollSummary(null, 12.5), and an empty
        // object gives both as null. The arguments are positional, so their order must match the
        // constructor.
        return MimeroNetPayQuery.PayrollSummary(loanAmt, amount)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MimeroNetPayQuery.PayrollSummary
    ) {
        writer.name("loanAmt")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmt)
        writer.name("amount")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }

    private val FIELD_NAMES = listOf("loanAmt", "amount")
}
