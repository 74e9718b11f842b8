/*
 * Serializes the FilterLoanType input object into a query's variables. Each filter is an Optional.
 * A Present filter is written as a name followed by its value, while an Absent one is left out
 * entirely, so the server sees no key rather than a null. Present(null) is still written, as JSON
 * null. Fields go out in a fixed order.
 */
package app.adapter

import app.hermes.FilterLoanType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * Writes the FilterLoanType input object; only the filters that are present are written.
 */
object FilterAdapter : Adapter<FilterLoanType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FilterLoanType {
    // Reading is not supported: fromJson always throws for this input type.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * This writes only the object's fields, not its braces. For example, rate_locked = Present(true)
   * and regions = Present(null), with every other field Absent, give rate_locked: true and
   * regions: null and no other keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FilterLoanType) {
    // The Present check comes before writer.name, so a name is never written without a value after
    // it.
    if (value.rate_locked is Optional.Present) {
      writer.name("rate_locked")
      // present() unwraps the Optional, and NullableBooleanAdapter then writes true, false or
      // null.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.rate_locked)
    }
    if (value.completed_milestone is Optional.Present) {
      writer.name("completed_milestone")
      // completed_milestone is a single nullable string, while completed_milestones below takes a
      // list of them.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.completed_milestone)
    }
    if (value.completed_milestones is Optional.Present) {
      writer.name("completed_milestones")
      // list().nullable() writes a JSON array of nullable strings, or null in place of the whole
      // list. An empty list goes out as an empty array.
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.completed_milestones)
    }
    if (value.regions is Optional.Present) {
      writer.name("regions")
      // regions and branches use the same list form, so Present(emptyList()) sends an empty array
      // rather than omitting the filter.
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.regions)
    }
    if (value.branches is Optional.Present) {
      writer.name("branches")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.branches)
    }
    if (value.active is Optional.Present) {
      writer.name("active")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.active)
    }
    if (value.display is Optional.Present) {
      writer.name("display")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.display)
    }
    if (value.is_connected is Optional.Present) {
      writer.name("is_connected")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.is_connected)
    }
    if (value.has_voa_reports_to_approve is Optional.Present) {
      writer.name("has_voa_reports_to_approve")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.has_voa_reports_to_approve)
    }
    if (value.has_loan_docs is Optional.Present) {
      writer.name("has_loan_docs")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.has_loan_docs)
    }
    if (value.has_prequal_letter_sent is Optional.Present) {
      writer.name("has_prequal_letter_sent")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.has_prequal_letter_sent)
    }
    if (value.has_pre_approval_letter_sent is Optional.Present) {
      writer.name("has_pre_approval_letter_sent")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.has_pre_approval_letter_sent)
    }
    if (value.has_appraisals is Optional.Present) {
      writer.name("has_appraisals")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.has_appraisals)
    }
    if (value.has_completed_appraisals is Optional.Present) {
      writer.name("has_completed_appraisals")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.has_completed_appraisals)
    }
    if (value.has_credit_reports is Optional.Present) {
      writer.name("has_credit_reports")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.has_credit_reports)
    }
    // The loan_ filters are lists of strings, loan_type and loan_purpose included, so several
    // values can be sent at once.
    if (value.loan_folders is Optional.Present) {
      writer.name("loan_folders")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.loan_folders)
    }
    if (value.loan_type is Optional.Present) {
      writer.name("loan_type")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.loan_type)
    }
    if (value.loan_purpose is Optional.Present) {
      writer.name("loan_purpose")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.loan_purpose)
    }
    if (value.loan_property_state is Optional.Present) {
      writer.name("loan_property_state")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.loan_property_state)
    }
    if (value.effective_closing_date is Optional.Present) {
      writer.name("effective_closing_date")
      // effective_closing_date also goes out as a list of strings through the same list adapter;
      // the strings are passed on as given.
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.effective_closing_date)
    }
  }
}
