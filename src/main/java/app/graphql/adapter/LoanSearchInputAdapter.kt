/*
 * Writes the variables of ObLockRateMutation as the fields of a JSON object, and fromJson always
 * fails. Six fields are written unconditionally in a fixed order, and only pull_loan depends on
 * whether it was supplied.
 */
package app.graphql.adapter

import app.graphql.ObLockRateMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object LoanSearchInputAdapter : Adapter<ObLockRateMutation> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLockRateMutation {
        // Throws IllegalStateException because mutation variables are only ever serialized.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLockRateMutation) {
        // Each key name matches its property name exactly, so each writer.name call pairs with the
        // property written on the next line.
        writer.name("search_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.search_id)
        writer.name("product_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.product_id)
        writer.name("loan_guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.loan_guid)
        writer.name("rate")
        // rate and price go through DoubleAdapter and lock_period through IntAdapter, so the JSON
        // carries numbers, not strings.
        DoubleAdapter.toJson(writer, customScalarAdapters, value.rate)
        writer.name("price")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.name("lock_period")
        IntAdapter.toJson(writer, customScalarAdapters, value.lock_period)
        // Optional.Absent skips pull_loan entirely, while Optional.Present(null) writes JSON null
        // and Present(true) writes true.
        if (value.pull_loan is Optional.Present) {
            writer.name("pull_loan")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.pull_loan)
        }
    }
}
