package loan.graphql

import loan.graphql.LoanDetailsDividerFragment.OnLoanDetailsDivider as PlaceholderData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlaceholderAdapter : Adapter<PlaceholderData> {
    private val RESPONSE_NAMES: List<String> = listOf<String>(
        "placeholder",
    )

    /**
     * A missing "placeholder" field leaves the value null rather than failing, since
     * PlaceholderData accepts a nullable String.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaceholderData {

        var placeholder: String? = null

        // Reads the listed field until the reader reaches a name outside RESPONSE_NAMES
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> placeholder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return PlaceholderData(placeholder)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaceholderData) {

        // This key must match the RESPONSE_NAMES entry so that output written here reads back
        // through fromJson.
        writer.name("placeholder")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholder)
    }

}
