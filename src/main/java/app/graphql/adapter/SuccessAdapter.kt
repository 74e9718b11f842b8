/*
 * Maps the RequestCreditAuthorization result, which holds one required success flag, to and from
 * JSON.
 */
package app.graphql.adapter

import app.graphql.RequestCreditAuthMutation.RequestCreditAuthorization
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SuccessAdapter : Adapter<RequestCreditAuthorization> {
    private val FIELD_NAMES = listOf("success")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCreditAuthorization {
        var success: Boolean? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // BooleanAdapter rejects a JSON null, so success must be an actual true or false.
                0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the success key never appears, the loop ends with success still null and the !!
        // throws, so no result is built without the flag.
        return RequestCreditAuthorization(
            success = success!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RequestCreditAuthorization
    ) {
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
