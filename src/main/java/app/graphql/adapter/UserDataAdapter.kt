/*
 * Converts a user node with fourteen fields between JSON and its model. fromJson keeps one
 * nullable local per field, fills them in whatever order keys arrive through selectName, and
 * builds the node once the loop stops. Nested objects go to their own adapters, and the date field
 * goes to the custom scalar adapter registered for Iso8601DateTimeTypes.dateTimeType. toJson
 * writes every key, nulls included, in list order.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery
import java.util.Date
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

object UserDataAdapter : Adapter<AppUsersQuery.Node> {
  /**
   * Each name's index is its when branch in fromJson. For instance, user is index 13, so inserting
   * a name earlier in the list would shift user to 14 and misroute values unless every branch is
   * renumbered.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "first_name", "last_name",
      "unformatted_phone", "allow_loan_app_access", "last_activity_at", "default_loan_guid",
      "loans", "user_loan_apps", "servicer_profile", "loan_borrower", "partner", "user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUsersQuery.Node {
    // All locals start null so a missing key can be told apart; only id and guid are later
    // asserted non-null.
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
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> allowLoanAppAccess = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // responseAdapterFor looks up the Date adapter in customScalarAdapters by scalar type, and
        // nullable() returns null for a JSON null before that adapter is called.
        6 -> lastActivityAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        7 -> defaultLoanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Reads a nullable array of nullable elements: [null, {...}] gives a list whose first
        // entry is null, and a JSON null for loans gives null for the whole list.
        8 -> loans = LoanAdapter6.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        9 -> userLoanApps = LoanSubmissionAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        10 -> servicerProfile = GuidAdapter8.obj().nullable().fromJson(reader, customScalarAdapters)
        11 -> loanBorrower = PhoneNumbersAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        12 -> partner = IdGuidAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        13 -> user = EmailFieldAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and guid are the only required fields; if either is absent, the !! throws
    // NullPointerException and no node is built.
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

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUsersQuery.Node) {
    // Keys are written in RESPONSE_NAMES order, and each name is followed immediately by its
    // value, as JsonWriter expects.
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
    // Encodes with the same adapter lookup as fromJson, keyed by
    // Iso8601DateTimeTypes.dateTimeType.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.lastActivityAt)
    writer.name("default_loan_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultLoanGuid)
    writer.name("loans")
    // The adapter chain matches the one in fromJson, so the nullability of both the list and its
    // elements is kept on write.
    LoanAdapter6.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.loans)
    writer.name("user_loan_apps")
    LoanSubmissionAdapter2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.userLoanApps)
    writer.name("servicer_profile")
    GuidAdapter8.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
    writer.name("loan_borrower")
    PhoneNumbersAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.loanBorrower)
    writer.name("partner")
    IdGuidAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.partner)
    writer.name("user")
    EmailFieldAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }
}
