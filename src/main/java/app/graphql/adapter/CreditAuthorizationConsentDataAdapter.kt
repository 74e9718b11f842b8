/*
 * Maps the data of GiveCreditAuthConsentMutation to and from JSON. Its single
 * creditAuthorizationConsent object is passed to SuccessAdapter4 behind nullable and object
 * wrappers, and reading and writing share one key and one chain.
 */
package app.graphql.adapter

import app.graphql.GiveCreditAuthConsentMutation.CreditAuthorizationConsent
import app.graphql.GiveCreditAuthConsentMutation.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreditAuthorizationConsentDataAdapter : Adapter<Data> {
    private val RESPONSE_KEYS = listOf("creditAuthorizationConsent")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var creditAuthorizationConsent: CreditAuthorizationConsent? = null
        // A missing key leaves creditAuthorizationConsent null instead of failing, because no !!
        // is applied after the loop.
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> creditAuthorizationConsent = SuccessAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data(
            creditAuthorizationConsent = creditAuthorizationConsent
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        // toJson writes only the name and its value. Opening and closing the enclosing object is
        // left to the caller.
        writer.name("creditAuthorizationConsent")
        SuccessAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.creditAuthorizationConsent)
    }

}
