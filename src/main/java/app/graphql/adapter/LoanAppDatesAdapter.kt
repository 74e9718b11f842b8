/*
 * Converts GetLoanAppDataQuery.UserLoanApp to and from JSON. Two date-time fields go through the
 * custom scalar adapter that customScalarAdapters returns for Iso8601DateTimeTypes.dateTimeType.
 * The note object goes through NoteAdapter.
 */
package app.graphql.adapter

import app.graphql.GetLoanAppDataQuery
import app.hermes.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes GetLoanAppDataQuery.UserLoanApp.
 */
object LoanAppDatesAdapter : Adapter<GetLoanAppDataQuery.UserLoanApp> {
  /**
   * Index 0 is preapp_sent_date, 1 is prequal_sent_date and 2 is user_loan_app_note. The when
   * branches and their target variables follow this order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("preapp_sent_date", "prequal_sent_date", "user_loan_app_note")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoanAppDataQuery.UserLoanApp {
    var _preappSentDate: java.util.Date? = null
    var _prequalSentDate: java.util.Date? = null
    var _userLoanAppNote: GetLoanAppDataQuery.UserLoanAppNote? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The Date adapter is looked up on each read from the CustomScalarAdapters passed in,
        // keyed by the dateTimeType scalar. The parse therefore depends on what that object holds
        // for the scalar. nullable() lets a JSON null through as a null Date.
        0 -> _preappSentDate = customScalarAdapters.responseAdapterFor<java.util.Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        // Uses the same scalar lookup as the field above, so both sent dates are parsed alike.
        1 -> _prequalSentDate = customScalarAdapters.responseAdapterFor<java.util.Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        // The note is read as a nullable object. A missing key leaves the note null, just as a
        // missing date key leaves that date null.
        2 -> _userLoanAppNote = NoteAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetLoanAppDataQuery.UserLoanApp(
      preappSentDate = _preappSentDate,
      prequalSentDate = _prequalSentDate,
      userLoanAppNote = _userLoanAppNote
    )
  }

  /**
   * Writes all three keys, nulls included. Each date is written with the same scalar lookup that
   * fromJson uses.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoanAppDataQuery.UserLoanApp) {
    writer.name("preapp_sent_date")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.preappSentDate)
    writer.name("prequal_sent_date")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.prequalSentDate)
    writer.name("user_loan_app_note")
    NoteAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userLoanAppNote)
  }
}
