/*
 * Reads and writes a LoanPropertyWrapper.LoanProperty, whose __typename and Address fields share
 * one JSON object. fromJson makes two passes over that object: the first reads only __typename,
 * and the second, after rewind, reads the whole object through AddressAdapter. toJson writes
 * __typename and then lets AddressAdapter add its keys to the same object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import loan.graphql.LoanAppUserFragment as LoanPropertyWrapper
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object AddressWrapperAdapter : Adapter<LoanPropertyWrapper.LoanProperty> {
  private val typenameKeys: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanPropertyWrapper.LoanProperty {
    var typename: String? = null
    var loanPropertyFragment: Address? = null
    while (true) {
      when (reader.selectName(typenameKeys)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields sit in the same object, so read it again from the start.
    reader.rewind()
    loanPropertyFragment = AddressAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws NullPointerException when the object had no __typename key.
    return LoanPropertyWrapper.LoanProperty(
      __typename = typename!!,
      loanPropertyFragment = loanPropertyFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanPropertyWrapper.LoanProperty
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No nested object is opened, so the address keys follow __typename at the same level,
    // matching the layout fromJson expects.
    AddressAdapter.toJson(writer, customScalarAdapters, value.loanPropertyFragment)
  }
}
