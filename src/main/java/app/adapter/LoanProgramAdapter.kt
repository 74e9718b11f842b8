package app.adapter

import app.hermes.LoanProgram
import i6.b_2
import i6.p_2
import m6.f_2
import m6.g_2

object LoanProgramAdapter : b_2<LoanProgram> {
  // Reads the enum from its raw string value
  override fun a(reader: f_2, customScalarAdapters: p_2): LoanProgram {
    val rawValue = reader.Y()!!
    return LoanProgram.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: LoanProgram,
  ) {
    // Writes rawValue, the string form that a() passes to fromRawValue on reading.
    writer.v(value.rawValue)
  }
}
