/*
 * Converts TidbitFragment to and from a JSON object holding four string fields, __typename, key,
 * value and size. fromJson reads the names in any order, matching each to its index in
 * FIELD_NAMES, and toJson writes all four in list order with StringAdapter.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object KeyValueAdapter2 : Adapter<TidbitFragment> {
    /**
     * The index selectName returns picks the branch: "size" at index 3 fills size, so the list and
     * branch numbers must change together.
     */
    private val FIELD_NAMES = listOf("__typename", "key", "value", "size")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TidbitFragment {
        var typename: String? = null
        var key: String? = null
        var value: String? = null
        var size: String? = null

        // A name outside the list or the end of the object gives an index other than 0..3, which
        // leaves the loop.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> size = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Every field is required; an object missing any of the four names makes its !! throw
        // NullPointerException.
        return TidbitFragment(
                __typename = typename!!,
                key = key!!,
                value = value!!,
                size = size!!
        )
    }

    /**
     * The enclosing object must already be open on writer; only the four name and value pairs are
     * emitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TidbitFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name("size")
        StringAdapter.toJson(writer, customScalarAdapters, value.size)
    }
}
