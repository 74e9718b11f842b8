package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

public object TypedObjectAdapter : b_2<ExpansionCardFragment.CardTitle> {
  private val RESPONSE_FIELDS: List<String> = listOf("__typename")

  override public fun a(reader: f_2, customScalarAdapters: p_2):
      ExpansionCardFragment.CardTitle {
    // __typename is the only field taken here. Any other key ends the loop, and a missing
    // __typename makes the !! below throw.
    var _typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> _typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object again
    reader.Y0()
    val titleFragment = CountHeadingAdapter.a(reader, customScalarAdapters)
    return ExpansionCardFragment.CardTitle(
      typename = _typename!!,
      titleFragment = titleFragment
    )
  }

  override public fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: ExpansionCardFragment.CardTitle,
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    // The fragment's fields follow __typename directly, with no key of their own.
    CountHeadingAdapter.b(writer, customScalarAdapters, value.titleFragment)
  }
}
