/*
 * Builds the data of LoanAppButtonQuery from its user field, a nested object whose fields
 * AppUserFieldAdapter reads and writes.
 */
package app.graphql.adapter

import app.graphql.LoanAppButtonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserWrapperAdapter : Adapter<LoanAppButtonQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppButtonQuery.Data {
        var _user: LoanAppButtonQuery.User? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() consumes the user object's braces around AppUserFieldAdapter, and
                // nullable() maps JSON null to a null user.
                0 -> _user = AppUserFieldAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // A missing user key also leaves user null.
        return LoanAppButtonQuery.Data(
            user = _user
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppButtonQuery.Data) {
        writer.name("user")
        // A null user is written as JSON null under the user key.
        AppUserFieldAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }

    private val RESPONSE_NAMES: List<String> = listOf("user")
}
