package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

@Suppress("NAME_SHADOWING")
object InboxCountAdapter : b_2<PushMessageMetaData> {
  private val RESPONSE_NAMES: List<String> = listOf("unread_count", "total_count", "subtitle")

  override fun a(reader: f_2, customScalarAdapters: p_2): PushMessageMetaData {
    var unreadCount: Int? = null
    var totalCount: Int? = null
    var subtitle: String? = null
    // Keys may come in any order; the result picks the variable to set, and any other result ends
    // the loop.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> unreadCount = d_2.b.a(reader, customScalarAdapters)
        1 -> totalCount = d_2.b.a(reader, customScalarAdapters)
        2 -> subtitle = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException if unread_count or total_count was never read; subtitle stays
    // null.
    return PushMessageMetaData(
        unreadCount = unreadCount!!,
        totalCount = totalCount!!,
        subtitle = subtitle
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: PushMessageMetaData) {
    writer.o1("unread_count")
    d_2.b.b(writer, customScalarAdapters, value.unreadCount)
    writer.o1("total_count")
    d_2.b.b(writer, customScalarAdapters, value.totalCount)
    // The subtitle key is always written, even when value.subtitle is null.
    writer.o1("subtitle")
    d_2.i.b(writer, customScalarAdapters, value.subtitle)
  }
}
