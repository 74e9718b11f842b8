package notifications

/**
 * One notification the user can receive, with its email, push and SMS channels: whether the
 * channel exists, is on, and may be changed. The settings screen lists it and writes each channel
 * back as "<slug>_email", "<slug>_push" or "<slug>_sms".
 */
data class NotificationSetting(
    val slug: String = "",
    val title: String = "",
    val hasEmail: Boolean = false,
    val emailEnabled: Boolean = false,
    val emailEditable: Boolean = false,
    val hasPush: Boolean = false,
    val pushEnabled: Boolean = false,
    val pushEditable: Boolean = false,
    val hasSms: Boolean = false,
    val smsEnabled: Boolean = false,
    val smsEditable: Boolean = false
) {
    val isEmailEnabled: Boolean get() = emailEnabled
    val isPushEnabled: Boolean get() = pushEnabled
    val isSmsEnabled: Boolean get() = smsEnabled

    val isEmailEditable: Boolean get() = emailEditable
    val isPushEditable: Boolean get() = pushEditable
    val isSmsEditable: Boolean get() = smsEditable

    @JvmName("emailEditable") fun isEmailEditable(): Boolean = emailEditable
    @JvmName("pushEditable") fun isPushEditable(): Boolean = pushEditable
    @JvmName("smsEditable") fun isSmsEditable(): Boolean = smsEditable
}
