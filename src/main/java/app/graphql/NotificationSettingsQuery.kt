/*
 * Builds a GraphQL query with no variables that fetches the user's notification settings. The
 * settings are returned as a list with email, push and sms flags. NotificationsAdapter parses the
 * response into Data. The class holds no state, so equality and hashing depend only on the class.
 */
package app.graphql

import app.graphql.adapter.NotificationsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class NotificationSettingsQuery() : Query<NotificationSettingsQuery.Data> {
    override fun adapter(): Adapter<NotificationSettingsQuery.Data> =
        NotificationsAdapter.obj()

    /**
     * Left empty because the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    companion object {
        fun document(): String =
            "query notificationSettings { get_notifications { slug title has_email email_enabled email_editable has_push push_enabled push_editable has_sms sms_enabled sms_editable } }"
    }

    override fun id(): String = "d90f3ab05f45a461dd408d05567a09eed1895d4bde9153b5d4a3435d469658da"

    override fun document(): String = Companion.document()

    /**
     * The query has no fields, so any two instances are equal. This is the case only when the
     * other object has exactly the same runtime class.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || this::class != other::class) return false
        return true
    }

    /**
     * Hashing the class keeps this consistent with equals: every instance gets the same hash.
     */
    override fun hashCode(): Int = this::class.hashCode()

    override fun name(): String = "notificationSettings"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    data class Data(
      val notifications: List<Notification?>?,
    ) : Query.Data

    /**
     * For each channel, has_, enabled and editable arrive as separate nullable flags. A null means
     * the server returned no value.
     */
    data class Notification(
        val slug: String?,
        val title: String?,
        val hasEmail: Boolean?,
        val emailEnabled: Boolean?,
        val emailEditable: Boolean?,
        val hasPush: Boolean?,
        val pushEnabled: Boolean?,
        val pushEditable: Boolean?,
        val hasSms: Boolean?,
        val smsEnabled: Boolean?,
        val smsEditable: Boolean?,
    )
}
