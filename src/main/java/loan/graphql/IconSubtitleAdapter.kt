/*
 * Reads and writes a TidbitSubtitleFragment as the fields of a JSON object, where __typename and
 * subtitle are required strings and icon may be null. fromJson fills locals by matching each field
 * name against RESPONSE_NAMES and then checks the required ones. toJson writes the three fields
 * back, using the same adapter for each field. The caller opens and closes the enclosing object.
 */
package loan.graphql

import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IconSubtitleAdapter : Adapter<TidbitSubtitleFragment> {
    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TidbitSubtitleFragment {
        var __typename: String? = null
        var subtitle: String? = null
        var icon: String? = null

        while (true) {
            // Index of the next field name in RESPONSE_NAMES; any other value ends the object
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
                // icon uses NullableStringAdapter while the required fields use StringAdapter; keep read and write paired
                // per field.
                2 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing __typename or subtitle makes its !! throw NullPointerException, while a
        // missing icon just stays null. For example, an object with only __typename and subtitle
        // yields icon = null.
        return TidbitSubtitleFragment(
            __typename = __typename!!,
            subtitle = subtitle!!,
            icon = icon
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TidbitSubtitleFragment
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("subtitle")
        StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name("icon")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
    }
    /**
     * Positions 0, 1 and 2 are the case labels in fromJson, so inserting a name here shifts every
     * later case.
     */
    private val RESPONSE_NAMES = listOf(
        "__typename",
        "subtitle",
        "icon"
    )
}
