/*
 * Reads and writes an ObError as a JSON object whose message, label and type are all optional.
 * fromJson fills locals by matching field names and decodes type through
 * ActionableErrorTypeAdapter wrapped by nullable(). toJson writes the three fields back in a fixed
 * order. The caller opens and closes the object.
 */
package loan.graphql

import app.adapter.ActionableErrorTypeAdapter
import app.hermes.ActionableErrorType
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object MessageAdapter : Adapter<ObError> {
    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ObError {
        var message: String? = null
        var label: String? = null
        // type stays null both when the field is absent and when its JSON value is null.
        var type: ActionableErrorType? = null

        while (true) {
            // Index of the next field name in RESPONSE_NAMES; any other value ends the object
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> type = ActionableErrorTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No field is required, so no check runs here, and an empty object yields an ObError with
        // all three values null.
        return ObError(
            message = message,
            label = label,
            type = type
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ObError
    ) {
        writer.name("message")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("label")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name("type")
        // nullable() writes a null type as JSON null instead of passing it to
        // ActionableErrorTypeAdapter.
        ActionableErrorTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    }
    /**
     * Index order here must match the cases in fromJson.
     */
    private val RESPONSE_NAMES = listOf(
        "message",
        "label",
        "type"
    )
}
