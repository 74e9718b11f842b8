package loan.graphql

import app.adapter.EnumValueNineAdapter
import app.hermes.VoaRefreshError
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * No field is force-unwrapped, so a key absent from the response leaves its property null rather
 * than throwing.
 */
object BankAccountAdapter : b_2<VoaFields.Account> {

    /**
     * The when branches below use each name's position in this list. Inserting or reordering a
     * name means renumbering every branch.
     */
    private val RESPONSE_NAMES = listOf("account_error", "available_balance", "balance", "id", "institution", "name", "nsf_count", "number", "owner", "sixty_day_average_balance", "transactions", "type")
    override fun a(reader: f_2, customScalarAdapters: p_2): VoaFields.Account {

        var accountError: VoaRefreshError? = null
        var availableBalance: Double? = null
        var balance: Double? = null
        var id: String? = null
        var institution: String? = null
        var name: String? = null
        var nsfCount: Int? = null
        var number: String? = null
        var owner: String? = null
        var sixtyDayAverageBalance: Double? = null
        var transactions: List<VoaFields.Transaction>? = null
        var type: String? = null

        // The loop ends on any index without a branch. A key seen twice overwrites the value read
        // earlier.
        while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> accountError = d_2.b(EnumValueNineAdapter).a(reader, customScalarAdapters)
                1 -> availableBalance = d_2.j.a(reader, customScalarAdapters)
                2 -> balance = d_2.j.a(reader, customScalarAdapters)
                3 -> id = d_2.i.a(reader, customScalarAdapters)
                4 -> institution = d_2.i.a(reader, customScalarAdapters)
                5 -> name = d_2.i.a(reader, customScalarAdapters)
                6 -> nsfCount = d_2.k.a(reader, customScalarAdapters)
                7 -> number = d_2.i.a(reader, customScalarAdapters)
                8 -> owner = d_2.i.a(reader, customScalarAdapters)
                9 -> sixtyDayAverageBalance = d_2.j.a(reader, customScalarAdapters)
                // This adapter chain must be the same one used in b(), or transactions will not
                // round-trip.
                10 -> transactions =
                    d_2.b(d_2.a(d_2.c(TransactionAdapter, false)))
                        .a(reader, customScalarAdapters)

                11 -> type = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return VoaFields.Account(
            accountError = accountError,
            availableBalance = availableBalance,
            balance = balance,
            id = id,
            institution = institution,
            name = name,
            nsfCount = nsfCount,
            number = number,
            owner = owner,
            sixtyDayAverageBalance = sixtyDayAverageBalance,
            transactions = transactions,
            type = type
        )
    }

    /**
     * Every key is written, including those whose value is null. The order matches RESPONSE_NAMES,
     * so a read of this output hits the branches in sequence.
     */
    override fun b(writer: g_2, customScalarAdapters: p_2, value: VoaFields.Account) {
        writer.o1("account_error")
        d_2.b(EnumValueNineAdapter).b(writer, customScalarAdapters, value.accountError)
        writer.o1("available_balance")
        d_2.j.b(writer, customScalarAdapters, value.availableBalance)
        writer.o1("balance")
        d_2.j.b(writer, customScalarAdapters, value.balance)
        writer.o1("id")
        d_2.i.b(writer, customScalarAdapters, value.id)
        writer.o1("institution")
        d_2.i.b(writer, customScalarAdapters, value.institution)
        writer.o1("name")
        d_2.i.b(writer, customScalarAdapters, value.name)
        writer.o1("nsf_count")
        d_2.k.b(writer, customScalarAdapters, value.nsfCount)
        writer.o1("number")
        d_2.i.b(writer, customScalarAdapters, value.number)
        writer.o1("owner")
        d_2.i.b(writer, customScalarAdapters, value.owner)
        writer.o1("sixty_day_average_balance")
        d_2.j.b(writer, customScalarAdapters, value.sixtyDayAverageBalance)
        writer.o1("transactions")
        d_2.b(d_2.a(d_2.c(TransactionAdapter, false))).b(writer, customScalarAdapters, value.transactions)
        writer.o1("type")
        d_2.i.b(writer, customScalarAdapters, value.type)
    }
}
