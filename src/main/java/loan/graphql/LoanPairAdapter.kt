/*
 * Maps a borrower-pair JSON object to BorrowerPairFragment and back. fromJson collects pair_index,
 * pair_id, borrower and co_borrower in whatever order they arrive, then builds the fragment.
 * toJson writes them in list order. Only pair_index is required; the other three may be null or
 * absent.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanPairAdapter : Adapter<BorrowerPairFragment> {
    /**
     * Each position here is a branch number in fromJson, from pair_index at 0 to co_borrower at 3.
     */
    private val RESPONSE_NAMES = listOf(
        "pair_index",
        "pair_id",
        "borrower",
        "co_borrower"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            BorrowerPairFragment {
        var _pairIndex: Int? = null
        var _pairId: String? = null
        var _borrower: BorrowerPairFragment.Borrower? = null
        var _coBorrower: BorrowerPairFragment.CoBorrower? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _pairIndex = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _pairId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested object, so an inner adapter that reads __typename
                // and then rewinds can read the object again.
                2 -> _borrower = TypenameFragmentAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                3 -> _coBorrower = ReportDataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response without pair_index leaves _pairIndex null, and the !! then throws
        // NullPointerException. The three nullable fields pass through as they are.
        return BorrowerPairFragment(
            pair_index = _pairIndex!!,
            pair_id = _pairId,
            borrower = _borrower,
            co_borrower = _coBorrower
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BorrowerPairFragment
    ) {
        writer.name("pair_index")
        IntAdapter.toJson(writer, customScalarAdapters, value.pair_index)
        writer.name("pair_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.pair_id)
        writer.name("borrower")
        // Writing uses the same wrapper chain as reading, so the nested shapes match. A null
        // borrower or co_borrower is written as JSON null.
        TypenameFragmentAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.borrower)
        writer.name("co_borrower")
        ReportDataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.co_borrower)
    }
}
