/*
 * Maps one in-app feedback link between JSON and InAppFeedbackLinksQuery.InAppFeedbackLink. Every
 * field is optional: fromJson keeps whatever names arrive, in any order, and leaves the rest null.
 * toJson writes all six names back, nulls included. FIELD_NAMES links each JSON name to its when
 * branch by position.
 */
package app.graphql.adapter

import app.graphql.InAppFeedbackLinksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkBannerAdapter: Adapter<InAppFeedbackLinksQuery.InAppFeedbackLink> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): InAppFeedbackLinksQuery.InAppFeedbackLink {
        var id: String? = null
        var linkUrl: String? = null
        var linkText: String? = null
        var pageTitle: String? = null
        var showNewPill: Boolean? = null
        var enabled: Boolean? = null

        while (true) {
            // selectName returns the name's index in FIELD_NAMES; for example, "show_new_pill"
            // yields 4. Anything outside 0..5 leaves the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> linkUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> linkText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> pageTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> showNewPill = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> enabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no checkNotNull here, so an empty JSON object still produces a link with all
        // six fields null.
        return InAppFeedbackLinksQuery.InAppFeedbackLink(
            id, linkUrl, linkText, pageTitle, showNewPill, enabled
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: InAppFeedbackLinksQuery.InAppFeedbackLink
    ) {
        // Fields are written in FIELD_NAMES order, so the output is the same however the input was
        // ordered.
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("link_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.linkUrl)
        writer.name("link_text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.linkText)
        writer.name("page_title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.pageTitle)
        writer.name("show_new_pill")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showNewPill)
        writer.name("enabled")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    /**
     * Keep this order in step with the when branches. Swapping link_url and link_text here would
     * silently swap the two strings.
     */
    private val FIELD_NAMES = listOf("id", "link_url", "link_text", "page_title", "show_new_pill", "enabled")
}
