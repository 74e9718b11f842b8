/*
 * Converts the message and type fields of an AusFetchNewFindingsForLoanMutation.Error to and from
 * JSON; both fields may be null and neither is required.
 */
package app.graphql.adapter

import app.adapter.IdScalarAdapter
import app.graphql.AusFetchNewFindingsForLoanMutation
import app.hermes.AusActionableErrorEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object ErrorMessageAdapter : Adapter<AusFetchNewFindingsForLoanMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("message", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsForLoanMutation.Error {
        var message: String? = null
        var type: AusActionableErrorEnum? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // type is read through IdScalarAdapter made nullable, so a JSON null or a missing
                // key leaves it null.
                1 -> type = IdScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No field is forced with !!, so missing keys never throw here; an empty object yields an
        // Error with both fields null.
        return AusFetchNewFindingsForLoanMutation.Error(
            message = message,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsForLoanMutation.Error) {
        writer.name("message")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("type")
        // Null fields are still written, as JSON nulls, rather than omitted.
        IdScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    }
}
