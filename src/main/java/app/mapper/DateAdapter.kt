/*
 * Apollo custom scalar adapter that converts between ISO-8601 timestamp strings in GraphQL JSON
 * and java.util.Date, passing through a kotlinx.datetime Instant and epoch milliseconds in both
 * directions.
 */
package app.mapper

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException
import java.util.Date
import kotlinx.datetime.Instant

class DateAdapter : Adapter<Date> {
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Date {
        // Digits finer than a millisecond in the parsed string are lost, since Date keeps only
        // epoch milliseconds.
        return Date(Instant.parse(reader.nextString()!!).toEpochMilliseconds())
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Date
    ) {
        writer.value(Instant.fromEpochMilliseconds(value.time).toString())
    }
}
