package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Reads and writes the three phone numbers of ContactDetails.LoanBorrower.
 */
object PhoneNumbersAdapter : b_2<ContactDetails.LoanBorrower> {
  private val FIELDS = listOf("home_phone", "cell_phone", "work_phone")

  /**
   * No field is required here. An empty object yields a LoanBorrower with all three numbers null.
   */
  override fun a(reader: f_2, customScalarAdapters: p_2):
      ContactDetails.LoanBorrower {
    var homePhone: String? = null
    var cellPhone: String? = null
    var workPhone: String? = null
    while (true) {
      when (reader.X0(FIELDS)) {
        0 -> homePhone = d_2.i.a(reader, customScalarAdapters)
        1 -> cellPhone = d_2.i.a(reader, customScalarAdapters)
        2 -> workPhone = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return ContactDetails.LoanBorrower(
      homePhone = homePhone,
      cellPhone = cellPhone,
      workPhone = workPhone
    )
  }

  /**
   * All three keys are always written, in FIELDS order, whatever their values.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2,
      value: ContactDetails.LoanBorrower) {
    writer.o1("home_phone")
    d_2.i.b(writer, customScalarAdapters, value.homePhone)
    writer.o1("cell_phone")
    d_2.i.b(writer, customScalarAdapters, value.cellPhone)
    writer.o1("work_phone")
    d_2.i.b(writer, customScalarAdapters, value.workPhone)
  }
}
