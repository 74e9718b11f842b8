package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Loan(
 *      loan_number: String?,
 *      borrower: Borrower?,
 *      co_borrower: CoBorrower?,
 *      team_members: [TeamMember]?,
 *      servicer_profile: ServicerProfile?,
 *      partner: Partner?
 * ) **/

object LoanAdapter9 : b_2<GetChatBorrowersQuery.Loan> {

  /**
   * Positions 0–5 match the reader's branches 0–5, and the writer emits the same six names in this
   * order.
   */
  private val RESPONSE_NAMES = listOf("loan_number", "borrower", "co_borrower", "team_members",
          "servicer_profile", "partner")

  override fun a(reader: f_2, customScalarAdapters: p_2):
          GetChatBorrowersQuery.Loan {

    var loan_number: String? = null
    var borrower: GetChatBorrowersQuery.Borrower? = null
    var co_borrower: GetChatBorrowersQuery.CoBorrower? = null
    var team_members: List<GetChatBorrowersQuery.TeamMember?>? = null
    var servicer_profile: GetChatBorrowersQuery.ServicerProfile? = null
    var partner: GetChatBorrowersQuery.Partner? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> loan_number = d_2.i
                .a(reader, customScalarAdapters)
        // borrower and co_borrower pass false to d_2.c, while the last three fields pass true; b
        // repeats each flag, and they must stay matched.
        1 -> borrower = d_2.b(d_2.c(AppUserAdapter5, false))
                .a(reader, customScalarAdapters)
        2 -> co_borrower = d_2.b(d_2.c(AppUserDataAdapter2, false))
                .a(reader, customScalarAdapters)
        // team_members has an extra wrap around its element adapter, and b wraps it the same way.
        3 -> team_members = d_2.b(d_2.a(d_2.c(TypenameWithFieldAdapter, true)))
                .a(reader, customScalarAdapters)
        4 -> servicer_profile = d_2.b(d_2.c(TypedObjectAdapter4, true))
                .a(reader, customScalarAdapters)
        5 -> partner = d_2.b(d_2.c(TypenameFragmentAdapter5, true))
                .a(reader, customScalarAdapters)
        else -> break
      }
    }

    // No field here is required, so a response missing any of them still builds a Loan with nulls.
    return GetChatBorrowersQuery.Loan(
            loan_number = loan_number,
            borrower = borrower,
            co_borrower = co_borrower,
            team_members = team_members,
            servicer_profile = servicer_profile,
            partner = partner
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2,
                 value: GetChatBorrowersQuery.Loan) {

    writer.o1("loan_number")
    d_2.i.b(writer, customScalarAdapters, value.loanNumber)

    writer.o1("borrower")
    d_2.b(d_2.c(AppUserAdapter5, false))
            .b(writer, customScalarAdapters, value.borrower)

    writer.o1("co_borrower")
    d_2.b(d_2.c(AppUserDataAdapter2, false))
            .b(writer, customScalarAdapters, value.coBorrower)

    writer.o1("team_members")
    d_2.b(d_2.a(d_2.c(TypenameWithFieldAdapter, true)))
            .b(writer, customScalarAdapters, value.teamMembers)

    writer.o1("servicer_profile")
    d_2.b(d_2.c(TypedObjectAdapter4, true))
            .b(writer, customScalarAdapters, value.servicerProfile)

    writer.o1("partner")
    d_2.b(d_2.c(TypenameFragmentAdapter5, true))
            .b(writer, customScalarAdapters, value.partner)
  }
}
