package app.graphql.adapter

import app.graphql.DynamicLettersForLoanQuery
import app.graphql.type.DateTime
import i6.b_2
import i6.d_2
import i6.p_2
import java.util.Date
import m6.f_2
import m6.g_2

object LetterAdapter : b_2<DynamicLettersForLoanQuery.DynamicLetterArtifact> {
  /**
   * Each name's index is its branch number in a, so inserting a name shifts every later branch.
   */
  private val RESPONSE_NAMES: List<String> = listOf("guid", "createdAt", "updatedAt", "letterName",
      "letterAmount", "imageUrl", "borrowerFullName", "dynamicLetter")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      DynamicLettersForLoanQuery.DynamicLetterArtifact {
    var guid: String? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var letterName: String? = null
    var letterAmount: String? = null
    var imageUrl: String? = null
    var borrowerFullName: String? = null
    var dynamicLetter: DynamicLettersForLoanQuery.DynamicLetter? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> guid = d_2.a.a(reader, customScalarAdapters)
        // Both date fields use the adapter that customScalarAdapters returns for DateTime.type,
        // not a fixed one, so the Date form depends on what is registered there.
        1 -> createdAt =
            d_2.b(customScalarAdapters.g<Date>(DateTime.type)).a(reader, customScalarAdapters)
        2 -> updatedAt =
            d_2.b(customScalarAdapters.g<Date>(DateTime.type)).a(reader, customScalarAdapters)
        3 -> letterName = d_2.i.a(reader, customScalarAdapters)
        4 -> letterAmount = d_2.i.a(reader, customScalarAdapters)
        5 -> imageUrl = d_2.i.a(reader, customScalarAdapters)
        6 -> borrowerFullName = d_2.i.a(reader, customScalarAdapters)
        7 -> dynamicLetter =
            d_2.b(d_2.d(LetterDynamicAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only guid is required, and !! throws if it never appeared. Every other field may remain
    // null.
    return DynamicLettersForLoanQuery.DynamicLetterArtifact(
      guid = guid!!,
      createdAt = createdAt,
      updatedAt = updatedAt,
      letterName = letterName,
      letterAmount = letterAmount,
      imageUrl = imageUrl,
      borrowerFullName = borrowerFullName,
      dynamicLetter = dynamicLetter
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: DynamicLettersForLoanQuery.DynamicLetterArtifact
  ) {
    writer.o1("guid")
    d_2.a.b(writer, customScalarAdapters, value.guid)
    writer.o1("createdAt")
    // Writing uses the same DateTime adapter as reading, so dates round-trip in that adapter's
    // format.
    d_2.b(customScalarAdapters.g<Date>(DateTime.type)).b(writer, customScalarAdapters,
        value.createdAt)
    writer.o1("updatedAt")
    d_2.b(customScalarAdapters.g<Date>(DateTime.type)).b(writer, customScalarAdapters,
        value.updatedAt)
    writer.o1("letterName")
    d_2.i.b(writer, customScalarAdapters, value.letterName)
    writer.o1("letterAmount")
    d_2.i.b(writer, customScalarAdapters, value.letterAmount)
    writer.o1("imageUrl")
    d_2.i.b(writer, customScalarAdapters, value.imageUrl)
    writer.o1("borrowerFullName")
    d_2.i.b(writer, customScalarAdapters, value.borrowerFullName)
    writer.o1("dynamicLetter")
    d_2.b(d_2.d(LetterDynamicAdapter, false)).b(writer, customScalarAdapters, value.dynamicLetter)
  }
}
