/*
 * Builds AusFindingsType.Loan_strengths_weakness from a JSON object in two passes. The first pass
 * reads __typename. After a rewind, LenderMessageAdapter reads its own fields from the same
 * object. toJson writes __typename and then lets LenderMessageAdapter write its fields into the
 * same object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanReferenceAdapter : Adapter<AusFindingsType.Loan_strengths_weakness> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AusFindingsType.Loan_strengths_weakness {
        var typename: String? = null
        // The unlabeled break inside when exits this while loop, the same as break@loop in the
        // other adapters.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the same object again
        reader.rewind()
        // The fragment is read before the result is built, so with no __typename present this call
        // still runs before !! below throws.
        val ausFindingMessage = LenderMessageAdapter.fromJson(reader, customScalarAdapters)
        return AusFindingsType.Loan_strengths_weakness(
            __typename = typename!!,
            ausFindingMessageType = ausFindingMessage
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AusFindingsType.Loan_strengths_weakness
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        LenderMessageAdapter.toJson(writer, customScalarAdapters, value.ausFindingMessageType)
    }

}
