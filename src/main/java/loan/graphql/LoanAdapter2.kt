/*
 * Converts a loan JSON object into LoanFragment2 and back, including one nested property object.
 * fromJson collects the fields by index as they appear and then builds the result. toJson writes
 * all nine fields in FIELD_NAMES order. The created_at value goes through the Date adapter
 * registered in customScalarAdapters, so both directions depend on that registration.
 */
package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanAdapter2 : Adapter<LoanFragment2> {
  /**
   * The indices of these names drive the when branches in fromJson. Index 8, loan_property, is the
   * only field decoded as a nested object.
   */
  private val FIELD_NAMES = listOf("id", "created_at", "loan_app_guid", "loan_guid", "loan_number", "loan_amount", "has_disclosure_packages", "disclosure_alert_count", "loan_property")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): LoanFragment2 {
    var id: String? = null
    var createdAt: Date? = null
    var loanAppGuid: String? = null
    var loanGuid: String? = null
    var loanNumber: String? = null
    var loanAmount: Double? = null
    var hasDisclosurePackages: Boolean? = null
    var disclosureAlertCount: Int? = null
    var loanProperty: LoanFragment2.LoanProperty? = null
    // The loop ends when selectName returns -1 at the end of the object; names that are not listed
    // are skipped by the reader.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // created_at is read with the plain Date adapter, not wrapped in nullable(). This matches
        // the `!!` below, which makes a date required for every loan.
        1 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters)
        2 -> loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> loanGuid = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> loanNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> loanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> hasDisclosurePackages = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> disclosureAlertCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // obj() makes StreetAdapter open and close the nested object around its own field reading.
        // nullable() turns a JSON null into a null loanProperty without calling StreetAdapter at
        // all.
        8 -> loanProperty = StreetAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Three fields are required: a missing id, created_at or loan_guid makes its `!!` throw
    // NullPointerException. The amount, count, flag, number, app guid and property stay null when
    // absent.
    return LoanFragment2(
      id = id!!,
      createdAt = createdAt!!,
      loanAppGuid = loanAppGuid,
      loanGuid = loanGuid!!,
      loanNumber = loanNumber,
      loanAmount = loanAmount,
      hasDisclosurePackages = hasDisclosurePackages,
      disclosureAlertCount = disclosureAlertCount,
      loanProperty = loanProperty
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanFragment2,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("created_at")
    // Here, too, the plain Date adapter is used, matching the one fromJson uses, so the date is
    // written in the form that adapter produces.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).toJson(writer,
        customScalarAdapters, value.createdAt)
    writer.name("loan_app_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    writer.name("loan_guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    writer.name("loan_number")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanNumber)
    writer.name("loan_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
    writer.name("has_disclosure_packages")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.hasDisclosurePackages)
    writer.name("disclosure_alert_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.disclosureAlertCount)
    writer.name("loan_property")
    // The property is written as its own nested object, or as a JSON null when loanProperty is
    // null.
    StreetAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.loanProperty)
  }
}
