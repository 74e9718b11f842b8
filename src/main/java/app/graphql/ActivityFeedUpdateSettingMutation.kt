package app.graphql

import app.graphql.adapter.UpdateActivityFeedSettingAdapter
import app.graphql.adapter.UpdateSettingInputAdapter
import app.hermes.ActivityFeedSettingUpdateType
import i6.b0_2
import i6.b_2
import i6.d_2
import i6.e0_2
import i6.p_2
import java.io.IOException
import m6.g_2

/**
 * Updates an activity feed setting
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class ActivityFeedUpdateSettingMutation(
  val update_setting: ActivityFeedSettingUpdateType,
) : b0_2<ActivityFeedUpdateSettingMutation.Data> {
  
  /**
   * The id and the document text are separate constants, so editing OPERATION_DOCUMENT leaves the
   * id unchanged.
   */
  override fun id(): String = OPERATION_ID
  
  override fun c(): String = OPERATION_DOCUMENT
  
  override fun name(): String = OPERATION_NAME
  
  @Throws(IOException::class)
  override fun a(writer: g_2, customScalarAdapters: p_2) =
      UpdateSettingInputAdapter.toJson(writer, customScalarAdapters, this)
  
  override fun b(): b_2<Data> = d_2.d(UpdateActivityFeedSettingAdapter, false)
  
  /**
   * Property names mirror the selection set in the document. Every level is nullable, so a
   * response may end at any level.
   */
  data class Data(
    val update_activity_feed_setting: Update_activity_feed_setting?,
  ) : e0_2.a_2
  
  data class Update_activity_feed_setting(
    val setting: Setting?,
  )
  
  data class Setting(
    val value: String?,
    val owner_id: String?,
    val owner_type: String?,
  )
  
  companion object {
    /**
     * This is a getter, so the text is rebuilt on each read. ${'$'} inserts a literal dollar sign
     * where a bare "$" would start a Kotlin string template.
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
