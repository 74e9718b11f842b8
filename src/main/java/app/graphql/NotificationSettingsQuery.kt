package app.graphql

import app.graphql.adapter.NotificationsAdapter
import i6.Adapter
import i6.CustomScalarAdapters
import i6.Operation
import i6.Query
import i6.obj
import m6.JsonWriter

class NotificationSettingsQuery() : Query<NotificationSettingsQuery.Data> {
    override fun adapter(): Adapter<NotificationSettingsQuery.Data> =
        NotificationsAdapter.obj()

    /**
     * There are no variables to write, because the document declares none.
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
     * There are no fields to compare, so two instances of this class are always equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || this::class != other::class) return false
        return true
    }

    override fun hashCode(): Int = this::class.hashCode()

    override fun name(): String = "notificationSettings"

    data class Data(
        val get_notifications: List<Get_notification>?,
    ) : Operation.Data

    /**
     * Each entry has three flags for each channel (email, push, sms). The flags say whether the
     * channel exists, whether it is on, and whether the user may change it. Every value may be
     * null.
     */
    data class Get_notification(
        val slug: String?,
        val title: String?,
        val has_email: Boolean?,
        val email_enabled: Boolean?,
        val email_editable: Boolean?,
        val has_push: Boolean?,
        val push_enabled: Boolean?,
        val push_editable: Boolean?,
        val has_sms: Boolean?,
        val sms_enabled: Boolean?,
        val sms_editable: Boolean?,
    )
}
