/*
 * Reads and writes DividerFragment as a JSON object with a required __typename and an optional
 * show flag.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ShowFieldAdapter : Adapter<DividerFragment> {
    private val RESPONSE_NAMES = listOf("__typename", "show")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DividerFragment {
        var typename: String? = null
        var show: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // show uses NullableBooleanAdapter, so both a JSON null and an absent key leave it
                // null rather than false.
                1 -> show = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only __typename is checked with !!, which throws NullPointerException when the key never
        // appeared.
        return DividerFragment(
            __typename = typename!!,
            show = show
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DividerFragment) {
        // Writes __typename first, matching RESPONSE_NAMES index 0, then show, which is written as
        // JSON null when null.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("show")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.show)
    }
}
