package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import i6.b_2
import i6.d_2
import i6.p_2
import java.util.Date
import m6.f_2
import m6.g_2

/**
 * Adapter for [LoanAppFragment]
 */
internal object FileDetailsAdapter: b_2<LoanAppFragment> {
  /**
   * Each branch number below is this name's position in the list. Reordering or inserting a name
   * means renumbering the branches.
   */
  private val RESPONSE_NAMES = listOf("id", "guid", "created_at_index", "created_at", "embedded_url", "submitted")

  @Suppress("NAME_SHADOWING")
  override fun a(reader: f_2, customScalarAdapters: p_2): LoanAppFragment {
    var id: String? = null
    var guid: String? = null
    var createdAtIndex: Int? = null
    var createdAt: Date? = null
    var embeddedUrl: String? = null
    var submitted: Boolean? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> id = d_2.a.a(reader, customScalarAdapters)
        1 -> guid = d_2.a.a(reader, customScalarAdapters)
        2 -> createdAtIndex = d_2.k.a(reader, customScalarAdapters)
        3 -> createdAt = d_2.b(customScalarAdapters.g<Date>(Iso8601DateTimeTypes.dateTimeType)).a(reader, customScalarAdapters)
        4 -> embeddedUrl = d_2.a.a(reader, customScalarAdapters)
        5 -> submitted = d_2.l.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoanAppFragment(
      id = id!!,
      guid = guid!!,
      createdAtIndex = createdAtIndex,
      createdAt = createdAt,
      embeddedUrl = embeddedUrl!!,
      submitted = submitted
    )
  }

  /**
   * Every key is named, including the nullable ones, in the same order as RESPONSE_NAMES.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value: LoanAppFragment) {
    writer.o1("id")
    d_2.a.b(writer, customScalarAdapters, value.id)
    writer.o1("guid")
    d_2.a.b(writer, customScalarAdapters, value.guid)
    writer.o1("created_at_index")
    d_2.k.b(writer, customScalarAdapters, value.createdAtIndex)
    writer.o1("created_at")
    d_2.b(customScalarAdapters.g<Date>(Iso8601DateTimeTypes.dateTimeType)).b(writer, customScalarAdapters, value.createdAt)
    writer.o1("embedded_url")
    d_2.a.b(writer, customScalarAdapters, value.embeddedUrl)
    writer.o1("submitted")
    d_2.l.b(writer, customScalarAdapters, value.submitted)
  }
}
