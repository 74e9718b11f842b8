/*
 * Converts a ServicerRead, aliased Node here, to and from JSON holding one Boolean key,
 * servicer_read, which must be present and non-null. toJson writes that single pair into an object
 * the caller has already opened.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.ServicerRead as Node

internal object ServicerReadAdapter2 : Adapter<Node> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "servicer_read"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
    var servicerRead: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> servicerRead = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An object lacking servicer_read leaves the local null, and the !! then throws
    // NullPointerException.
    return Node(
      servicerRead = servicerRead!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Node,
  ) {
    writer.name("servicer_read")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.servicerRead)
  }
}
