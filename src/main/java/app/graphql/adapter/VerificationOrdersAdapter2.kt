package app.graphql.adapter

import app.graphql.FetchVerificationOrderGuidQuery.UserLoanApp
import app.graphql.FetchVerificationOrderGuidQuery.VerificationOrder
import i6.Adapter
import i6.CustomScalarAdapters
import i6.list
import i6.nullable
import i6.obj
import m6.JsonReader
import m6.JsonWriter

/**
 * verification_orders may be null, and so may each element. For example, [null, {...}] keeps the
 * null entry at index 0.
 */
internal object VerificationOrdersAdapter2 : Adapter<UserLoanApp> {

    private val RESPONSE_NAMES: List<String> = listOf("verification_orders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoanApp {
        var verificationOrders: List<VerificationOrder?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The order of wrappers matters: nullable elements inside a nullable list.
                // Rearranging them changes which nulls are accepted.
                0 -> verificationOrders = GuidDataAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UserLoanApp(
                verificationOrders = verificationOrders
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserLoanApp) {
        writer.name("verification_orders")
        GuidDataAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.verificationOrders)
    }
}
