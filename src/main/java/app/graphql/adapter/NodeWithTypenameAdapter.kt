/*
 * Reads a partner object in two passes: first its __typename, then, after rewinding, the whole
 * object through UserProfileAdapter4, whose result becomes partnerFragment. toJson mirrors this by
 * writing __typename and letting the fragment adapter write the rest of the same object.
 */
package app.graphql.adapter

import app.graphql.GetPartnerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.UserProfileAdapter4

internal object NodeWithTypenameAdapter : Adapter<GetPartnerQuery.Partner> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetPartnerQuery.Partner {
        var _typename: String? = null
        // Only __typename is matched here, and reading the other fields is left to the fragment
        // adapter after the rewind.
        while (true) {
            if (reader.selectName(FIELD_NAMES) == 0) {
                _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }
        // Rewind so the fragment adapter reads the object from its start.
        reader.rewind()
        val partnerFragment = UserProfileAdapter4.fromJson(reader, customScalarAdapters)
        // A missing __typename makes the !! throw NullPointerException.
        return GetPartnerQuery.Partner(
            typename = _typename!!,
            partnerFragment = partnerFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPartnerQuery.Partner,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Writes the fragment's fields into the same object, after __typename, with no nested
        // name.
        UserProfileAdapter4.toJson(writer, customScalarAdapters, value.partnerFragment)
    }

    private val FIELD_NAMES = listOf(
        "__typename",
    )
}
