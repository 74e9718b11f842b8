package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object NodeListAdapter : Adapter<GetChatBorrowersQuery.AppUsers> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetChatBorrowersQuery.AppUsers {
        // Null when "nodes" is absent. Individual entries can also be null, so consumers must
        // check each element.
        var nodes: List<GetChatBorrowersQuery.Node?>? = null

        while (reader.selectName(FIELD_NAMES) == 0) {
            nodes = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(
                    LoanUpdateAdapter, false)
            ))).fromJson(reader, customScalarAdapters)
        }

        return GetChatBorrowersQuery.AppUsers(nodes)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetChatBorrowersQuery.AppUsers
    ) {
        writer.name("nodes")
        // Uses the same nullable list of nullable LoanUpdateAdapter objects as fromJson, so
        // serialized output parses back unchanged.
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(
                LoanUpdateAdapter, false)
        ))).toJson(writer, customScalarAdapters, value.nodes)
    }

    private val FIELD_NAMES = listOf("nodes")
}
