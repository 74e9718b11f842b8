/*
 * Reads and writes EffectiveServicerProfileSettings, an object whose one required field
 * "content_setting" is delegated to ChatDisclaimerAdapter.
 */
package app.graphql.adapter

import app.graphql.GetChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ContentSettingAdapter : Adapter<GetChannelsQuery.EffectiveServicerProfileSettings> {
  private val RESPONSE_NAMES: List<String> = listOf("content_setting")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChannelsQuery.EffectiveServicerProfileSettings {
    var contentSetting: GetChannelsQuery.ContentSetting? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // There is no nullable() wrapper here, so a JSON null is not mapped to null; the chain
        // expects an object.
        0 -> contentSetting = ChatDisclaimerAdapter.obj().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The !! throws a NullPointerException when the response lacked "content_setting", since
    // contentSetting then keeps its initial null.
    return GetChannelsQuery.EffectiveServicerProfileSettings(
      contentSetting = contentSetting!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      GetChannelsQuery.EffectiveServicerProfileSettings) {
    writer.name("content_setting")
    ChatDisclaimerAdapter.obj().toJson(writer, customScalarAdapters, value.contentSetting)
  }
}
