package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrapperAdapter3 : Adapter<LoanDetailFragment.Section_value> {
    private val FIELD_NAMES = listOf("__typename")

    /**
     * Reads __typename first, then parses the same object a second time with
     * KeyValueAdapter3.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailFragment.Section_value {
        var typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Go back to the start of the object so the fragment adapter reads all of it
        reader.rewind()
        val fragment = KeyValueAdapter3.fromJson(reader, customScalarAdapters)
        // A missing __typename throws NullPointerException only after the fragment has already
        // been parsed.
        return LoanDetailFragment.Section_value(typename!!, fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailFragment.Section_value) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields go into the same object right after __typename, not under a nested
        // key.
        KeyValueAdapter3.toJson(writer, customScalarAdapters, value.loanDetailSectionFragment)
    }
}
