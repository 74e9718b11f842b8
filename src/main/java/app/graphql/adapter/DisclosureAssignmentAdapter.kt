/*
 * Maps response data with one disclosure_assignment field to and from Data, handing the nested
 * object to ApplicationStateAdapter in both directions. The nested value may be null; the outer
 * object is opened and closed by the caller.
 */
package app.graphql.adapter

import app.graphql.AssignmentStatusQuery.Data
import app.graphql.AssignmentStatusQuery.DisclosureAssignment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DisclosureAssignmentAdapter : Adapter<Data> {
    private val FIELD_NAMES = listOf("disclosure_assignment")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var disclosureAssignment: DisclosureAssignment? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() opens and closes the nested JSON object around ApplicationStateAdapter,
                // and nullable() turns a JSON null into a null assignment instead of reading
                // fields. A missing key also leaves null.
                0 -> disclosureAssignment = ApplicationStateAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Data(
            disclosureAssignment = disclosureAssignment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("disclosure_assignment")
        ApplicationStateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.disclosureAssignment)
    }

}
