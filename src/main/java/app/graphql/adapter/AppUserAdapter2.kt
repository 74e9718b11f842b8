/*
 * Converts the response data of AppUserLoansAndAppsQuery between JSON and its Kotlin class, which
 * has one optional field, "app_user". fromJson walks the object's keys and passes the "app_user"
 * value to LoansAndLoanAppsAdapter. toJson writes that key through the same wrapped adapter, so
 * both directions agree on the JSON shape.
 */
package app.graphql.adapter

import app.graphql.AppUserLoansAndAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object AppUserAdapter2 : Adapter<AppUserLoansAndAppsQuery.AppUserLoansAndAppsData> {
    /**
     * The object is neither opened nor closed here, so the caller must begin it before fromJson
     * and end it afterwards.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUserLoansAndAppsQuery.AppUserLoansAndAppsData {
        var app_user: AppUserLoansAndAppsQuery.AppUser? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the nested object around LoansAndLoanAppsAdapter, and
                // nullable() turns a JSON null into a null app_user.
                0 -> app_user = LoansAndLoanAppsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AppUserLoansAndAppsQuery.AppUserLoansAndAppsData(
            app_user = app_user
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUserLoansAndAppsQuery.AppUserLoansAndAppsData) {
        writer.name("app_user")
        LoansAndLoanAppsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.app_user)
    }

    /**
     * Positions in this list match the when branches, so selectName returns 0 for "app_user".
     */
    private val RESPONSE_NAMES: List<String> = listOf("app_user")
}
