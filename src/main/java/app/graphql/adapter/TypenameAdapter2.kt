/*
 * Reads a loan task node as its __typename plus a fragment that LoanTaskAdapter parses from the
 * same JSON object. The object is read a second time after a rewind. Writing emits __typename and
 * then the fragment's fields into that one object.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery.Node as LoanTaskNode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException
import loan.graphql.LoanTaskAdapter

object TypenameAdapter2 : Adapter<LoanTaskNode> {
  private val RESPONSE_NAMES = listOf("__typename")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanTaskNode {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    // The rewind before this call needs a buffered object, so this adapter must be used through
    // obj(true). LoanTaskAdapter then reads from the object's first key again.
    val completeActivityDetails = LoanTaskAdapter.fromJson(reader, customScalarAdapters)
    // A node without __typename throws NullPointerException on the !! instead of being built.
    return LoanTaskNode(__typename = __typename!!, completeActivityDetails = completeActivityDetails)
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanTaskNode,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No key is written for the fragment, so LoanTaskAdapter's fields land at the same level as
    // __typename.
    LoanTaskAdapter.toJson(writer, customScalarAdapters, value.completeActivityDetails)
  }
}
