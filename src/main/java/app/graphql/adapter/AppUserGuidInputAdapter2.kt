package app.graphql.adapter

import app.graphql.AppUserLoansAndAppsQuery
import i6.Adapter
import i6.CustomScalarAdapters
import i6.StringAdapter
import m6.JsonReader
import m6.JsonWriter

/**
 * Serializes query variables only; fromJson always throws, so this type is never read from a
 * response.
 */
object AppUserGuidInputAdapter : Adapter<AppUserLoansAndAppsQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AppUserLoansAndAppsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AppUserLoansAndAppsQuery
    ) {
        // appUserGuid is always written, through the non-nullable string adapter.
        writer.name("appUserGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.appUserGuid)
    }
}
