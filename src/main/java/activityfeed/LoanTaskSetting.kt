package activityFeed

import app.hermes.ActivityFeedSettingEnum

/**
 * One setting of the activity feed's settings screen, as ActivityFeedSettings.factory reads it
 * from the settings query: its group, the options it can take, and the option chosen now
 * (enumValue). Choosing another option sets enumValue, which toSettingValue sends back.
 */
data class LoanTaskSetting(
    val groupKey: String,
    val groupName: String,
    val options: List<ActionFragment>,
    val eventId: String,
    val value: String,
    val icon: String,
    var enumValue: String,
    val settingName: ActivityFeedSettingEnum,
    val settingNamePretty: String
) {
    /** The value the update mutation sends: the chosen option, or the plain value when the setting has none. */
    fun toSettingValue(): String = enumValue.ifEmpty { value }
}

/** One option of a [LoanTaskSetting]: the key sent to the server and the name shown. */
data class ActionFragment(val key: String, val name: String)

/** The settings query names settings by their raw value; an unknown one reads as UNKNOWN__. */
fun ActivityFeedSettingEnum.Companion.safeValueOf(rawValue: String): ActivityFeedSettingEnum =
    fromRawValue(rawValue)
