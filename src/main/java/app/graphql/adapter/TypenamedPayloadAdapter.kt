/*
 * Converts the partner returned by UpdatePartnerMutation between JSON and Partner, pairing its
 * __typename with a user profile fragment from UserProfileAdapter4. Parsing reads the typename
 * first and then rereads the whole object for the fragment. Writing emits the typename followed by
 * the fragment's own fields.
 */
package app.graphql.adapter

import app.graphql.UpdatePartnerMutation.Partner
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenamedPayloadAdapter : Adapter<Partner> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Partner {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment adapter reads the whole object again
        reader.rewind()
        // This fully qualified name points to the adapter in loan.graphql. rewind only works on a
        // reader that can replay the object, such as a buffered one.
        val userProfileFragment = loan.graphql.UserProfileAdapter4.fromJson(reader, customScalarAdapters)
        return Partner(
            typename!!,
            userProfileFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Partner
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment fields go into the already open object, beside __typename.
        loan.graphql.UserProfileAdapter4.toJson(writer, customScalarAdapters, value.userProfileFragment)
    }
}
