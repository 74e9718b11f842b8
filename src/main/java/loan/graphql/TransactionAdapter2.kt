/*
 * Converts one recaptured transaction between JSON and DrawsFragment.Transaction. fromJson takes
 * amount and adjType in either order and never fails on a missing field. toJson always writes both
 * keys, using JSON null for a null value.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * One of recaptured { transactions { amount adjType } } in the DrawsFragment. Both fields are
 * nullable and stay null when absent.
 */
object TransactionAdapter2 : Adapter<DrawsFragment.Transaction> {
    private val RESPONSE_NAMES = listOf("amount", "adjType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrawsFragment.Transaction {
        var amount: Double? = null
        var adjType: String? = null
        // The labelled break leaves the loop once selectName returns -1 at the object's end; any
        // key other than the two listed is skipped on the way.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableDoubleAdapter accepts a JSON null amount and otherwise reads the number
                // as a Double.
                0 -> amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> adjType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Neither field is required, so an empty object gives a Transaction with both values null.
        return DrawsFragment.Transaction(
                amount = amount,
                adjType = adjType
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrawsFragment.Transaction) {
        writer.name("amount")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("adjType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.adjType)
    }
}
