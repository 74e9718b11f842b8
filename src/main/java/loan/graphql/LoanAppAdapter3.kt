package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2
import java.util.Date

public object UserLoanAppAdapter : b_2<UserLoanAppsQuery.UserLoanApp> {
  /**
   * The when branches 0 to 8 follow this list. A new field must be appended here and given a
   * matching branch and writer step.
   */
  private val RESPONSE_FIELDS: List<String> = listOf("guid",
      "loan_id",
      "submitted",
      "submitted_at",
      "created_at",
      "created_at_index",
      "updated_at",
      "total_phases",
      "phases_complete")

  override public fun a(reader: f_2, customScalarAdapters: p_2):
      UserLoanAppsQuery.UserLoanApp {
    var _guid: String? = null
    var _loan_id: String? = null
    var _submitted: Boolean? = null
    // The three date fields are held as Any until construction, where they are cast to Date.
    var _submitted_at: kotlin.Any? = null
    var _created_at: kotlin.Any? = null
    var _created_at_index: Int? = null
    var _updated_at: kotlin.Any? = null
    var _total_phases: Int? = null
    var _phases_complete: Int? = null
    while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> _guid = d_2.a.a(reader, customScalarAdapters)
        1 -> _loan_id = d_2.i.a(reader, customScalarAdapters)
        2 -> _submitted = d_2.l.a(reader, customScalarAdapters)
        3 -> _submitted_at =
            d_2.b(customScalarAdapters.g(Iso8601DateTimeTypes.getDateTimeType())).a(reader, customScalarAdapters)
        4 -> _created_at =
            d_2.b(customScalarAdapters.g(Iso8601DateTimeTypes.getDateTimeType())).a(reader, customScalarAdapters)
        5 -> _created_at_index = d_2.k.a(reader, customScalarAdapters)
        6 -> _updated_at =
            d_2.b(customScalarAdapters.g(Iso8601DateTimeTypes.getDateTimeType())).a(reader, customScalarAdapters)
        7 -> _total_phases = d_2.b.a(reader, customScalarAdapters)
        8 -> _phases_complete = d_2.b.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // guid, total_phases and phases_complete must be present or !! throws NullPointerException.
    // The as Date? casts throw ClassCastException if a date field held a non-Date value, and null
    // passes through.
    return UserLoanAppsQuery.UserLoanApp(
      guid = _guid!!,
      loanId = _loan_id,
      submitted = _submitted,
      submittedAt = _submitted_at as Date?,
      createdAt = _created_at as Date?,
      createdAtIndex = _created_at_index,
      updatedAt = _updated_at as Date?,
      totalPhases = _total_phases!!,
      phasesComplete = _phases_complete!!
    )
  }

  override public fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: UserLoanAppsQuery.UserLoanApp,
  ) {
    // Keys are written in RESPONSE_FIELDS order, each date field through the same adapter lookup
    // used when reading.
    writer.o1("guid")
    d_2.a.b(writer, customScalarAdapters, value.guid)
    writer.o1("loan_id")
    d_2.i.b(writer, customScalarAdapters, value.loanId)
    writer.o1("submitted")
    d_2.l.b(writer, customScalarAdapters, value.submitted)
    writer.o1("submitted_at")
    d_2.b(customScalarAdapters.g(Iso8601DateTimeTypes.getDateTimeType())).b(writer, customScalarAdapters, value.submittedAt)
    writer.o1("created_at")
    d_2.b(customScalarAdapters.g(Iso8601DateTimeTypes.getDateTimeType())).b(writer, customScalarAdapters, value.createdAt)
    writer.o1("created_at_index")
    d_2.k.b(writer, customScalarAdapters, value.createdAtIndex)
    writer.o1("updated_at")
    d_2.b(customScalarAdapters.g(Iso8601DateTimeTypes.getDateTimeType())).b(writer, customScalarAdapters, value.updatedAt)
    writer.o1("total_phases")
    d_2.b.b(writer, customScalarAdapters, value.totalPhases)
    writer.o1("phases_complete")
    d_2.b.b(writer, customScalarAdapters, value.phasesComplete)
  }
}
