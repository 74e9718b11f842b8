package app.graphql.adapter

import app.graphql.MimeroNetPayQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * Adapter for the payroll summary; both fields are optional, so parsing never fails on a missing
 * key.
 */
object LoanAmountsAdapter : Adapter<MimeroNetPayQuery.PayrollSummary> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MimeroNetPayQuery.PayrollSummary {
        // Both amounts stay null when their key is absent. A repeated key keeps the last value
        // read.
        var loanAmt: Double? = null
        var amount: Double? = null

        while (true) {
            // Branch numbers are positions in FIELD_NAMES, so reordering that list swaps which
            // variable each value lands in.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> loanAmt = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> amount = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return MimeroNetPayQuery.PayrollSummary(loanAmt, amount)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MimeroNetPayQuery.PayrollSummary
    ) {
        writer.name("loanAmt")
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmt)
        writer.name("amount")
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }

    private val FIELD_NAMES = listOf("loanAmt", "amount")
}
