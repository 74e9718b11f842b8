/*
 * Converts a dashboard document folder between JSON and DashboardDocFolder, whose only field is an
 * optional list of content items. Each item goes through TypenameTwoFragmentAdapter. The same
 * wrapper chain is built for reading and for writing, so both directions agree on the shape.
 */
package app.graphql.adapter

import app.graphql.TalreDorFolderQuery.DashboardDocFolder
import app.graphql.TalreDorFolderQuery.Content
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContentListAdapter : Adapter<DashboardDocFolder> {
    private val RESPONSE_NAMES = listOf("content")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DashboardDocFolder {
        var content: List<Content>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) requests a buffered object reader for each element, and list() handles
                // the JSON array. nullable() lets the whole content field be null. An empty array
                // gives an empty list, not null.
                0 -> content = TypenameTwoFragmentAdapter
                    .obj(true)
                    .list()
                    .nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return DashboardDocFolder(
            content
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DashboardDocFolder
    ) {
        // The key is written even when content is null, in which case its value is an explicit
        // null.
        writer.name("content")
        TypenameTwoFragmentAdapter
            .obj(true)
            .list()
            .nullable()
            .toJson(writer, customScalarAdapters, value.content)
    }
}
