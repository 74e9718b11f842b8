/*
 * Reads and writes a node of the Hermes contacts query as its __typename plus a contact fragment
 * whose fields UserAdapter handles. fromJson reads the typename, rewinds, and lets UserAdapter
 * read the same object. toJson writes the typename and then lets UserAdapter add its fields to the
 * same object.
 */
package app.graphql.adapter

import app.graphql.GetHermesContactsQuery.Node as HermesContactsNode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.UserAdapter

object TypenameWrapperAdapter3 : Adapter<HermesContactsNode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesContactsNode {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only "__typename" is picked out here. Every other key is left for UserAdapter after the
        // rewind.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment reads its fields from the same object again
    reader.rewind()
    val hermesContactFragment = UserAdapter.fromJson(reader, customScalarAdapters)

    // typename!! throws a NullPointerException when "__typename" was absent, and only after the
    // fragment has already been read.
    return HermesContactsNode(
        typename = typename!!,
        hermesContactFragment = hermesContactFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesContactsNode) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // No name is written first, because the fragment's fields go directly into the current object.
    UserAdapter.toJson(writer, customScalarAdapters, value.hermesContactFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
  )
}
