/*
 * Parses a polymorphic content item in two passes: it first reads __typename, then rereads the
 * same JSON object with the fragment adapter that matches that type. There are five fragment
 * slots, but each type test names a different single type, so at most one slot is filled and the
 * rest stay null. toJson works the other way: it writes __typename, then the fields of whichever
 * fragments are present, into the same object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import loan.graphql.FeedCardFragment.Content as FeedCardContent

object ContentItemAdapter : Adapter<FeedCardContent> {
    /**
     * The first pass looks only for __typename; the fragment adapters read the remaining fields
     * after a rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedCardContent {
        var dividerFragment: DividerFragment? = null
        var tidbitSubtitleFragment: TidbitSubtitleFragment? = null
        var expansionPanelFragment: ExpansionPanelFragment? = null
        var flexRowFragment: FlexRowFragment? = null
        var spacerFragment: SpacerFragment? = null
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename throws IllegalStateException with this message, because without it
        // no fragment can be chosen.
        check(__typename != null) { "__typename was not found" }
        // Each test is true only when __typename is in the listed possible types. For example,
        // "Spacer" passes only the last test, so only spacerFragment is set; an unlisted type such
        // as "Image" passes none and leaves all five null.
        if (possibleTypes("Divider").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
            // rewind moves the reader back to the start of the current object, so the fragment
            // adapter sees every field again, including those passed while looking for __typename.
            // This works only on a reader that can rewind.
            reader.rewind()
            dividerFragment = ShowFieldAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("Subtitle").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            tidbitSubtitleFragment = IconSubtitleAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("ExpansionPanel").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            expansionPanelFragment = SectionPanelAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("FlexRow").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            flexRowFragment = ContentAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("Spacer").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            spacerFragment = SpaceAdapter.fromJson(reader, customScalarAdapters)
        }

        return FeedCardContent(
                __typename = __typename!!,
                dividerFragment = dividerFragment,
                tidbitSubtitleFragment = tidbitSubtitleFragment,
                expansionPanelFragment = expansionPanelFragment,
                flexRowFragment = flexRowFragment,
                spacerFragment = spacerFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedCardContent) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        value.dividerFragment?.let { ShowFieldAdapter.toJson(writer, customScalarAdapters, it) }
        value.tidbitSubtitleFragment?.let { IconSubtitleAdapter.toJson(writer, customScalarAdapters, it) }
        value.expansionPanelFragment?.let { SectionPanelAdapter.toJson(writer, customScalarAdapters, it) }
        value.flexRowFragment?.let { ContentAdapter.toJson(writer, customScalarAdapters, it) }
        value.spacerFragment?.let { SpaceAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
