package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * All three fields are required. A missing guid, completed or activationRoute throws
 * NullPointerException at the !! checks below.
 */
object ActivationAdapter : b_2<EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask> {
  /**
   * The same three names are repeated in b(). activationRoute is camel case, unlike the other
   * snake case keys here, and must match the response exactly.
   */
  private val RESPONSE_NAMES = listOf("guid", "completed", "activationRoute")

  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask  {
    var _guid:String? = null
    var _completed:Boolean? = null
    var _activationRoute:String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> {
          _guid = d_2.a.a(reader, customScalarAdapters)
          
        }
        1 -> {
          _completed = d_2.f.a(reader, customScalarAdapters)
          
        }
        2 -> {
          _activationRoute = d_2.a.a(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    return EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask(
      guid = _guid!!,
      completed = _completed!!,
      activationRoute = _activationRoute!!
    )
  }

  /**
   * Fields are written in the same order as RESPONSE_NAMES.
   */
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask
  ) {
    writer.o1("guid")
    d_2.a.b(writer, customScalarAdapters, value.guid)
    writer.o1("completed")
    d_2.f.b(writer, customScalarAdapters, value.completed)
    writer.o1("activationRoute")
    d_2.a.b(writer, customScalarAdapters, value.activationRoute)
  }
}
