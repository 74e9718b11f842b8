package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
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
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "first_name", "last_name",
      "unformatted_phone", "allow_loan_app_access", "last_activity_at", "default_loan_guid",
      "user_loan_apps", "servicer_profile", "loans", "loan_borrower", "partner", "user")

  private fun dates(customScalarAdapters: CustomScalarAdapters): Adapter<Date> =
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType)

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
        6 -> lastActivityAt = dates(customScalarAdapters).nullable().fromJson(reader, customScalarAdapters)
        7 -> defaultLoanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> userLoanApps = UserLoanAppAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        9 -> servicerProfile = GuidAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        10 -> loans = LoanDataAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        11 -> loanBorrower = PhoneNumbersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        12 -> partner = IdGuidAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        13 -> user = EmailAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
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

  /** user_loan_apps: guid, total_phases and phases_complete are required. */
  private object AppUserLoanAppsAdapter : Adapter<LoanAppUserFragment.UserLoanApp> {
    private val RESPONSE_NAMES: List<String> = listOf("guid", "loan_id", "submitted", "submitted_at",
        "created_at", "created_at_index", "updated_at", "total_phases", "phases_complete")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment.UserLoanApp {
      var guid: String? = null
      var loanId: String? = null
      var submitted: Boolean? = null
      var submittedAt: Date? = null
      var createdAt: Date? = null
      var createdAtIndex: Int? = null
      var updatedAt: Date? = null
      var totalPhases: Int? = null
      var phasesComplete: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> loanId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> submitted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> submittedAt = dates(customScalarAdapters).nullable().fromJson(reader, customScalarAdapters)
          4 -> createdAt = dates(customScalarAdapters).nullable().fromJson(reader, customScalarAdapters)
          5 -> createdAtIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> updatedAt = dates(customScalarAdapters).nullable().fromJson(reader, customScalarAdapters)
          7 -> totalPhases = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> phasesComplete = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoanAppUserFragment.UserLoanApp(guid!!, loanId, submitted, submittedAt, createdAt, createdAtIndex,
          updatedAt, totalPhases!!, phasesComplete!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment.UserLoanApp) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("loan_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanId)
      writer.name("submitted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.submitted)
      writer.name("submitted_at")
      dates(customScalarAdapters).nullable().toJson(writer, customScalarAdapters, value.submittedAt)
      writer.name("created_at")
      dates(customScalarAdapters).nullable().toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("created_at_index")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.createdAtIndex)
      writer.name("updated_at")
      dates(customScalarAdapters).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("total_phases")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalPhases)
      writer.name("phases_complete")
      IntAdapter.toJson(writer, customScalarAdapters, value.phasesComplete)
    }
  }

  /**
   * loans: `guid created_at updated_at loan_milestones { __typename ...LoanMilestoneFragment }
   * loan_property { __typename ...LoanPropertyFragment } loan_amount active loan_number`.
   */
  private object AppUserLoansAdapter : Adapter<LoanAppUserFragment.Loan> {
    private val RESPONSE_NAMES: List<String> = listOf("guid", "created_at", "updated_at",
        "loan_milestones", "loan_property", "loan_amount", "active", "loan_number")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment.Loan {
      var guid: String? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      var loanMilestones: List<LoanAppUserFragment.Loan_milestone>? = null
      var loanProperty: LoanAppUserFragment.LoanProperty? = null
      var loanAmount: Double? = null
      var active: Boolean? = null
      var loanNumber: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> createdAt = dates(customScalarAdapters).fromJson(reader, customScalarAdapters)
          2 -> updatedAt = dates(customScalarAdapters).fromJson(reader, customScalarAdapters)
          3 -> loanMilestones = AppUserMilestoneAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          4 -> loanProperty = AppUserPropertyAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> loanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> loanNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoanAppUserFragment.Loan(guid!!, createdAt!!, updatedAt!!, loanMilestones!!, loanProperty,
          loanAmount, active, loanNumber)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment.Loan) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("created_at")
      dates(customScalarAdapters).toJson(writer, customScalarAdapters, value.created_at)
      writer.name("updated_at")
      dates(customScalarAdapters).toJson(writer, customScalarAdapters, value.updated_at)
      writer.name("loan_milestones")
      AppUserMilestoneAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.loan_milestones)
      writer.name("loan_property")
      AppUserPropertyAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loan_property)
      writer.name("loan_amount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loan_amount)
      writer.name("active")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
      writer.name("loan_number")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_number)
    }
  }

  /** A loan milestone: __typename, then the LoanMilestoneFragment read again from the same object. */
  internal object AppUserMilestoneAdapter : Adapter<LoanAppUserFragment.Loan_milestone> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment.Loan_milestone {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      return LoanAppUserFragment.Loan_milestone(typename!!, LoanMilestoneAdapter.fromJson(reader, customScalarAdapters))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment.Loan_milestone) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanMilestoneAdapter.toJson(writer, customScalarAdapters, value.loanMilestoneFragment)
    }
  }

  /** The loan property: __typename, then the LoanPropertyFragment (an Address) from the same object. */
  private object AppUserPropertyAdapter : Adapter<LoanAppUserFragment.LoanProperty> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment.LoanProperty {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      return LoanAppUserFragment.LoanProperty(typename!!, AddressAdapter.fromJson(reader, customScalarAdapters))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment.LoanProperty) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AddressAdapter.toJson(writer, customScalarAdapters, value.loanPropertyFragment)
    }
  }

  /** loan_borrower: `{ home_phone cell_phone work_phone }`. */
  private object AppUserLoanBorrowerAdapter : Adapter<LoanAppUserFragment.LoanBorrower> {
    private val RESPONSE_NAMES: List<String> = listOf("home_phone", "cell_phone", "work_phone")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment.LoanBorrower {
      var homePhone: String? = null
      var cellPhone: String? = null
      var workPhone: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> homePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> cellPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> workPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoanAppUserFragment.LoanBorrower(homePhone, cellPhone, workPhone)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment.LoanBorrower) {
      writer.name("home_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.homePhone)
      writer.name("cell_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cellPhone)
      writer.name("work_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.workPhone)
    }
  }

  /** partner: `{ id guid }`. */
  private object AppUserPartnerAdapter : Adapter<LoanAppUserFragment.Partner> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment.Partner {
      var id: String? = null
      var guid: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoanAppUserFragment.Partner(id!!, guid!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment.Partner) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }
}
