/*
 * Reads and writes an object holding a single nullable bio string as EffectiveBio; fromJson and
 * toJson both work inside an object that the caller has already opened.
 */
package app.graphql.adapter

import app.graphql.ServicerProfilesQuery.EffectiveBio
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BioAdapter : Adapter<EffectiveBio> {
    private val FIELD_NAMES = listOf("bio")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EffectiveBio {
        var bio: String? = null

        // selectName returns 0 for each bio key, skips any other key and its value, and returns -1
        // when the object has no more fields, which ends the loop. A missing or null bio leaves
        // null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> bio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return EffectiveBio(
            bio = bio
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EffectiveBio) {
        writer.name("bio")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.bio)
    }
}
