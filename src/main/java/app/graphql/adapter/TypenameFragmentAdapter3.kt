/*
 * Builds a SyncPartnerProfilesMutation Partner from one object in two passes. The first pass finds
 * __typename; then the reader rewinds and UserProfileAdapter4 reads the same object as a fragment.
 * Writing mirrors this, putting __typename and then the fragment's own fields into a single
 * object.
 */
package app.graphql.adapter

import app.graphql.SyncPartnerProfilesMutation.Partner
import loan.graphql.UserProfileAdapter4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter3 : Adapter<Partner> {
    private val FIELD_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Partner {
        var typename: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Other keys are skipped in this pass and left for the fragment pass. A missing
                // __typename makes the typename!! below throw.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter reads it in full
        reader.rewind()
        // rewind only works when the reader can replay this object, so the caller has to pass in a
        // buffered reader, such as one from obj(true).
        val partnerFragment = UserProfileAdapter4.fromJson(reader, customScalarAdapters)
        return Partner(
            typename = typename!!,
            partnerFragment = partnerFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Partner
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        UserProfileAdapter4.toJson(writer, customScalarAdapters, value.partnerFragment)
    }
}
