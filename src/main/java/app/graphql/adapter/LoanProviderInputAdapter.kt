package app.graphql.adapter

import app.adapter.EmailScalarAdapter
import app.graphql.AusFindingsQuery
import i6.Adapter
import i6.CustomScalarAdapters
import i6.NullableStringAdapter
import i6.Optional
import i6.present
import m6.JsonReader
import m6.JsonWriter

object LoanProviderInputAdapter : Adapter<AusFindingsQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AusFindingsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AusFindingsQuery
    ) {
        // An Optional.Absent field is left out of the JSON entirely; Present(null) still writes
        // the name with a null value.
        if (value.loanAppGuid is Optional.Present) {
            writer.name("loanAppGuid")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.loanAppGuid
            )
        }

        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.loanGuid
            )
        }

        // provider is always written and goes through the email scalar adapter rather than a plain
        // string adapter.
        writer.name("provider")
        EmailScalarAdapter.toJson(writer, customScalarAdapters, value.provider)
    }
}
