/*
 * Converts a recent-contact app user of GetRecentContactsQuery between JSON and AppUser. fromJson
 * reads thirteen fields in any order, matching each name to its index in USER_FIELDS. It sends
 * scalars to the built-in string and boolean adapters, last_activity_at to the custom date scalar
 * adapter, and nested objects to their own adapters. toJson writes all thirteen names in list
 * order, nulls included. Only id and guid are required.
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery

import app.graphql.GetRecentContactsQuery.AppUser
import app.graphql.GetRecentContactsQuery.LoanBorrower
import app.graphql.GetRecentContactsQuery.UserLoanApp
import app.graphql.GetRecentContactsQuery.Partner
import app.graphql.GetRecentContactsQuery.ServicerProfile
import app.graphql.GetRecentContactsQuery.User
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

object UserAdapter2 : Adapter<AppUser> {
  /**
   * The when in fromJson depends on this order, with index 0 as "id" and index 12 as "user".
   * Inserting or moving a name shifts every index after it, so the list and the branches must
   * change together.
   */
  private val USER_FIELDS = listOf(
    "id",
    "guid",
    "first_name",
    "last_name",
    "unformatted_phone",
    "allow_loan_app_access",
    "last_activity_at",
    "default_loan_guid",
    "user_loan_apps",
    "servicer_profile",
    "loan_borrower",
    "partner",
    "user"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AppUser {
    // Every local starts as null, meaning the field has not been seen yet; optional fields that
    // are absent or JSON null stay null in the result.
    var id: String? = null
    var guid: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var unformattedPhone: String? = null
    var allowLoanAppAccess: Boolean? = null
    var lastActivityAt: Date? = null
    var defaultLoanGuid: String? = null
    var userLoanApps: List<GetRecentContactsQuery.UserLoanApp?>? = null
    var servicerProfile: ServicerProfile? = null
    var loanBorrower: LoanBorrower? = null
    var partner: Partner? = null
    var user: User? = null

    while (true) {
      // Any result other than 0 to 12 ends the loop. If a name is returned twice, the later value
      // overwrites the earlier one.
      when (reader.selectName(USER_FIELDS)) {
        // id and guid use StringAdapter, which does not take null, unlike the
        // NullableStringAdapter fields that follow.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> unformattedPhone = NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        5 -> allowLoanAppAccess = NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        // DateTime is a custom scalar. The Date conversion comes from whatever adapter
        // customScalarAdapters holds for Iso8601DateTimeTypes.dateTimeType. toJson does the same lookup, so both
        // directions use one adapter.
        6 -> lastActivityAt =
            customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader,
            customScalarAdapters)
        7 -> defaultLoanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Both the list and each entry may be null, and null entries are kept in place, so [app1,
        // null] stays two entries.
        8 -> userLoanApps =
            LoanSubmissionAdapter.obj().nullable().list().nullable()
            .fromJson(reader, customScalarAdapters)
        // Each nested object goes through its own adapter under obj() and nullable(), so a JSON
        // null gives a null property rather than an error.
        9 -> servicerProfile = GuidAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
        10 -> loanBorrower = PhoneNumbersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        11 -> partner = IdGuidAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        12 -> user = EmailAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
	// id!! and guid!! throw a NullPointerException if either field was missing; every other field
	// may be null.
	return app.graphql.GetRecentContactsQuery.AppUser(id = id!!, guid = guid!!,
        firstName = firstName, lastName = lastName, unformattedPhone = unformattedPhone,
        allowLoanAppAccess = allowLoanAppAccess, lastActivityAt = lastActivityAt,
        defaultLoanGuid = defaultLoanGuid, userLoanApps = userLoanApps, servicerProfile =
        servicerProfile, loanBorrower = loanBorrower, partner = partner, user = user)	}

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AppUser
  ) {
    // Names are written in USER_FIELDS order. Fields whose value is null are still written as JSON
    // null rather than omitted.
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
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer,
        customScalarAdapters, value.lastActivityAt)
    writer.name("default_loan_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultLoanGuid)
    // The write side uses the same LoanSubmissionAdapter chain as the read side, so a null list
    // and null entries both survive a round trip.
    writer.name("user_loan_apps")
    LoanSubmissionAdapter.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.userLoanApps)
    writer.name("servicer_profile")
    GuidAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
    writer.name("loan_borrower")
    PhoneNumbersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loanBorrower)
    writer.name("partner")
    IdGuidAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partner)
    writer.name("user")
    EmailAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }
}
