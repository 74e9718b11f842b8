/*
 * Reads a wrapper whose key-values part is filled only when __typename matches
 * LoanDetailsKeyValues. fromJson scans the object for __typename alone, then on a match rewinds
 * the reader and lets KeyValuesAdapter parse the whole object again from its start. toJson writes
 * __typename and then, when present, the key-values fields into the same open object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanDetailsKeyValuesAdapter : Adapter<LoanDetailsKeyValuesFragment> {
    private val FIELD_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsKeyValuesFragment {
        var typename: String? = null

        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing __typename throws IllegalStateException with this message.
        check(typename != null) { "__typename was not found" }
        // Re-read the same object with the fragment adapter when the type matches
        val onLoanDetailsKeyValues = if (possibleTypes("LoanDetailsKeyValues").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // The scan already passed the object's names; rewinding lets KeyValuesAdapter see them
            // from the first one.
            reader.rewind()
            KeyValuesAdapter.fromJson(reader, customScalarAdapters)
        } else null

        return LoanDetailsKeyValuesFragment(
                __typename = typename,
                onLoanDetailsKeyValues = onLoanDetailsKeyValues
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsKeyValuesFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // With no key-values part, only __typename is written.
        if (value.onLoanDetailsKeyValues != null) {
            KeyValuesAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsKeyValues)
        }
    }
}
