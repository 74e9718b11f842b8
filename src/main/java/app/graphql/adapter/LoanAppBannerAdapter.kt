/*
 * Converts the borrower action button object of the loan-app button query. It has four fields: a
 * title, a button message, a start-new-application flag and an optional application guid. fromJson
 * reads the names in any order into local variables, then enforces that the first three were
 * present. toJson always writes all four names, and loanAppGuid may be null.
 */
package app.graphql.adapter

import app.graphql.LoanAppButtonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanAppBannerAdapter : Adapter<LoanAppButtonQuery.Borrower_action_button> {
    /**
     * A name's index in this list is what selectName returns and what the when branches below
     * match, so adding a name means adding a branch with the same index.
     */
    private val RESPONSE_NAMES = listOf("title", "buttonMessage", "startNewLoanApp", "loanAppGuid")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoanAppButtonQuery.Borrower_action_button {
        var _title: String? = null
        var _buttonMessage: String? = null
        var _startNewLoanApp: Boolean? = null
        var _loanAppGuid: String? = null
        while (true) {
            // Names may arrive in any order. Each branch overwrites its variable, so a repeated
            // name keeps its last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _buttonMessage = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _startNewLoanApp = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> _loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // title, buttonMessage and startNewLoanApp use `!!`, so if any one of them is missing the
        // whole parse throws. Only loanAppGuid may be absent or null.
        return LoanAppButtonQuery.Borrower_action_button(
            title = _title!!,
            buttonMessage = _buttonMessage!!,
            startNewLoanApp = _startNewLoanApp!!,
            loanAppGuid = _loanAppGuid,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanAppButtonQuery.Borrower_action_button,
    ) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("buttonMessage")
        StringAdapter.toJson(writer, customScalarAdapters, value.buttonMessage)
        writer.name("startNewLoanApp")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.startNewLoanApp)
        // loanAppGuid is written even when null, which produces an explicit JSON null rather than
        // leaving the name out.
        writer.name("loanAppGuid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
}
