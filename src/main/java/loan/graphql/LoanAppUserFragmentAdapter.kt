/*
 * Maps the fields of the LoanAppUserFragment on AppUser between JSON and LoanAppUserFragment.
 * fromJson collects each key into a local slot, then builds the model. toJson writes the same
 * fourteen keys back in RESPONSE_NAMES order, each nested object through its own field adapter.
 * Neither direction reads nor writes __typename; the wrapping adapter does that. The nested
 * AppUserMilestoneAdapter shows the pattern such wrappers use: read __typename, rewind, then hand
 * the same object to the fragment adapter.
 */
package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date

/**
 * The LoanAppUserFragment on AppUser: `id guid first_name last_name unformatted_phone
 * allow_loan_app_access last_activity_at default_loan_guid user_loan_apps { ... } servicer_profile
 * { guid } loans { ... } loan_borrower { ... } partner { id guid } user { email }`. It reads the
 * fields of the object it is handed (after __typename), so callers read it from a buffered object.
 */
object LoanAppUserFragmentAdapter : Adapter<LoanAppUserFragment> {
  /**
   * The when branches in fromJson match on positions in this list. Inserting or reordering a name
   * shifts every later index, and the branches must move with it.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "first_name", "last_name",
      "unformatted_phone", "allow_loan_app_access", "last_activity_at", "default_loan_guid",
      "user_loan_apps", "servicer_profile", "loans", "loan_borrower", "partner", "user")

  /**
   * The Date adapter is looked up in customScalarAdapters on every call by the dateTimeType key.
   * The adapters passed in must therefore carry one for that type, or last_activity_at cannot be
   * read or written.
   */
  private fun dates(customScalarAdapters: CustomScalarAdapters): Adapter<Date> =
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType)

  /**
   * Keys may arrive in any order; unknown keys are skipped by selectName. Only id and guid are
   * required. Every other field stays null when its key is absent or null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment {
    var id: String? = null
    var guid: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var unformattedPhone: String? = null
    var allowLoanAppAccess: Boolean? = null
    var lastActivityAt: Date? = null
    var defaultLoanGuid: String? = null
    var userLoanApps: List<LoanAppUserFragment.UserLoanApp>? = null
    var servicerProfile: LoanAppUserFragment.ServicerProfile? = null
    var loans: List<LoanAppUserFragment.Loan>? = null
    var loanBorrower: LoanAppUserFragment.LoanBorrower? = null
    var partner: LoanAppUserFragment.Partner? = null
    var user: LoanAppUserFragment.User? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> allowLoanAppAccess = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets a JSON null through as a null Date; the date adapter itself only ever
        // sees a non-null value.
        6 -> lastActivityAt = dates(customScalarAdapters).nullable().fromJson(reader, customScalarAdapters)
        7 -> defaultLoanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The list itself may be null, but its elements may not. obj() here is unbuffered, so
        // UserLoanAppAdapter reads each element in a single pass.
        8 -> userLoanApps = UserLoanAppAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        9 -> servicerProfile = GuidAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        10 -> loans = LoanDataAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        11 -> loanBorrower = PhoneNumbersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        12 -> partner = IdGuidAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        13 -> user = EmailAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! on id and guid throws a NullPointerException when the response lacks either one. Such
    // an object yields no model instead of one with empty ids.
    return LoanAppUserFragment(
      id = id!!,
      guid = guid!!,
      firstName = firstName,
      lastName = lastName,
      unformattedPhone = unformattedPhone,
      allowLoanAppAccess = allowLoanAppAccess,
      lastActivityAt = lastActivityAt,
      defaultLoanGuid = defaultLoanGuid,
      userLoanApps = userLoanApps,
      servicerProfile = servicerProfile,
      loans = loans,
      loanBorrower = loanBorrower,
      partner = partner,
      user = user
    )
  }

  /**
   * Every field is written, nulls as JSON null, so a model read by fromJson and written back keeps
   * all fourteen keys. No __typename is written here; the caller writes it.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
    writer.name("allow_loan_app_access")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowLoanAppAccess)
    writer.name("last_activity_at")
    dates(customScalarAdapters).nullable().toJson(writer, customScalarAdapters, value.lastActivityAt)
    writer.name("default_loan_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultLoanGuid)
    writer.name("user_loan_apps")
    UserLoanAppAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.userLoanApps)
    writer.name("servicer_profile")
    GuidAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
    writer.name("loans")
    LoanDataAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.loans)
    writer.name("loan_borrower")
    PhoneNumbersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loanBorrower)
    writer.name("partner")
    IdGuidAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partner)
    writer.name("user")
    EmailAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }

  /** A loan milestone: __typename, then the LoanMilestoneFragment read again from the same object. */
  internal object AppUserMilestoneAdapter : Adapter<LoanAppUserFragment.Loan_milestone> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads only __typename, skipping every other key, then reads the same object again as a
     * LoanMilestoneFragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment.Loan_milestone {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing __typename leaves typename null, and the !! below then throws.
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind() returns the reader to the start of the current object, so LoanMilestoneAdapter
      // sees every field, __typename included. The reader must support rewinding, as a buffered
      // object does.
      reader.rewind()
      return LoanAppUserFragment.Loan_milestone(typename!!, LoanMilestoneAdapter.fromJson(reader, customScalarAdapters))
    }

    /**
     * The __typename and the fragment's fields go into one JSON object, not a nested one,
     * mirroring how fromJson reads both from the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment.Loan_milestone) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanMilestoneAdapter.toJson(writer, customScalarAdapters, value.loanMilestoneFragment)
    }
  }

}
