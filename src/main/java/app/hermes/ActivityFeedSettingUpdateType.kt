/*
 * Input object for one activity-feed setting change; no field has a default, so callers must pass
 * every argument.
 */
package app.hermes

import com.apollographql.apollo3.api.Optional

data class ActivityFeedSettingUpdateType(
        val setting: Optional<ActivityFeedSettingEnum?>, 
        val owner_id: String, 
        val owner_type: Optional<SettingOwnerType?>, 
        val `value`: String
)
