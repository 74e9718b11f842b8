package app.adapter

import app.hermes.HermesContactsQueryOrdering
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

public object SortOrderInputAdapter : b_2<HermesContactsQueryOrdering> {
  public override fun a(reader: f_2, customScalarAdapters: p_2): HermesContactsQueryOrdering {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Both keys are always written, field before direction. Each value goes through its own adapter
   * with no presence check.
   */
  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: HermesContactsQueryOrdering,
  ) {
    writer.o1("field")
    ChannelTypeAdapter.b(writer, customScalarAdapters, value.field)
    writer.o1("direction")
    OrderDirectionAdapter.b(writer, customScalarAdapters, value.direction)
  }
}
