/*
 * Converts PushMessageRecordList.PageInfo between JSON and objects. fromJson reads only
 * __typename, then rewinds so that PageInfoAdapter3 can parse the same object into
 * pageInfoDetails. toJson writes __typename first and then has PageInfoAdapter3 add its fields to
 * the same JSON object, so the type name and the details sit side by side in one object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.PushMessageRecordList.PageInfo

public object NodeTypeAdapter : Adapter<PageInfo> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PageInfo {
    var __typename: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the fragment fields from the start of the object again
    reader.rewind()
    val pageInfoDetails = PageInfoAdapter3.fromJson(reader, customScalarAdapters)
    return PageInfo(
        __typename = __typename!!,
        pageInfoDetails = pageInfoDetails
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PageInfo,
  ) {
    "__typename".let { writer.name(it) }
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PageInfoAdapter3.toJson(writer, customScalarAdapters, value.pageInfoDetails)
  }
}
