/*
 * Maps a chat query's loan object between JSON and the model: an optional loan number and five
 * optional nested parts. Each nested field has its own adapter, wrapped by obj() so it becomes a
 * nested JSON object and by nullable() so JSON null becomes a null field. The three fields that
 * use obj(true) are buffered, which lets their inner adapters rewind within that object. fromJson
 * accepts the fields in any order, and toJson writes all six in the order of RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Loan(
 *      loan_number: String?,
 *      borrower: Borrower?,
 *      co_borrower: CoBorrower?,
 *      team_members: [TeamMember]?,
 *      servicer_profile: ServicerProfile?,
 *      partner: Partner?
 * ) **/

object LoanAdapter9 : Adapter<GetChatBorrowersQuery.Loan> {

  /**
   * Each name's index is its branch number in fromJson, so inserting a name means shifting every
   * later branch.
   */
  private val RESPONSE_NAMES = listOf("loan_number", "borrower", "co_borrower", "team_members",
          "servicer_profile", "partner")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          GetChatBorrowersQuery.Loan {

    var loan_number: String? = null
    var borrower: GetChatBorrowersQuery.Borrower? = null
    var co_borrower: GetChatBorrowersQuery.CoBorrower? = null
    var team_members: List<GetChatBorrowersQuery.TeamMember>? = null
    var servicer_profile: GetChatBorrowersQuery.ServicerProfile? = null
    var partner: GetChatBorrowersQuery.Partner? = null
    // Every field is optional and none uses !!, so a Loan is built even if no field arrives.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> loan_number = NullableStringAdapter
                .fromJson(reader, customScalarAdapters)
        // borrower and co_borrower pass false to obj(), while the last three fields pass true; toJson
        // repeats each flag, and they must stay matched.
        1 -> borrower = AppUserAdapter5.obj().nullable()
                .fromJson(reader, customScalarAdapters)
        2 -> co_borrower = AppUserDataAdapter2.obj().nullable()
                .fromJson(reader, customScalarAdapters)
        // team_members has an extra wrap around its element adapter, and toJson wraps it the same way.
        3 -> team_members = TypenameWithFieldAdapter.obj(true).list().nullable()
                .fromJson(reader, customScalarAdapters)
        // servicer_profile and partner are read through buffered objects. A JSON null skips the
        // inner adapter and yields null.
        4 -> servicer_profile = TypedObjectAdapter4.obj(true).nullable()
                .fromJson(reader, customScalarAdapters)
        5 -> partner = TypenameFragmentAdapter5.obj(true).nullable()
                .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetChatBorrowersQuery.Loan(
            loanNumber = loan_number,
            borrower = borrower,
            coBorrower = co_borrower,
            teamMembers = team_members,
            servicerProfile = servicer_profile,
            partner = partner
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                 value: GetChatBorrowersQuery.Loan) {

    writer.name("loan_number")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanNumber)

    writer.name("borrower")
    AppUserAdapter5.obj().nullable()
            .toJson(writer, customScalarAdapters, value.borrower)

    writer.name("co_borrower")
    AppUserDataAdapter2.obj().nullable()
            .toJson(writer, customScalarAdapters, value.coBorrower)

    // The list itself may be JSON null, but each element goes through obj(true) without
    // nullable(), so the elements are expected to be objects, not null.
    writer.name("team_members")
    TypenameWithFieldAdapter.obj(true).list().nullable()
            .toJson(writer, customScalarAdapters, value.teamMembers)

    writer.name("servicer_profile")
    TypedObjectAdapter4.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.servicerProfile)

    writer.name("partner")
    TypenameFragmentAdapter5.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.partner)
  }
}
