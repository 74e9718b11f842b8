/*
 * Defines a GraphQL query that fetches the activity feed settings of one servicer profile,
 * identified by the single constructor value. Apollo calls serializeVariables to write that value
 * as the operation's variables, sends the text from document(), and parses the response through
 * the adapter into the nested Data, ServicerProfile and ActivityFeedSetting classes.
 */
package app.graphql

import app.graphql.adapter.ServicerGuidInputAdapter2
import app.graphql.adapter.ServicerProfileAdapter4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ActivityFeedSettingsQuery(
  val servicerProfileId: String
) : Query<ActivityFeedSettingsQuery.Data> {
  /**
   * The document declares $servicerGuid as a required ID, so the variables written here must carry
   * servicerProfileId under that name, or the request fails variable validation.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ServicerGuidInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ServicerProfileAdapter4.obj()

  override fun document(): String = Companion.document()

  override fun id(): String = "07a22c4513521a526b9a18b939d54c7ea34907eef7d8ba15f958619f1abd0279"

  override fun name(): String = "activityFeedSettings"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  companion object {
    fun document(): String = "query activityFeedSettings(\$servicerGuid: ID!) { servicer_profile(guid: \$servicerGuid) { activity_feed_settings { group { key name } enum_options { key name } event_id value icon enum_value setting_name setting_name_pretty } } }"
  }

  /**
   * servicerProfile is null when the response's servicer_profile field is null. The settings list
   * inside it is declared non-null.
   */
  data class Data(
    val servicerProfile: ServicerProfile?
  ) : Query.Data

  data class ServicerProfile(
    val activityFeedSettings: List<ActivityFeedSetting>
  )

  data class ActivityFeedSetting(
    val group: Group2?,
    val enumOptions: List<EnumOption>?,
    val eventId: String?,
    val value: String?,
    val icon: String?,
    val enumValue: String?,
    val settingName: String,
    val settingNamePretty: String,
  )

  data class Group2(
    val key: String,
    val name: String
  )

  data class EnumOption(
    val key: String,
    val name: String
  )
}
