/*
 * Converts the User object of LoanAppButtonQuery to and from JSON, which holds one optional
 * app_user field. fromJson reads names until the object ends and hands the app_user value to
 * BorrowerActionButtonAdapter. toJson writes the same key back through the same wrapped adapter.
 */
package app.graphql.adapter

import app.graphql.LoanAppButtonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppUserFieldAdapter: Adapter<app.graphql.LoanAppButtonQuery.User> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): app.graphql.LoanAppButtonQuery.User {
        var app_user: app.graphql.LoanAppButtonQuery.App_user? = null

        while(true) {
            // Index 0 is the position of "app_user" in FIELD_NAMES. Any other result ends the loop
            // and builds the User, so a missing key leaves app_user null.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> app_user = BorrowerActionButtonAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else ->
                    return LoanAppButtonQuery.User(
                        app_user = app_user,
                    )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: app.graphql.LoanAppButtonQuery.User
    ) {
        writer.name("app_user")
        BorrowerActionButtonAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.app_user)
    }

    private val FIELD_NAMES = listOf("app_user")
}
