package app.graphql.adapter

import app.graphql.ObLockRateMutation
import i6.b_2
import i6.d_2
import i6.p_2
import loan.graphql.MessageAdapter
import m6.f_2
import m6.g_2

internal object ObLockRateErrorAdapter : b_2<ObLockRateMutation.ObLockRateError> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      ObLockRateMutation.ObLockRateError {
    var __typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the whole object
    reader.Y0()
    val obError = MessageAdapter.a(reader, customScalarAdapters)

    // __typename!! throws a NullPointerException if the response had no __typename. This happens
    // only after MessageAdapter has already read the object.
    return ObLockRateMutation.ObLockRateError(__typename!!, obError)
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: ObLockRateMutation.ObLockRateError
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)

    // No field name is written before the fragment, so its fields land in the same object right
    // after __typename.
    MessageAdapter.b(writer, customScalarAdapters, value.obError)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
