package app.graphql.adapter

import app.graphql.HermesContactQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import loan.graphql.UserAdapter
import m6.JsonReader
import m6.JsonWriter

object TypenameProfileAdapter : Adapter<HermesContactQuery.HermesContactNode> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): HermesContactQuery.HermesContactNode {
        var typename: String? = null

        // Collects __typename first. The fragment's own fields are read after the rewind below.
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        }
        reader.rewind() // Read the same object again for the fragment

        val contactFragment = UserAdapter.fromJson(reader, customScalarAdapters)

        // A response without __typename fails here with NullPointerException, even if the fragment
        // parsed.
        return HermesContactQuery.HermesContactNode(typename!!, contactFragment)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HermesContactQuery.HermesContactNode
    ) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Fragment fields are written flat into this object, not under a nested key.
        UserAdapter.toJson(writer, customScalarAdapters, value.hermesContactFragment)
    }

    private val FIELD_NAMES = listOf("__typename")
}
