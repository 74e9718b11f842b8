package app.graphql.adapter

import api.Adapter
import api.Adapters.NullableBooleanAdapter
import api.Adapters.NullableStringAdapter
import api.Adapters.StringAdapter
import api.Adapters.list
import api.Adapters.nullable
import api.Adapters.obj
import api.CustomScalarAdapters
import app.graphql.AppUsersQuery
import java.util.Date
import json.JsonReader
import json.JsonWriter
import type.Iso8601DateTime

/**
 * Decodes and encodes one app user node, in which only id and guid are required.
 */
object UserDataAdapter : Adapter<AppUsersQuery.Node> {
  /**
   * Each name's position is the index matched in fromJson (0 is "id", 13 is "user"), so adding or
   * reordering names means renumbering the when branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "first_name", "last_name",
      "unformatted_phone", "allow_loan_app_access", "last_activity_at", "default_loan_guid",
      "loans", "user_loan_apps", "servicer_profile", "loan_borrower", "partner", "user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUsersQuery.Node {
    var id: String? = null
    var guid: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var unformattedPhone: String? = null
    var allowLoanAppAccess: Boolean? = null
    var lastActivityAt: Date? = null
    var defaultLoanGuid: String? = null
    var loans: List<AppUsersQuery.Loan?>? = null
    var userLoanApps: List<AppUsersQuery.UserLoanApp?>? = null
    var servicerProfile: AppUsersQuery.ServicerProfile? = null
    var loanBorrower: AppUsersQuery.LoanBorrower? = null
    var partner: AppUsersQuery.Partner? = null
    var user: AppUsersQuery.User? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // id and guid use the non-null StringAdapter, while every other field here accepts JSON
        // null.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> allowLoanAppAccess = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // last_activity_at is the Iso8601DateTime scalar, held as a java.util.Date; a JSON null
        // gives null.
        6 -> lastActivityAt = nullable(customScalarAdapters.g<Date>(Iso8601DateTime.type)).fromJson(reader, customScalarAdapters)
        7 -> defaultLoanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Both the list and each entry may be null; for example, [null, {...}] keeps a null slot
        // at index 0.
        8 -> loans = nullable(list(nullable(obj(LoanAdapter6)))).fromJson(reader, customScalarAdapters)
        9 -> userLoanApps = nullable(list(nullable(obj(UserLoanAppAdapter)))).fromJson(reader, customScalarAdapters)
        10 -> servicerProfile = nullable(obj(GuidAdapter8)).fromJson(reader, customScalarAdapters)
        11 -> loanBorrower = nullable(obj(PhoneNumbersAdapter2)).fromJson(reader, customScalarAdapters)
        12 -> partner = nullable(obj(IdGuidAdapter3)).fromJson(reader, customScalarAdapters)
        13 -> user = nullable(obj(EmailFieldAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response missing id or guid throws NullPointerException here, while the other twelve
    // fields just stay null.
    return AppUsersQuery.Node(
      id = id!!,
      guid = guid!!,
      firstName = firstName,
      lastName = lastName,
      unformattedPhone = unformattedPhone,
      allowLoanAppAccess = allowLoanAppAccess,
      lastActivityAt = lastActivityAt,
      defaultLoanGuid = defaultLoanGuid,
      loans = loans,
      userLoanApps = userLoanApps,
      servicerProfile = servicerProfile,
      loanBorrower = loanBorrower,
      partner = partner,
      user = user
    )
  }

  /**
   * Every field is written, nulls included, in the same order as RESPONSE_NAMES.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUsersQuery.Node) {
    writer.o1("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.o1("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.o1("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.o1("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.o1("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
    writer.o1("allow_loan_app_access")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowLoanAppAccess)
    writer.o1("last_activity_at")
    nullable(customScalarAdapters.g<Date>(Iso8601DateTime.type)).toJson(writer, customScalarAdapters, value.lastActivityAt)
    writer.o1("default_loan_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultLoanGuid)
    writer.o1("loans")
    nullable(list(nullable(obj(LoanAdapter6)))).toJson(writer, customScalarAdapters, value.loans)
    writer.o1("user_loan_apps")
    nullable(list(nullable(obj(UserLoanAppAdapter)))).toJson(writer, customScalarAdapters, value.userLoanApps)
    writer.o1("servicer_profile")
    nullable(obj(GuidAdapter8)).toJson(writer, customScalarAdapters, value.servicerProfile)
    writer.o1("loan_borrower")
    nullable(obj(PhoneNumbersAdapter2)).toJson(writer, customScalarAdapters, value.loanBorrower)
    writer.o1("partner")
    nullable(obj(IdGuidAdapter3)).toJson(writer, customScalarAdapters, value.partner)
    writer.o1("user")
    nullable(obj(EmailFieldAdapter)).toJson(writer, customScalarAdapters, value.user)
  }
}
