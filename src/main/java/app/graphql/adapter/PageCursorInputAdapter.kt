/*
 * Writes the guid and cursor variables of AppraisalHistoriesQuery as two string fields of an
 * already open JSON object. The adapter is write-only: fromJson always throws
 * IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.AppraisalHistoriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object PageCursorInputAdapter : Adapter<AppraisalHistoriesQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppraisalHistoriesQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppraisalHistoriesQuery) {
        writer.name("guid")
        // StringAdapter takes non-null strings, so both guid and cursor are written as plain JSON
        // strings, never as null.
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    }
}
