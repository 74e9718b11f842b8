package app.graphql.adapter

import app.graphql.LoanDetailsLoanProgressQuery

object AppUserLoanGuidsAdapter : Adapter<LoanDetailsLoanProgressQuery> {

    /**
     * Values of this type are only ever written as variables, so reading one back always throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanProgressQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanProgressQuery) {
        // When a value is Absent, no key is written at all. This is not the same as sending an
        // explicit null.
        if (value.appUserGuid is Optional.Present) {
            writer.name("appUserGuid")
            Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.appUserGuid)
        }
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanGuid)
        }
    }
}
