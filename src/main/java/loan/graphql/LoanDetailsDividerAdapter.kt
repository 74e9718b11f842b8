package loan.graphql

import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import i6.l_2
import m6.JsonReader
import m6.JsonWriter

internal object LoanDetailsDividerAdapter : Adapter<LoanDetailsDividerFragment> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsDividerFragment {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Unlike the other adapters, a missing __typename fails here with an IllegalStateException
    // that carries this message.
    val __typename = checkNotNull(typename) { "__typename was not found" }
    var onLoanDetailsDivider: OnLoanDetailsDivider? = null
    // onLoanDetailsDivider stays null unless this check passes.
    if (l_2.a(l_2.c("LoanDetailsDivider"), customScalarAdapters.e().c(), __typename,
        customScalarAdapters.e(), null)) {
      // The loop has already read past the fields, so the reader is rewound and PlaceholderAdapter
      // reads the same object from its start.
      reader.rewind()
      onLoanDetailsDivider = PlaceholderAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsDividerFragment(
      typename = __typename,
      onLoanDetailsDivider = onLoanDetailsDivider
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDetailsDividerFragment,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    if (value.onLoanDetailsDivider != null) {
      PlaceholderAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsDivider)
    }
  }
}
