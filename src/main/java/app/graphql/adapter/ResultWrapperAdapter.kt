/*
 * Reads a LoanDocQuery Document by capturing its __typename, rewinding, and handing the full
 * object to BorrowerTaskAdapter for loanDocFragment. toJson writes __typename and then lets
 * BorrowerTaskAdapter write the fragment fields into the same object.
 */
package app.graphql.adapter

import app.graphql.LoanDocQuery.Document
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.BorrowerTaskAdapter

internal object ResultWrapperAdapter : Adapter<Document> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Document {
        var _typename: String? = null
        // The loop matches only __typename at index 0 and stops on anything else.
        while (true) {
            if (reader.selectName(FIELD_NAMES) == 0) {
                _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }
        // Rewind so the fragment adapter reads the object from its start.
        reader.rewind()
        val loanDocFragment = BorrowerTaskAdapter.fromJson(reader, customScalarAdapters)
        // The !! makes a Document without __typename fail with NullPointerException instead of
        // being built.
        return Document(
            typename = _typename!!,
            loanDocFragment = loanDocFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Document,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No name is written before this call because the fragment's fields belong to the same
        // object, not a nested one.
        BorrowerTaskAdapter.toJson(writer, customScalarAdapters, value.loanDocFragment)
    }

    private val FIELD_NAMES = listOf(
        "__typename",
    )
}
