package app.graphql.adapter

import app.graphql.ContentSettingQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object ContentSettingAdapter : b_2<ContentSettingQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("content_setting")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      ContentSettingQuery.Data {
    var contentSetting: ContentSettingQuery.ContentSetting? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // Index 0 is content_setting. RESPONSE_NAMES has a single entry.
        0 -> contentSetting = d_2.c(ContentSettingDataAdapter, false).a(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // content_setting is required. A response without it throws NullPointerException here.
    return ContentSettingQuery.Data(
      contentSetting = contentSetting!!
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value:
      ContentSettingQuery.Data) {
    // The key must match the name in RESPONSE_NAMES, or the reader will not find it.
    writer.o1("content_setting")
    d_2.c(ContentSettingDataAdapter, false).b(writer, customScalarAdapters, value.contentSetting)
  }
}
