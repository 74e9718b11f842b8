package app.graphql

import app.graphql.adapter.ContactTypeInputAdapter
import app.graphql.adapter.UpdateRecentActivityAdapter
import i6.b0_2
import i6.b_2
import i6.d
import i6.e0_2
import i6.g0_2
import i6.p_2
import m6.g_2
import java.util.Date

/**
 * guid and contact_type are required. timestamp has a default value and is declared as an optional
 * ISO8601DateTime.
 */
data class UpdateUserRecentActivityMutation(
    val guid: String,
    val contact_type: String,
    val timestamp: g0_2<Date?> = g0_2.a_2
) :
    b0_2<UpdateUserRecentActivityMutation.Data> {
    // Writes the operation variables
    override fun a(writer: g_2, customScalarAdapters: p_2) =
        ContactTypeInputAdapter.serializeVariables(writer, customScalarAdapters, this)

    // Adapter for the response data
    override fun b(): b_2<Data> =
        UpdateRecentActivityAdapter.d()

    // GraphQL document of the operation
    override fun c(): String = updateRecentActivityDocument()

    override fun id(): String = "269db9b33065a2a559b73adb1aeee1d85e0735e950733f12da52b8ba18db1a73"

    override fun name(): String = "updateUserRecentActivity"

    companion object {
        /**
         * timestamp is passed as the time argument.
         */
        fun updateRecentActivityDocument(): String =
            "mutation updateUserRecentActivity(\$guid: ID!, " +
                    "\$contact_type: String!, \$timestamp: ISO8601DateTime) { update_recent_activity" +
                    "(" +
                    "guid: \$guid, contact_type: \$contact_type, time: \$timestamp) { success msg } }"
    }

    /**
     * update_recent_activity is nullable, so a response may lack it. msg may be null even when it
     * is present.
     */
    data class Data(val update_recent_activity: Update_recent_activity?) :
        e0_2.a_2

    data class Update_recent_activity(val success: Boolean, val msg: String?)
}
