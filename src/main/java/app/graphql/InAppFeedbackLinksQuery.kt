/*
 * Describes a GraphQL query with no variables that fetches every in-app feedback link with its id,
 * URL, text, page title and two boolean flags. The object adapter from adapter() parses the reply
 * into Data, where the list and each field of InAppFeedbackLink may be null.
 */
package app.graphql

import app.graphql.adapter.FeedbackLinkListAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class InAppFeedbackLinksQuery() : Query<InAppFeedbackLinksQuery.Data> {
  override fun document(): String = DOCUMENT

  override fun name(): String = "InAppFeedbackLinks"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun id(): String = "796a1419c651ae1e145932cb14edb6c16ba426c7c492fa01ef76d8c14c7eabc4"

  /**
   * With no variables any two instances are interchangeable, so equality depends only on the
   * class, and hashCode below follows the same rule so equal instances hash alike.
   */
  override fun equals(other: Any?): Boolean = other != null && this::class == other::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun adapter(): Adapter<Data> = FeedbackLinkListAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query takes no variables.
  }

  companion object {
    val DOCUMENT: String
      get() = "query InAppFeedbackLinks { in_app_feedback_link_all { id link_url link_text page_title show_new_pill enabled } }"
  }

  data class In_app_feedback_link_all(
    val id: String?,
    val link_url: String?,
    val link_text: String?,
    val page_title: String?,
    val show_new_pill: Boolean?,
    val enabled: Boolean?
  )

  /**
   * Both the list and its fields may be null, so callers check them before reading a link.
   */
  data class Data(
    val inAppFeedbackLinkAll: List<InAppFeedbackLink>?
  ) : Query.Data
  data class InAppFeedbackLink(
    val id: String?,
    val linkUrl: String?,
    val linkText: String?,
    val pageTitle: String?,
    val showNewPill: Boolean?,
    val enabled: Boolean?,
  )
}
