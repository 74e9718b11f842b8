/*
 * Maps a borrower's three optional phone numbers for GetRecentContactsQuery between snake_case
 * JSON keys and camelCase properties. Each number goes through NullableStringAdapter, so null and
 * missing values are accepted on input and null is written explicitly on output.
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PhoneNumbersAdapter : Adapter<GetRecentContactsQuery.LoanBorrower> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetRecentContactsQuery.LoanBorrower {
        // Each local stays null unless its key appears, so a borrower with only a cell phone
        // yields null homePhone and workPhone.
        var _homePhone: String? = null
        var _cellPhone: String? = null
        var _workPhone: String? = null
        while (true) {
            // The keys may arrive in any order: home_phone gives 0, cell_phone 1 and work_phone 2,
            // and the loop repeats until no match remains.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _homePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _cellPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _workPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetRecentContactsQuery.LoanBorrower(
            homePhone = _homePhone,
            cellPhone = _cellPhone,
            workPhone = _workPhone
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetRecentContactsQuery.LoanBorrower
    ) {
        writer.name("home_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.homePhone)
        writer.name("cell_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cellPhone)
        writer.name("work_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.workPhone)
    }

    /**
     * Positions must line up with the when branches in fromJson; reordering this list alone would
     * swap the numbers between properties.
     */
    private val RESPONSE_NAMES: List<String> = listOf("home_phone","cell_phone","work_phone")
}
