package loan.graphql

import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter
import app.hermes.Iso8601DateTimeTypes
import java.util.Date

/**
 * Reads and writes LoanFragment2 as flat JSON fields. id, created_at and loan_guid are required;
 * all other fields may be null.
 */
object LoanAdapter2 : Adapter<LoanFragment2> {
  /**
   * The order matters because the index from selectName is matched against these positions in
   * fromJson. Reordering the list means renumbering the when branches.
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
    while (true) {
      // Any result outside 0..8 ends the loop. A repeated key overwrites the value read earlier.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> createdAt = customScalarAdapters.g<Date>(Iso8601DateTimeTypes.DateTimeType).fromJson(reader, customScalarAdapters)
        2 -> loanAppGuid = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> loanGuid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> loanNumber = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> loanAmount = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> hasDisclosurePackages = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> disclosureAlertCount = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        8 -> loanProperty = Adapters.nullable(Adapters.obj(StreetAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! asserts throw NullPointerException when id, created_at or loan_guid never appeared in
    // the input.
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
    // Every field is written, nulls included. No object is opened or closed here, so the caller
    // must already have one open.
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("created_at")
    customScalarAdapters.g<Date>(Iso8601DateTimeTypes.DateTimeType).toJson(writer,
        customScalarAdapters, value.createdAt)
    writer.name("loan_app_guid")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    writer.name("loan_guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    writer.name("loan_number")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanNumber)
    writer.name("loan_amount")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
    writer.name("has_disclosure_packages")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.hasDisclosurePackages)
    writer.name("disclosure_alert_count")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.disclosureAlertCount)
    writer.name("loan_property")
    Adapters.nullable(Adapters.obj(StreetAdapter)).toJson(writer, customScalarAdapters,
        value.loanProperty)
  }
}
