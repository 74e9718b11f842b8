/*
 * Converts InAppFeedbackLinksQuery.Data to and from JSON. The in_app_feedback_link_all field is a
 * nullable array, and LinkBannerAdapter reads and writes each of its elements as an object.
 */
package app.graphql.adapter

import app.graphql.InAppFeedbackLinksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data of InAppFeedbackLinksQuery: the list of feedback links.
 */
object FeedbackLinkListAdapter : Adapter<InAppFeedbackLinksQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("in_app_feedback_link_all")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InAppFeedbackLinksQuery.Data {
    var _inAppFeedbackLinkAll: List<InAppFeedbackLinksQuery.InAppFeedbackLink>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The wrapping order sets the rules. obj() handles each element, list() handles the array,
        // and nullable() covers only the whole field. A JSON null therefore gives a null list, but
        // a null element is not covered by any nullable wrapper.
        0 -> _inAppFeedbackLinkAll = LinkBannerAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return InAppFeedbackLinksQuery.Data(
      inAppFeedbackLinkAll = _inAppFeedbackLinkAll
    )
  }

  /**
   * Writes the key even for a null list. An empty list is written as [].
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InAppFeedbackLinksQuery.Data) {
    writer.name("in_app_feedback_link_all")
    LinkBannerAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.inAppFeedbackLinkAll)
  }
}
