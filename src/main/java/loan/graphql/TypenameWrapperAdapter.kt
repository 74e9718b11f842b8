/*
 * Reads and writes TaskCardFragment.TaskDetail, which pairs the object's __typename with fields
 * parsed by DisclosureAssignmentAdapter. fromJson scans the object once for __typename, rewinds,
 * and hands the same object to DisclosureAssignmentAdapter. toJson writes __typename followed by
 * that adapter's output into one flat object, so both parts share a single set of keys.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrapperAdapter : Adapter<TaskCardFragment.TaskDetail> {

    /**
     * Only __typename is collected in the first pass. The fragment's fields are read after the
     * rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskCardFragment.TaskDetail {

        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment adapter reads the same object from the start.
        reader.rewind()

        val loanDetailsDisclosuresFragment = DisclosureAssignmentAdapter.fromJson(reader, customScalarAdapters)

        // If the object had no __typename key, typename!! throws here.
        return TaskCardFragment.TaskDetail(
            __typename = typename!!,
            loanDetailsDisclosuresFragment = loanDetailsDisclosuresFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TaskCardFragment.TaskDetail
    ) {
        // No separate nested object is opened for the fragment, so DisclosureAssignmentAdapter's
        // keys land beside __typename.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        DisclosureAssignmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsDisclosuresFragment)
    }
}
