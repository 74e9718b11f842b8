/*
 * Maps a JSON app-user object to CompleteActivityDetails.OnAppUser and back. id and guid are
 * required strings, while the phone and the access flag are optional scalars. servicer_profile,
 * partner and user are optional nested objects, parsed by GuidAdapter6, IdGuidAdapter2 and
 * PersonAdapter. toJson writes the same seven keys in RESPONSE_NAMES order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserProfileAdapter3 :
    Adapter<CompleteActivityDetails.OnAppUser> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "guid",
      "unformatted_phone",
      "allow_loan_app_access",
      "servicer_profile",
      "partner",
      "user"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompleteActivityDetails.OnAppUser {
    var id: String? = null
    var guid: String? = null
    var formatedPhoneNumber: String? = null
    var allowsLoanAppAccess: Boolean? = null
    var servicerProfile: CompleteActivityDetails.ServicerProfile? = null
    var partner: CompleteActivityDetails.Partner? = null
    var user: CompleteActivityDetails.User? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        // The local formatedPhoneNumber holds the unformatted_phone value exactly as received, and
        // no formatting is applied anywhere in this adapter.
        2 -> formatedPhoneNumber = NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        3 -> allowsLoanAppAccess = NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        // With obj().nullable(), a JSON null gives null without calling the nested adapter, while
        // an object is opened and its fields are passed to that adapter.
        4 -> servicerProfile = GuidAdapter6.obj().nullable().fromJson(reader, customScalarAdapters)
        5 -> partner = IdGuidAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        6 -> user = PersonAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only id and guid use !!, so an object that lacks either one throws. Absent optional keys
    // leave their properties null, so an object with only id and guid gives null for the other
    // five.
    return CompleteActivityDetails.OnAppUser(
        id = id!!,
        guid = guid!!,
        unformatted_phone = formatedPhoneNumber,
        allow_loan_app_access = allowsLoanAppAccess,
        servicer_profile = servicerProfile,
        partner = partner,
        user = user
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompleteActivityDetails.OnAppUser
  ) {
    // Field order matches RESPONSE_NAMES, and the caller begins and ends the enclosing object.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)
    writer.name("allow_loan_app_access")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_loan_app_access)
    writer.name("servicer_profile")
    GuidAdapter6.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
    writer.name("partner")
    IdGuidAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.partner)
    writer.name("user")
    PersonAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }
}
