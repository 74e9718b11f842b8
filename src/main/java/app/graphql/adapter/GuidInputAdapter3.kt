/*
 * Serializes the single guid variable of ActivityFeedVOAQuery as a string entry. The query is
 * write-only, so fromJson always throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedVOAQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidInputAdapter3: Adapter<ActivityFeedVOAQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ActivityFeedVOAQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityFeedVOAQuery
    ) {
        // Only the name and its value are emitted, so the caller must already have begun the
        // enclosing object.
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
