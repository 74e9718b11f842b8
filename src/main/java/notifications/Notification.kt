/*
 * Describes one notification type and, for each of the email, push and SMS channels, whether it
 * exists, is enabled and can be edited.
 */
package notifications

/**
 * Every parameter has a default, so Notification() can be built with no arguments.
 */
data class Notification(val slug: String = "",
                        val title: String = "",

                        val has_email: Boolean = false,
                        val email_enabled: Boolean = false,
                        val email_editable: Boolean = false,

                        val has_push: Boolean = false,
                        val push_enabled: Boolean = false,
                        val push_editable: Boolean = false,

                        val has_sms: Boolean = false,
                        val sms_enabled: Boolean = false,
                        val sms_editable: Boolean = false)
