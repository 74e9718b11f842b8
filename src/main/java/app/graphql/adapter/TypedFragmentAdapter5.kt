/*
 * Reads and writes TalreDorQuery.Content, an object whose __typename is read here while the rest
 * of its fields belong to a fragment handled by CardUnionAdapter. fromJson makes two passes over
 * the same object, first for __typename and then for the fragment; toJson writes both into one
 * flat object.
 */
package app.graphql.adapter

import app.graphql.TalreDorQuery
import loan.graphql.TalreDorItemsFragment
import loan.graphql.CardUnionAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedFragmentAdapter5 : Adapter<TalreDorQuery.Content> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TalreDorQuery.Content {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment adapter reads the same object again from its start
        reader.rewind()
        // Rewinding needs a reader that holds the object in memory, so this adapter depends on
        // receiving a buffered reader.
        val borrower_dashboard_items_fragment: TalreDorItemsFragment = CardUnionAdapter.fromJson(reader, customScalarAdapters)

        // __typename!! throws NullPointerException if the object carried no __typename key.
        return TalreDorQuery.Content(
            typename = __typename!!,
            talreDorItemsFragment = borrower_dashboard_items_fragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TalreDorQuery.Content) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment's fields follow __typename in the same object instead of being nested under
        // a key of their own.
        CardUnionAdapter.toJson(writer, customScalarAdapters, value.talreDorItemsFragment)
    }
}
