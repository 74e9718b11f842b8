/*
 * Converts the loan of the verification order report query, which has two required strings, id and
 * guid, plus an optional list of verification orders whose entries may each be null. Reading
 * accepts the fields in any order, and writing emits them in list order under the snake_case key
 * verification_orders.
 */
package app.graphql.adapter

import app.graphql.GetVerificationOrderReportJsonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VerificationAdapter : Adapter<GetVerificationOrderReportJsonQuery.Loan> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "verification_orders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVerificationOrderReportJsonQuery.Loan {
        var _id: String? = null
        var _guid: String? = null
        var _verificationOrders: List<GetVerificationOrderReportJsonQuery.VerificationOrder?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
                // Each order object is buffered by obj(true), the inner nullable() allows null
                // entries, list() reads the array, and the outer nullable() allows a null array; a
                // missing key also leaves verificationOrders null.
                2 -> _verificationOrders = TypedFragmentWithFieldAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // id and guid are both forced with !!, so a response missing either throws
        // NullPointerException, while verificationOrders is passed through even when it is null.
        return GetVerificationOrderReportJsonQuery.Loan(
                id = _id!!,
                guid = _guid!!,
                verificationOrders = _verificationOrders
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVerificationOrderReportJsonQuery.Loan) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)

        writer.name("verification_orders")
        TypedFragmentWithFieldAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.verificationOrders)
    }
}
