/*
 * Reads a wrapper whose inner form-request part is filled only when the object's __typename
 * matches CustomFormRequest. fromJson first scans the names for __typename alone, then, on a
 * match, rewinds the reader so FormRequestAdapter can parse the same object from its start. toJson
 * writes __typename and then lets FormRequestAdapter add its fields into the same open object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CustomFormRequestAdapter : Adapter<CustomFormRequestFragment> {
    private val FIELD_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomFormRequestFragment {
        var typename: String? = null

        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing __typename throws IllegalStateException with this message, before any type
        // test.
        check(typename != null) { "__typename was not found" }
        // Re-read the same object with the fragment adapter when the type matches
        val customFormRequest = if (possibleTypes("CustomFormRequest").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // The scan loop consumed the object's names, so without rewind FormRequestAdapter
            // would start past them.
            reader.rewind()
            FormRequestAdapter.fromJson(reader, customScalarAdapters)
        } else null

        return CustomFormRequestFragment(
                typename = typename,
                customFormRequest = customFormRequest
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomFormRequestFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // With no inner part only __typename is written, so a non-matching object round-trips as
        // its type name alone.
        if (value.customFormRequest != null) {
            FormRequestAdapter.toJson(writer, customScalarAdapters, value.customFormRequest)
        }
    }
}
