/*
 * Reads and writes the single keyValues array of
 * LoanDetailsKeyValuesFragment.OnLoanDetailsKeyValues. Each element is handed to KeyValueAdapter,
 * wrapped as an object inside a list.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object KeyValuesAdapter : Adapter<LoanDetailsKeyValuesFragment.OnLoanDetailsKeyValues> {
    private val RESPONSE_NAMES = listOf("keyValues")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanDetailsKeyValuesFragment.OnLoanDetailsKeyValues {
        var keyValues: List<LoanDetailsKeyValuesFragment.KeyValue>? = null
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The list chain has no nullable(), so a non-null array is expected; an empty
                // array gives an empty list, and each element is read as a JSON object.
                0 -> keyValues = KeyValueAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response without keyValues leaves the variable null, and !! then throws
        // NullPointerException.
        return LoanDetailsKeyValuesFragment.OnLoanDetailsKeyValues(
            keyValues = keyValues!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsKeyValuesFragment.OnLoanDetailsKeyValues
    ) {
        // Writes through the same obj().list() chain that fromJson reads.
        writer.name("keyValues")
        KeyValueAdapter.obj().list().toJson(writer, customScalarAdapters, value.keyValues)
    }

}
