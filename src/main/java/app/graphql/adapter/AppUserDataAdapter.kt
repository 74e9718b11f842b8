package app.graphql.adapter

import app.graphql.LoansAndLoanAppsQuery

object AppUserDataAdapter : Adapter<LoansAndLoanAppsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("app_user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoansAndLoanAppsQuery.User {
        var appUser: LoansAndLoanAppsQuery.AppUser? = null

        // selectName returns the index of the name in RESPONSE_NAMES, or a negative value once no
        // listed field remains, which ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A missing or null app_user leaves appUser null rather than failing.
                0 -> appUser = Adapters.nullable(Adapters.obj(AppUserAdapter)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoansAndLoanAppsQuery.User(appUser)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoansAndLoanAppsQuery.User) {
        writer.name("app_user")
        Adapters.nullable(Adapters.obj(AppUserAdapter)).toJson(writer, customScalarAdapters, value.appUser)
    }
}
