/*
 * Serializes the variables of the verification-order-guid query: two booleans and an owner guid
 * string, each written under a fixed name. Reading this type back is not supported; fromJson is
 * still required by the Adapter interface and throws on any call.
 */
package app.graphql.adapter

import app.graphql.FetchVerificationOrderGuidQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanFlagsInputAdapter : Adapter<FetchVerificationOrderGuidQuery> {
    /**
     * Always throws, since this value is only written as input and this adapter offers no way to
     * decode it.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FetchVerificationOrderGuidQuery =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FetchVerificationOrderGuidQuery,
    ) {
        // All three names are written on every call, in this order, and none of them goes through
        // a nullable adapter.
        writer.name("isLoan")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isLoan)

        writer.name("isLoanApp")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isLoanApp)

        writer.name("ownerGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
    }
}
