/*
 * Converts the user loan app object of the fetch verification order guid query. Its
 * verification_orders field is a nullable list of nullable objects handled by GuidDataAdapter.
 */
package app.graphql.adapter

import app.graphql.FetchVerificationOrderGuidQuery.UserLoanApp
import app.graphql.FetchVerificationOrderGuidQuery.UserLoanAppVerificationOrder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object VerificationOrdersAdapter2 : Adapter<UserLoanApp> {

    private val RESPONSE_NAMES: List<String> = listOf("verification_orders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoanApp {
        var verificationOrders: List<UserLoanAppVerificationOrder?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain works from the inside out: obj parses each element object, the inner
                // nullable allows null elements, list reads the array, and the outer nullable
                // allows a null array. Example: [{...}, null] gives a two-element list whose
                // second entry is null, while a missing key leaves the list itself null.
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
