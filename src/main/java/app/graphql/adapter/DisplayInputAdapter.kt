package app.graphql.adapter

import app.graphql.LoansAndLoanAppsQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import i6.Optional
import m6.JsonReader
import m6.JsonWriter

object DisplayInputAdapter : Adapter<LoansAndLoanAppsQuery> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoansAndLoanAppsQuery
    ) {
        // An Absent display writes no key at all, which differs from sending an explicit value.
        // fromJson below always throws.
        if (value.display is Optional.Present) {
            writer.name("display")
            Adapters.present(Adapters.l).toJson(writer, customScalarAdapters, value.display)
        }
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoansAndLoanAppsQuery {
        throw IllegalStateException("Input type used in output position")
    }
}
