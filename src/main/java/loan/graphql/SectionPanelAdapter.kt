/*
 * Converts an expansion panel object to ExpansionPanelFragment and back. __typename is required
 * and style is an optional string. panelTitle is an optional object read by ActionAdapter2, and
 * cards is an optional list whose elements DividerTypenameAdapter reads. Both nested adapters are
 * wrapped with obj(true), so each nested object is buffered. toJson writes the four keys in
 * RESPONSE_NAMES order.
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

object SectionPanelAdapter : Adapter<ExpansionPanelFragment> {
    private val RESPONSE_NAMES = listOf("__typename", "style", "panelTitle", "cards")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpansionPanelFragment {
        var typename: String? = null
        var style: String? = null
        var panelTitle: ExpansionPanelFragment.PanelTitle? = null
        var cards: List<ExpansionPanelFragment.Card>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> style = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets a JSON null give a null panelTitle instead of being read as an
                // object.
                2 -> panelTitle = ActionAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // A JSON null for cards gives a null list, an empty array gives an empty list, and
                // each element is read as an object.
                3 -> cards = DividerTypenameAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing __typename makes !! throw NullPointerException; the other three fields default
        // to null when absent.
        return ExpansionPanelFragment(
            __typename = typename!!,
            style = style,
            panelTitle = panelTitle,
            cards = cards
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpansionPanelFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("style")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.style)
        writer.name("panelTitle")
        ActionAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.panelTitle)
        writer.name("cards")
        DividerTypenameAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.cards)
    }
}
