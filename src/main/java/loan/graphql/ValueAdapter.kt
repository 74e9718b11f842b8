package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ValueAdapter : Adapter<AusFindingMessageType.Column> {
    private val RESPONSE_NAMES: List<String> = listOf<String>(
        "value",
    )

    /**
     * A missing "value" field yields a Column holding null instead of an error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingMessageType.Column {

        var value: String? = null

        // Reads the listed field until the reader reaches a name outside RESPONSE_NAMES
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AusFindingMessageType.Column(`value`)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingMessageType.Column) {

        // This key must match the RESPONSE_NAMES entry so the written object reads back through fromJson.
        writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.`value`)
    }

}
