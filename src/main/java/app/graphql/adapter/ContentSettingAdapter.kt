package app.graphql.adapter

import app.graphql.ContentSettingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ContentSettingAdapter : Adapter<ContentSettingQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("content_setting")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContentSettingQuery.Data {
    var contentSetting: ContentSettingQuery.ContentSetting? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Index 0 is content_setting. RESPONSE_NAMES has a single entry.
        0 -> contentSetting = ContentSettingDataAdapter.obj().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // content_setting is required. A response without it throws NullPointerException here.
    return ContentSettingQuery.Data(
      contentSetting = contentSetting!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      ContentSettingQuery.Data) {
    // The key must match the name in RESPONSE_NAMES, or the reader will not find it.
    writer.name("content_setting")
    ContentSettingDataAdapter.obj().toJson(writer, customScalarAdapters, value.contentSetting)
  }
}
