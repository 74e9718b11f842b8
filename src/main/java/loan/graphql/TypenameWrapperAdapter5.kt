/*
 * Reads an object whose __typename sits beside the fields of a fragment, storing the fragment as
 * allowableCustomFormRequests on AppUserQuery.Wrapper; toJson writes both back into one flat
 * object.
 */
package loan.graphql


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypenameWrapperAdapter5 : Adapter<AppUserQuery.Wrapper> {
  private val FIELD_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AppUserQuery.Wrapper {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read from the same object again.
    reader.rewind()
    // The loop above consumed the object up to its end, so without the rewind FormButtonAdapter
    // would find no fields left to read.
    val allowableCustomFormRequests = FormButtonAdapter.fromJson(reader, customScalarAdapters)
    return AppUserQuery.Wrapper(
      __typename = __typename!!,
      allowableCustomFormRequests = allowableCustomFormRequests
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AppUserQuery.Wrapper,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No writer.name call precedes this, so the fragment's fields are written into the same object
    // as __typename rather than nested under a key.
    FormButtonAdapter.toJson(writer, customScalarAdapters, value.allowableCustomFormRequests)
  }
}
