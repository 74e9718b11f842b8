/*
 * Handles a loan milestone object whose "__typename" string and fragment fields live side by side
 * in one JSON object. fromJson reads __typename in a first pass that ends at the first selectName
 * result other than 0, rewinds, and lets LoanMilestoneAdapter read the fragment in a second pass.
 * toJson writes __typename and then the fragment's fields into the same open object.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.LoanMilestoneAdapter
import com.apollographql.apollo3.api.StringAdapter

internal object TypedValueAdapter : Adapter<AppUsersQuery.LoanMilestone> {
    private val FIELD_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AppUsersQuery.LoanMilestone {
        var typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        val loanMilestoneFragment = LoanMilestoneAdapter.fromJson(reader, customScalarAdapters)
        return AppUsersQuery.LoanMilestone(
                typename = typename!!,
                loanMilestoneFragment = loanMilestoneFragment
                )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AppUsersQuery.LoanMilestone
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No braces are written here, so the fragment's fields land in the object the caller
        // opened.
        LoanMilestoneAdapter.toJson(writer, customScalarAdapters, value.loanMilestoneFragment)
    }
}
