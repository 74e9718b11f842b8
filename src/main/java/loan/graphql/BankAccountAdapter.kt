/*
 * Maps a VoaFields.Account to and from JSON with twelve keys. fromJson collects each key into a
 * nullable local, matched by its position in RESPONSE_NAMES, and then builds the Account. toJson
 * writes all twelve keys back in list order. No field is forced with !!, so an object with none of
 * these keys yields an Account whose fields are all null instead of failing. The account error is
 * delegated to VoaRefreshErrorAdapter and the transaction list to TransactionAdapter.
 */
package loan.graphql

import app.adapter.VoaRefreshErrorAdapter
import app.hermes.VoaRefreshError
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BankAccountAdapter : Adapter<VoaFields.Account> {

    /**
     * Indexes 0 to 11 here are the branch numbers in fromJson, so the two must be edited together.
     * For example, type is at index 11 and is read by branch 11.
     */
    private val RESPONSE_NAMES = listOf("account_error", "available_balance", "balance", "id", "institution", "name", "nsf_count", "number", "owner", "sixty_day_average_balance", "transactions", "type")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoaFields.Account {

        // Each local stays null until its key is read. A missing key therefore leaves that field
        // null rather than causing an error.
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

        // Keys may arrive in any order. The loop stops at the first index outside 0 to 11 returned
        // by selectName, and a repeated key overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unlike transactions, no obj() wrapper is applied here, so whatever shape the
                // value has is left for VoaRefreshErrorAdapter to read.
                0 -> accountError = VoaRefreshErrorAdapter.nullable().fromJson(reader, customScalarAdapters)
                // Both balances and the sixty-day average use NullableDoubleAdapter, and nsf_count
                // uses NullableIntAdapter, so each may be JSON null.
                1 -> availableBalance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> balance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> institution = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> nsfCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                7 -> number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> owner = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> sixtyDayAverageBalance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                // This adapter chain must be the same one used in toJson, or transactions will not
                // round-trip.
                10 -> transactions =
                    TransactionAdapter.obj().list().nullable()
                        .fromJson(reader, customScalarAdapters)

                11 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Values are passed through exactly as read, with nothing validated or defaulted. A null
        // balance stays null.
        return VoaFields.Account(
            account_error = accountError,
            available_balance = availableBalance,
            balance = balance,
            id = id,
            institution = institution,
            name = name,
            nsf_count = nsfCount,
            number = number,
            owner = owner,
            sixty_day_average_balance = sixtyDayAverageBalance,
            transactions = transactions,
            type = type
        )
    }

    /**
     * Every key is written even when its value is null, in RESPONSE_NAMES order, so the output
     * always carries all twelve keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VoaFields.Account) {
        writer.name("account_error")
        VoaRefreshErrorAdapter.nullable().toJson(writer, customScalarAdapters, value.account_error)
        writer.name("available_balance")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.available_balance)
        writer.name("balance")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.balance)
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("institution")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.institution)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("nsf_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.nsf_count)
        writer.name("number")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.number)
        writer.name("owner")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.owner)
        writer.name("sixty_day_average_balance")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sixty_day_average_balance)
        writer.name("transactions")
        // nullable() covers the list as a whole. Each element must be a non-null Transaction,
        // which obj() writes as a JSON object.
        TransactionAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.transactions)
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
}
