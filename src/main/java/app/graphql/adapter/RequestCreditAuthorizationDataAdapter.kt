/*
 * Maps the top-level data object of RequestCreditAuthMutation, whose only field
 * requestCreditAuthorization may be null. SuccessAdapter reads and writes its contents, with obj()
 * supplying the object boundaries and nullable() handling JSON null.
 */
package app.graphql.adapter

import app.graphql.RequestCreditAuthMutation.Data
import app.graphql.RequestCreditAuthMutation.RequestCreditAuthorization
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object RequestCreditAuthorizationDataAdapter : Adapter<Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Data {
        var _requestCreditAuthorization: RequestCreditAuthorization? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // A JSON null and a missing field both leave requestCreditAuthorization null, so
                // Data is built without throwing.
                0 -> _requestCreditAuthorization = SuccessAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data(
            requestCreditAuthorization = _requestCreditAuthorization
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data,
    ) {
        // The field is always written, as null when there is no result.
        writer.name("requestCreditAuthorization")
        SuccessAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.requestCreditAuthorization)
    }

    private val FIELD_NAMES = listOf(
        "requestCreditAuthorization",
    )
}
