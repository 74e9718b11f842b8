/*
 * Defines a mutation that records a recent activity of a given contact type for a GUID, with an
 * optional time, and returns a success flag plus an optional message. The input adapter writes the
 * constructor values as variables, and the data adapter reads the reply into Data.
 */
package app.graphql

import com.apollographql.apollo3.api.obj

import app.graphql.adapter.ContactTypeInputAdapter
import app.graphql.adapter.UpdateRecentActivityAdapter
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * timestamp defaults to Optional.Absent, so omitting it marks the variable as not provided rather
 * than null. It feeds the time argument, which the document types as ISO8601DateTime.
 */
data class UpdateUserRecentActivityMutation(
    val guid: String,
    val contactType: String,
    val timestamp: Optional<Date?> = Optional.Absent
) :
    Mutation<UpdateUserRecentActivityMutation.Data> {
    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        ContactTypeInputAdapter.toJson(writer, customScalarAdapters, this)

    // Adapter for the response data
    override fun adapter(): Adapter<Data> =
        UpdateRecentActivityAdapter.obj()

    // GraphQL document of the operation
    override fun document(): String = updateRecentActivityDocument()

    override fun id(): String = "269db9b33065a2a559b73adb1aeee1d85e0735e950733f12da52b8ba18db1a73"

    override fun name(): String = "updateUserRecentActivity"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

    companion object {
        // Dollar signs are escaped for Kotlin. In the document the contact type variable is named
        // $contact_type, and the $timestamp variable is passed to an argument called time.
        fun updateRecentActivityDocument(): String =
            "mutation updateUserRecentActivity(\$guid: ID!, " +
                    "\$contact_type: String!, \$timestamp: ISO8601DateTime) { update_recent_activity" +
                    "(" +
                    "guid: \$guid, contact_type: \$contact_type, time: \$timestamp) { success msg } }"
    }

    data class Data(
      val updateRecentActivity: UpdateRecentActivity?,
    ) :
        Mutation.Data

    /**
     * msg is nullable, so a reply can report success without any message.
     */
    data class UpdateRecentActivity(
      val success: Boolean,
      val msg: String?,
    )
}
