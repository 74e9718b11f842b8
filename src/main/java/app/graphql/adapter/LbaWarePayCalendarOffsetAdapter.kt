package app.graphql.adapter

import app.graphql.MimeroPayDateOffsetQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Data(
 *     lbaWarePayCalendarOffset: LbaWarePayCalendarOffset?
 * ) **/
object LbaWarePayCalendarOffsetAdapter : b_2<MimeroPayDateOffsetQuery.Data> {

  /**
   * The single name sits at position 0, matching the only reader branch.
   */
  private val RESPONSE_NAMES = listOf(
          "lbaWarePayCalendarOffset")

  override fun a(reader: f_2, customScalarAdapters: p_2):
          MimeroPayDateOffsetQuery.Data {

    var lbaWarePayCalendarOffset: MimeroPayDateOffsetQuery.LbaWarePayCalendarOffset? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> {
          // Same adapter chain as in b; change the two together so reading and writing stay
          // symmetric.
          lbaWarePayCalendarOffset = d_2.b(d_2.c(PayDateAdapter, false))
                  .a(reader, customScalarAdapters)
        }
        else -> break
      }
    }

    // If the field is absent from the response, the offset stays null.
    return MimeroPayDateOffsetQuery.Data(
            lbaWarePayCalendarOffset = lbaWarePayCalendarOffset
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2,
                 value: MimeroPayDateOffsetQuery.Data) {

    writer.o1("lbaWarePayCalendarOffset")
    d_2.b(d_2.c(PayDateAdapter, false))
            .b(writer, customScalarAdapters, value.lbaWarePayCalendarOffset)
  }
}
