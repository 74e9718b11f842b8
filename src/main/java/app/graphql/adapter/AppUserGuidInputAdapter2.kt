/*
 * Serializes the variables of AppUserLoansAndAppsQuery as a single appUserGuid string field. It
 * works in one direction only, so reading the query back from JSON throws an
 * IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.AppUserLoansAndAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AppUserGuidInputAdapter2 : Adapter<AppUserLoansAndAppsQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AppUserLoansAndAppsQuery {
        // No parsing path exists, so any call fails here before touching the reader.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AppUserLoansAndAppsQuery
    ) {
        // StringAdapter takes a non-null String, so appUserGuid must always be set.
        writer.name("appUserGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.appUserGuid)
    }
}
