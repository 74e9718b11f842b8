/*
 * Reads and writes the payload of the create user loan app mutation: an optional list of error
 * strings and an optional user_loan_app object parsed by GuidEmbeddedUrlAdapter.
 */
package app.graphql.adapter

import app.graphql.CreateUserLoanAppMutation.CreateUserLoanAppPayload
import app.graphql.CreateUserLoanAppMutation.UserLoanApp
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserLoanAppsDataAdapter :
    Adapter<CreateUserLoanAppPayload> {
    private val RESPONSE_KEYS = listOf("errors", "user_loan_app")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CreateUserLoanAppPayload {
        var errors: List<String>? = null
        var userLoanApp:  UserLoanApp? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // The outer nullable allows "errors": null, but every list entry goes through
                // StringAdapter, which expects a non-null string.
                0 -> errors = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                1 -> userLoanApp = GuidEmbeddedUrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Neither field is required, so a payload with no keys at all still yields
        // CreateUserLoanAppPayload with both fields null, and no !! is applied here.
        return CreateUserLoanAppPayload(
            errors = errors,
            userLoanApp = userLoanApp
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUserLoanAppPayload) {
        writer.name("errors")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.errors)
        writer.name("user_loan_app")
        // Both keys are always written, errors first, with JSON null wherever the value is null.
        GuidEmbeddedUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userLoanApp)
    }
}
