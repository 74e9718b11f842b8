package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Both keys are required. An object missing either one throws at construction instead of returning
 * defaults.
 */
object SpaceAdapter : b_2<SpacerFragment> {
  private val FIELD_NAMES = listOf("__typename", "space")

  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): SpacerFragment {
    var _typename: String? = null
    var _space: Double? = null
    while(true) {
      // Branch 0 reads "__typename" and branch 1 reads "space", in the order of FIELD_NAMES.
      when(reader.X0(FIELD_NAMES)) {
        0 -> _typename = d_2.a.a(reader, customScalarAdapters)
        1 -> _space = d_2.c.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return SpacerFragment(
      __typename = _typename!!,
      space = _space!!
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: SpacerFragment
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    writer.o1("space")
    d_2.c.b(writer, customScalarAdapters, value.space)
  }
}
