/*
 * Turns the notification settings response into one NotificationSetting per returned entry, in the
 * same order. A null entry still produces a setting with an empty title and slug and every channel
 * flag false. When the data or its notifications list is null, the result is an empty list.
 */
package app.mapper

import app.graphql.NotificationSettingsQuery
import com.apollographql.apollo3.api.ApolloResponse
import notifications.NotificationSetting

fun ApolloResponse<NotificationSettingsQuery.Data>.toNotifications(): List<NotificationSetting> {
    val list = mutableListOf<NotificationSetting>()
    for (notification in data?.notifications ?: return list) {
        list.add(
            NotificationSetting(
                title = notification?.title.orEmpty(),
                slug = notification?.slug.orEmpty(),
                hasEmail = notification?.hasEmail ?: false,
                emailEnabled = notification?.emailEnabled ?: false,
                emailEditable = notification?.emailEditable ?: false,
                hasPush = notification?.hasPush ?: false,
                pushEnabled = notification?.pushEnabled ?: false,
                pushEditable = notification?.pushEditable ?: false,
                hasSms = notification?.hasSms ?: false,
                smsEnabled = notification?.smsEnabled ?: false,
                smsEditable = notification?.smsEditable ?: false,
            )
        )
    }
    return list
}
