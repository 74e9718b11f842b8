/*
 * Converts the organization part of ServicerLoanMilestonesQuery between JSON and Kotlin. Its one
 * field is an optional list of milestone definitions, each item handled by IdNameAdapter. Both
 * directions use the same adapter chain, so the shape toJson writes is the shape fromJson reads.
 */
package app.graphql.adapter

import app.graphql.ServicerLoanMilestonesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object LoanMilestoneDefinitionsAdapter : Adapter<ServicerLoanMilestonesQuery.Organization> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanMilestonesQuery.Organization {
        var defaultLoanMilestoneDefinitions: List<ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Read the chain inside out: obj() reads one object with IdNameAdapter, nullable()
                // lets that item be null, list() applies this to each array item, and the outer
                // nullable() lets the whole array be null. For example, [null, {...}] yields a
                // two-item list whose first item is null.
                0 -> defaultLoanMilestoneDefinitions = IdNameAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing key leaves the list null, since nothing here is required.
        return ServicerLoanMilestonesQuery.Organization(
                defaultLoanMilestoneDefinitions = defaultLoanMilestoneDefinitions
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanMilestonesQuery.Organization) {
        writer.name("defaultLoanMilestoneDefinitions")
        IdNameAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.defaultLoanMilestoneDefinitions)
    }

    private val RESPONSE_NAMES: List<String> = listOf("defaultLoanMilestoneDefinitions")
}
