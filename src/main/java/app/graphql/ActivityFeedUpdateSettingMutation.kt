/*
 * Wraps the activityFeedUpdateSetting GraphQL mutation for Apollo Kotlin. The instance carries the
 * single updateSetting input, and serializeVariables hands it to UpdateSettingInputAdapter to
 * write the variables JSON. adapter() supplies UpdateActivityFeedSettingAdapter, which reads the
 * response into the nested Data, UpdateActivityFeedSetting and Setting classes. id(), document()
 * and name() return fixed companion constants, so every instance sends the same operation text and
 * only the variable value differs.
 */
package app.graphql

import app.graphql.adapter.UpdateActivityFeedSettingAdapter
import app.graphql.adapter.UpdateSettingInputAdapter
import app.hermes.ActivityFeedSettingUpdateType
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Updates an activity feed setting
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class ActivityFeedUpdateSettingMutation(
  val updateSetting: ActivityFeedSettingUpdateType,
) : Mutation<ActivityFeedUpdateSettingMutation.Data> {
  
  override fun id(): String = OPERATION_ID
  
  override fun document(): String = OPERATION_DOCUMENT
  
  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")
  
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      UpdateSettingInputAdapter.toJson(writer, customScalarAdapters, this)
  
  override fun adapter(): Adapter<Data> = UpdateActivityFeedSettingAdapter.obj()
  
  /**
   * Every level is nullable, so callers must check for null at each of updateActivityFeedSetting,
   * setting and each field of Setting.
   */
  data class Data(
    val updateActivityFeedSetting: UpdateActivityFeedSetting?,
  ) : Mutation.Data
  
  data class UpdateActivityFeedSetting(
    val setting: Setting?,
  )
  
  /**
   * The properties keep the snake_case names of the selection in the document (value, owner_id,
   * owner_type).
   */
  data class Setting(
    val value: String?,
    val owner_id: String?,
    val owner_type: String?,
  )
  
  companion object {
    /**
     * ${'$'} emits a literal dollar sign, so $update_setting stays a GraphQL variable instead of
     * becoming a Kotlin string template; the getter rebuilds the concatenation on each access.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation activityFeedUpdateSetting(${'$'}update_setting: ActivityFeedSettingUpdateType!) " +
        "{ update_activity_feed_setting(setting: ${'$'}update_setting) " +
        "{ setting { value owner_id owner_type } } }"
    
    const val OPERATION_ID: String =
        "5561d8a783dd59d224838090dab5891eeb5fcc3472fb22b036d8947c1b6ca225"
    
    const val OPERATION_NAME: String = "activityFeedUpdateSetting"
  }
}
