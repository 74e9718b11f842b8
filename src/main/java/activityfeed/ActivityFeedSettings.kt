/*
 * Builds activity feed settings from a GraphQL query response and groups them into lists keyed by
 * each setting's group key. Every map operation is forwarded to the wrapped map through
 * delegation.
 */
package activityFeed

import app.graphql.ActivityFeedSettingsQuery
import app.hermes.ActivityFeedSettingEnum
import com.apollographql.apollo3.api.ApolloResponse

data class ActivityFeedSettings(private val settingsMap:MutableMap<String,MutableList<LoanTaskSetting>>):MutableMap<String, MutableList<LoanTaskSetting>> by settingsMap {
    companion object {

        // groups the settings of the query response by their group key
        val factory:(ApolloResponse<ActivityFeedSettingsQuery.Data>)->ActivityFeedSettings = { res ->


            ActivityFeedSettings(LinkedHashMap<String,MutableList<LoanTaskSetting>>().apply {
                // Settings that lack a group or enum options are dropped, and a response with no
                // data yields an empty map.
                res.data?.servicerProfile?.activityFeedSettings?.filterNotNull()?.filter{it.group != null && it.enumOptions !=null }?.forEach {

                    // The non-null assertion holds because the filter above kept only settings
                    // that have a group.
                    val key = it.group!!.key
                    if(!containsKey(key)) {
                        this[key] = mutableListOf()
                    }



                    // For example, settings grouped A, B, A become {A: [first, third], B:
                    // [second]}, with keys kept in the order first seen. Missing eventId, value,
                    // icon or enumValue become empty strings.
                    this[key]?.add(
                        LoanTaskSetting(
                            key,
                            it.group.name,
                            it.enumOptions!!.filterNotNull().map { ActionFragment(it.key,it.name) },
                            it.eventId ?: "",
                            it.value ?: "",
                            it.icon ?: "",
                            it.enumValue ?: "",
                            ActivityFeedSettingEnum.safeValueOf(it.settingName),
                            it.settingNamePretty
                        )
                    )
                }
            })
        }
    }
}
