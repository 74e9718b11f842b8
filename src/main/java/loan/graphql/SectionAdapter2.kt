/*
 * Maps a section object to LoanDetailFragment and back. It holds a required section_identifier,
 * optional label and type strings, an optional section_loan object and an optional section_value
 * list. section_loan goes through StatusAdapter and each section_value element through
 * TypenameWrapperAdapter3. Both are wrapped with obj(true), which buffers the nested object so the
 * inner adapter can rewind within it. fromJson gathers keys until selectName returns no listed
 * index; toJson writes them in RESPONSE_NAMES order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SectionAdapter2 : Adapter<LoanDetailFragment> {
    /**
     * Order matters: each name's position is its branch number in fromJson, so index 0 is
     * section_identifier and 4 is section_value.
     */
    private val RESPONSE_NAMES = listOf(
        "section_identifier",
        "section_label",
        "section_loan",
        "section_type",
        "section_value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailFragment {
        var sectionIdentifier: String? = null
        var sectionLabel: String? = null
        var sectionLoan: LoanDetailFragment.Section_loan? = null
        var sectionType: String? = null
        var sectionValue: List<LoanDetailFragment.Section_value>? = null
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> sectionIdentifier = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> sectionLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null gives a null sectionLoan; otherwise StatusAdapter reads the buffered
                // object.
                2 -> sectionLoan = StatusAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                3 -> sectionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The list may be null (a JSON null gives a null list) but not its elements.
                4 -> sectionValue = TypenameWrapperAdapter3.obj(true).list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only section_identifier is required: if it never appears, !! throws
        // NullPointerException, while every other field may stay null.
        return LoanDetailFragment(
            section_identifier = sectionIdentifier!!,
            section_label = sectionLabel,
            section_loan = sectionLoan,
            section_type = sectionType,
            section_value = sectionValue
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailFragment) {
        writer.name("section_identifier")
        StringAdapter.toJson(writer, customScalarAdapters, value.section_identifier)
        writer.name("section_label")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.section_label)
        writer.name("section_loan")
        // Uses the same obj(true).nullable() chain that fromJson reads, so a null section_loan is
        // written as JSON null.
        StatusAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.section_loan)
        writer.name("section_type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.section_type)
        writer.name("section_value")
        // The same chain as in fromJson.
        TypenameWrapperAdapter3.obj(true).list().nullable()
            .toJson(writer, customScalarAdapters, value.section_value)
    }
}
