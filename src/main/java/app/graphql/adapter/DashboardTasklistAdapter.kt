/*
 * Converts the data of TalreDorCompletedTasksQuery to and from JSON. Its only field,
 * "dashboardTasklist", is a required list whose items are each handled by TypenameOptionalAdapter.
 * Reading loops over the object's keys, and writing emits the key followed by the list.
 */
package app.graphql.adapter

import app.graphql.TalreDorCompletedTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

internal object DashboardTasklistAdapter : Adapter<TalreDorCompletedTasksQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TalreDorCompletedTasksQuery.Data {
        var dashboardTasklist: List<TalreDorCompletedTasksQuery.DashboardTasklist>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each item so TypenameOptionalAdapter may read it more than
                // once. No nullable() wraps the items or the list, so a JSON null in either place
                // is not turned into a Kotlin null.
                0 -> dashboardTasklist = TypenameOptionalAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the key never appears, dashboardTasklist stays null and !! throws
        // NullPointerException.
        return TalreDorCompletedTasksQuery.Data(
                dashboardTasklist = dashboardTasklist!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TalreDorCompletedTasksQuery.Data) {
        writer.name("dashboardTasklist")
        TypenameOptionalAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.dashboardTasklist)
    }

    private val RESPONSE_NAMES: List<String> = listOf("dashboardTasklist")
}
