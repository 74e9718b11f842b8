/*
 * Reads and writes the top-level data of TalreDorQuery, whose only field is the dashboardDetails
 * list; each element is handed to ContentDataAdapter. Both directions assume the enclosing JSON
 * object is already open.
 */
package app.graphql.adapter

import app.graphql.TalreDorQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object DashboardDetailsAdapter : Adapter<TalreDorQuery.Data> {
    private val RESPONSE_FIELDS = listOf("dashboardDetails")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TalreDorQuery.Data {
        var dashboardDetails: List<TalreDorQuery.DashboardDetail>? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // list of object adapters, called with their default arguments
                0 -> dashboardDetails = ContentDataAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // dashboardDetails is required. A response without it makes !! throw, while an empty array
        // gives an empty list.
        return TalreDorQuery.Data(dashboardDetails!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TalreDorQuery.Data) {
        writer.name("dashboardDetails")
        // The chain has no nullable() step, so the list and each element are written as non-null
        // values.
        ContentDataAdapter.obj().list().toJson(writer, customScalarAdapters, value.dashboardDetails)
    }
}
