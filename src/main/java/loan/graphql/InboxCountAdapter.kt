/*
 * Converts between a JSON object and PushMessageMetaData: fromJson collects unread_count,
 * total_count and subtitle into locals in whatever order they arrive and then builds the value,
 * while toJson writes the same three names in a fixed order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING")
object InboxCountAdapter : Adapter<PushMessageMetaData> {
  /**
   * The position of each name in this list is the index selectName returns, so the list must stay
   * in step with the branches in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("unread_count", "total_count", "subtitle")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageMetaData {
    var unreadCount: Int? = null
    var totalCount: Int? = null
    var subtitle: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> unreadCount = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing unread_count or total_count leaves its local null, and the !! then throws;
    // subtitle may be absent and simply stays null.
    return PushMessageMetaData(
        unreadCount = unreadCount!!,
        totalCount = totalCount!!,
        subtitle = subtitle
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageMetaData) {
    writer.name("unread_count")
    IntAdapter.toJson(writer, customScalarAdapters, value.unreadCount)
    writer.name("total_count")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
  }
}
