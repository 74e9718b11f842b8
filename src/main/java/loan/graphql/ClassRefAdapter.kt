package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

public object ClassRefAdapter : b_2<CompleteActivityDetails.ActivityActor> {
  private val RESPONSE_FIELDS: List<String> = listOf("class_name", "guid")

  /**
   * Both class_name and guid are required. If either key is missing, the !! in the constructor
   * call throws NullPointerException.
   */
  override public fun a(reader: f_2, customScalarAdapters: p_2):
      CompleteActivityDetails.ActivityActor {
    var _class_name: String? = null
    var _guid: String? = null
    while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> _class_name = d_2.a.a(reader, customScalarAdapters)
        1 -> _guid = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return CompleteActivityDetails.ActivityActor(
      className = _class_name!!,
      guid = _guid!!
    )
  }

  override public fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: CompleteActivityDetails.ActivityActor,
  ) {
    // Keys are written in the same order as RESPONSE_FIELDS.
    writer.o1("class_name")
    d_2.a.b(writer, customScalarAdapters, value.className)
    writer.o1("guid")
    d_2.a.b(writer, customScalarAdapters, value.guid)
  }
}
