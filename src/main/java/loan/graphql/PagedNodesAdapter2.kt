/*
 * Converts one page of push message records between JSON and Records, which has a required
 * pageInfo object and an optional list of node objects. Each nested object goes through an inner
 * adapter wrapped with obj(true), which opens and closes the JSON object around that adapter's
 * fields and buffers the object first.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.graphql.PushMessageRecordList.Node as Section
import loan.graphql.PushMessageRecordList.PageInfo
import loan.graphql.PushMessageRecordList.Records

object PagedNodesAdapter2 : Adapter<Records> {
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Records {
        var pageInfo: PageInfo? = null
        var nodes: List<Section>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> pageInfo = NodeTypeAdapter.obj(true).fromJson(reader, customScalarAdapters)
                // The list may be null, its elements not.
                1 -> nodes = SectionAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // pageInfo is required: if the response lacks it, !! throws a NullPointerException. nodes
        // stays null when it is absent.
        return Records(
                pageInfo = pageInfo!!,
                nodes = nodes
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Records) {
        writer.name("pageInfo")
        NodeTypeAdapter.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
        writer.name("nodes")
        SectionAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
}
