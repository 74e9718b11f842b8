package app.graphql.adapter

import app.graphql.GetVerificationOrderReportJsonQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import i6.list
import i6.nullable
import i6.obj
import m6.JsonReader
import m6.JsonWriter

object VerificationAdapter : Adapter<GetVerificationOrderReportJsonQuery.Loan> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "verification_orders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVerificationOrderReportJsonQuery.Loan {
        var _id: String? = null
        var _guid: String? = null
        var _verificationOrders: List<GetVerificationOrderReportJsonQuery.VerificationOrder?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                // Read the chain inside out: each order may be null, the list holds them, and the
                // list itself may be null. Both [null, {...}] and null are accepted.
                2 -> _verificationOrders = VerificationOrderAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // id and guid are required and throw through !! when absent, while verificationOrders
        // stays null.
        return GetVerificationOrderReportJsonQuery.Loan(
                id = _id!!,
                guid = _guid!!,
                verificationOrders = _verificationOrders
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVerificationOrderReportJsonQuery.Loan) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("guid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)

        // This key is snake_case while the property is camelCase. It must match RESPONSE_NAMES
        // exactly so that a written value reads back.
        writer.name("verification_orders")
        VerificationOrderAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.verificationOrders)
    }
}
