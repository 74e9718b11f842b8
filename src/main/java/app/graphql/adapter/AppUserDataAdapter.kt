/*
 * Converts the JSON object holding app_user to and from LoansAndLoanAppsQuery.User, handing the
 * nested object to LoansAdapter2 in both directions.
 */
package app.graphql.adapter

import app.graphql.LoansAndLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppUserDataAdapter : Adapter<LoansAndLoanAppsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("app_user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoansAndLoanAppsQuery.User {
        var appUser: LoansAndLoanAppsQuery.AppUser? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the nested JSON object around LoansAdapter2, and
                // nullable() turns a JSON null into a null appUser without calling it.
                0 -> appUser = LoansAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If app_user never appears, appUser stays null and the User is still built without an
        // error.
        return LoansAndLoanAppsQuery.User(appUser)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoansAndLoanAppsQuery.User) {
        writer.name("app_user")
        LoansAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.appUser)
    }
}
