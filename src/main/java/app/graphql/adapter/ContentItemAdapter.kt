/*
 * Parses one context picker item of the borrower context picker query in two passes: it reads the
 * __typename first, then rewinds so that each fragment adapter whose type condition matches can
 * read the same object again. Each fragment lands in its own nullable field, so a caller tells the
 * item's kind by which field is set. Serializing writes the typename first, then every non-null
 * fragment into the same object in a fixed order.
 */
package app.graphql.adapter

import app.graphql.BorrowerContextPickerQuery
import loan.graphql.ContextGroupFragment
import loan.graphql.PropertyCardFragment
import loan.graphql.SmallButtonFragment
import loan.graphql.SpacerFragment
import loan.graphql.TitleFragment
import loan.graphql.CardContentAdapter
import loan.graphql.CardContentAdapter2
import loan.graphql.CountHeadingAdapter
import loan.graphql.SpaceAdapter
import loan.graphql.TitledRowsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object ContentItemAdapter : Adapter<BorrowerContextPickerQuery.ContextPicker> {

    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerContextPickerQuery.ContextPicker {
        var typename: String? = null
        var propertyCardFragment: PropertyCardFragment? = null
        var titleFragment: TitleFragment? = null
        var smallButtonFragment: SmallButtonFragment? = null
        var contextGroupFragment: ContextGroupFragment? = null
        var spacerFragment: SpacerFragment? = null

        // selectName skips keys that are not in RESPONSE_NAMES and returns -1 once none remains,
        // so this loop only captures the typename.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Every type check below needs the typename, so a response without it fails here with
        // IllegalStateException before any fragment is parsed.
        check(typename != null) { "__typename was not found" }

        // The checks are separate ifs rather than an else chain, so more than one fragment would
        // be filled if the type conditions overlapped. Example: typename Spacer fails the first
        // four checks and passes the last, so only spacerFragment is set and the other four stay
        // null.
        if (possibleTypes("PropertyCard").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // The reader is rewound to the start of the object because the loop above already
            // consumed __typename, and the fragment adapter must read the whole object.
            reader.rewind()
            propertyCardFragment = CardContentAdapter.fromJson(reader, customScalarAdapters)
        }

        if (possibleTypes("Title").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            titleFragment = CountHeadingAdapter.fromJson(reader, customScalarAdapters)
        }

        if (possibleTypes("SmallButton").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            smallButtonFragment = CardContentAdapter2.fromJson(reader, customScalarAdapters)
        }

        if (possibleTypes("ContextGroup").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            contextGroupFragment = TitledRowsAdapter.fromJson(reader, customScalarAdapters)
        }

        if (possibleTypes("Spacer").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            spacerFragment = SpaceAdapter.fromJson(reader, customScalarAdapters)
        }

        return BorrowerContextPickerQuery.ContextPicker(
                typename = typename,
                propertyCardFragment = propertyCardFragment,
                titleFragment = titleFragment,
                smallButtonFragment = smallButtonFragment,
                contextGroupFragment = contextGroupFragment,
                spacerFragment = spacerFragment
        )
    }

    /**
     * If no fragment matched when reading, writing emits an object holding only __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerContextPickerQuery.ContextPicker) {
        writer.name("__typename")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.typename)

        value.propertyCardFragment?.let { CardContentAdapter.toJson(writer, customScalarAdapters, it) }

        value.titleFragment?.let { CountHeadingAdapter.toJson(writer, customScalarAdapters, it) }

        value.smallButtonFragment?.let { CardContentAdapter2.toJson(writer, customScalarAdapters, it) }

        value.contextGroupFragment?.let { TitledRowsAdapter.toJson(writer, customScalarAdapters, it) }

        value.spacerFragment?.let { SpaceAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
