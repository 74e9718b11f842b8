/*
 * Reads a HermesContactQuery contact node in two passes over the same JSON object. The first pass
 * reads its __typename, and then, after rewinding, UserAdapter reads the whole object as the
 * contact fragment. toJson writes __typename followed by the fragment's fields in one object.
 */
package app.graphql.adapter

import app.graphql.HermesContactQuery
import loan.graphql.UserAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameProfileAdapter : Adapter<HermesContactQuery.HermesContactNode> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): HermesContactQuery.HermesContactNode {
        var typename: String? = null

        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Without rewind, UserAdapter would start after the fields already consumed. The reader
        // must be able to rewind, as the buffered reader from an obj(true) wrapper can.
        reader.rewind() // Read the same object again for the fragment

        val contactFragment = UserAdapter.fromJson(reader, customScalarAdapters)

        return HermesContactQuery.HermesContactNode(typename!!, contactFragment)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HermesContactQuery.HermesContactNode
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        UserAdapter.toJson(writer, customScalarAdapters, value.hermesContactFragment)
    }

    private val FIELD_NAMES = listOf("__typename")
}
