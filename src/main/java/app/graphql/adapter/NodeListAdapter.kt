/*
 * Converts GetChatBorrowersQuery's app users object, a nullable list of nullable nodes, each read
 * and written by LoanUpdateAdapter.
 */
package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodeListAdapter : Adapter<GetChatBorrowersQuery.AppUsers> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetChatBorrowersQuery.AppUsers {
        var nodes: List<GetChatBorrowersQuery.Node?>? = null

        while (reader.selectName(FIELD_NAMES) == 0) {
            // The chain reads from the inside out: obj() handles each node's braces, nullable()
            // allows a null element, list() reads the array, and the outer nullable() allows a
            // null array. For example, [{...}, null] gives a two-element list whose second entry
            // is null.
            nodes = LoanUpdateAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        }

        return GetChatBorrowersQuery.AppUsers(nodes)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetChatBorrowersQuery.AppUsers
    ) {
        writer.name("nodes")
        LoanUpdateAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }

    private val FIELD_NAMES = listOf("nodes")
}
