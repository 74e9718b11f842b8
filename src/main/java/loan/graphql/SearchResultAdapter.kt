/*
 * Decodes and encodes CompleteActivityDetails.Argument, a polymorphic value whose concrete kind is
 * given by __typename. fromJson first reads only __typename and className. Then, for each of ten
 * candidate type names, it tests __typename against that name; on a match it rewinds the reader
 * and hands the whole object to that type's adapter, storing the result in the matching on* field.
 * The ten names are all different and each condition names a single type, so at most one on* field
 * ends up non-null. toJson writes the two shared fields, then lets the non-null fragment's adapter
 * write into the same object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import loan.graphql.CompleteActivityDetails.Argument
import loan.graphql.CompleteActivityDetails.OnActionArgumentText
import loan.graphql.CompleteActivityDetails.OnAppUser
import loan.graphql.CompleteActivityDetails.OnAppraisal
import loan.graphql.CompleteActivityDetails.OnCreditReport
import loan.graphql.CompleteActivityDetails.OnDisclosureAssignment
import loan.graphql.CompleteActivityDetails.OnLoan
import loan.graphql.CompleteActivityDetails.OnLoanDoc
import loan.graphql.CompleteActivityDetails.OnRemoteLoan
import loan.graphql.CompleteActivityDetails.OnUserLoanApp
import loan.graphql.CompleteActivityDetails.OnVerificationOrder

internal object SearchResultAdapter : Adapter<Argument> {

  /**
   * Only the two fields shared by every variant are listed here. Variant-specific fields are read
   * later by the fragment adapters.
   */
  private val RESPONSE_KEYS = listOf(
    "__typename",
    "className"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Argument {
    var __typename: String? = null
    var className: String? = null
    // There is one slot per inline fragment, and each stays null unless its type condition below
    // is met.
    var onUserLoanApp: OnUserLoanApp? = null
    var onLoan: OnLoan? = null
    var onRemoteLoan: OnRemoteLoan? = null
    var onActionArgumentText: OnActionArgumentText? = null
    var onLoanDoc: OnLoanDoc? = null
    var onAppUser: OnAppUser? = null
    var onVerificationOrder: OnVerificationOrder? = null
    var onDisclosureAssignment: OnDisclosureAssignment? = null
    var onAppraisal: OnAppraisal? = null
    var onCreditReport: OnCreditReport? = null

    // Reads the shared fields. Any index other than 0 or 1 ends the loop, which leaves the
    // remaining fields to the fragment adapters.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> className = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // __typename decides which fragment applies. A response without it stops here with an
    // IllegalStateException carrying the message below, before any fragment is parsed.
    check(__typename != null) {
      "__typename was not found"
    }

    // Each matching inline fragment re-reads the object from its start
    if (possibleTypes("UserLoanApp").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Example: with __typename "UserLoanApp" this branch runs and GuidRefAdapter parses the
      // object into onUserLoanApp. For any other name, such as "Loan", this condition is false and
      // the branch is skipped.
      reader.rewind()
      onUserLoanApp = GuidRefAdapter.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("Loan").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onLoan = GuidAdapter3.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("RemoteLoan").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onRemoteLoan = GuidAdapter4.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("ActionArgumentText").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onActionArgumentText = TextAdapter.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("LoanDoc").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onLoanDoc = BorrowerItemAdapter.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("AppUser").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onAppUser = UserProfileAdapter3.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("VerificationOrder").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onVerificationOrder = GuidAdapter5.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("DisclosureAssignment").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onDisclosureAssignment = DisclosurePackageAdapter2.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("Appraisal").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onAppraisal = AppraisalFolderAdapter.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("CreditReport").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCreditReport = GuidAdapter2.fromJson(reader, customScalarAdapters)
    }

    // Every slot is passed, including those left null, so the variant is recorded only by which
    // on* property is non-null, alongside __typename.
    return Argument(
      __typename = __typename,
      className = className,
      onUserLoanApp = onUserLoanApp,
      onLoan = onLoan,
      onRemoteLoan = onRemoteLoan,
      onActionArgumentText = onActionArgumentText,
      onLoanDoc = onLoanDoc,
      onAppUser = onAppUser,
      onVerificationOrder = onVerificationOrder,
      onDisclosureAssignment = onDisclosureAssignment,
      onAppraisal = onAppraisal,
      onCreditReport = onCreditReport
    )
  }

  /**
   * Only __typename and className get a writer.name call here. The fragment adapters below are
   * called without a preceding name, so their fields go into the same JSON object, mirroring how
   * fromJson read them.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Argument) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("className")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.className)
    // These null checks decide which variant is written. For an Argument read with __typename
    // "Loan", only the GuidAdapter3 block runs.
    if (value.onUserLoanApp != null) {
      GuidRefAdapter.toJson(writer, customScalarAdapters, value.onUserLoanApp)
    }
    if (value.onLoan != null) {
      GuidAdapter3.toJson(writer, customScalarAdapters, value.onLoan)
    }
    if (value.onRemoteLoan != null) {
      GuidAdapter4.toJson(writer, customScalarAdapters, value.onRemoteLoan)
    }
    if (value.onActionArgumentText != null) {
      TextAdapter.toJson(writer, customScalarAdapters, value.onActionArgumentText)
    }
    if (value.onLoanDoc != null) {
      BorrowerItemAdapter.toJson(writer, customScalarAdapters, value.onLoanDoc)
    }
    if (value.onAppUser != null) {
      UserProfileAdapter3.toJson(writer, customScalarAdapters, value.onAppUser)
    }
    if (value.onVerificationOrder != null) {
      GuidAdapter5.toJson(writer, customScalarAdapters, value.onVerificationOrder)
    }
    if (value.onDisclosureAssignment != null) {
      DisclosurePackageAdapter2.toJson(writer, customScalarAdapters, value.onDisclosureAssignment)
    }
    if (value.onAppraisal != null) {
      AppraisalFolderAdapter.toJson(writer, customScalarAdapters, value.onAppraisal)
    }
    if (value.onCreditReport != null) {
      GuidAdapter2.toJson(writer, customScalarAdapters, value.onCreditReport)
    }
  }
}
