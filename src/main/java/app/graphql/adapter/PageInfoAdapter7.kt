/*
 * Converts the loan tasks page info of ActivityFeedLoanTasksQuery: two optional cursor strings
 * around a required hasNextPage flag. fromJson fills its locals in whatever key order the JSON
 * uses and checks the flag at the end. toJson writes endCursor, hasNextPage and startCursor in
 * that order.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Includes literal "response_name" values sent in the request document for this type:
 * ---
 * endCursor
 * hasNextPage
 * startCursor
 */
public object PageInfoAdapter7 : Adapter<ActivityFeedLoanTasksQuery.LoanTasksPageInfo> {
  /**
   * Indices 0, 1 and 2 match endCursor, hasNextPage and startCursor in the when below.
   */
  private val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage", "startCursor")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedLoanTasksQuery.LoanTasksPageInfo {
    var endCursor: String? = null
    var hasNextPage: Boolean? = null
    var startCursor: String? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // BooleanAdapter is non-null, so hasNextPage accepts only true or false.
        1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing hasNextPage throws from the !!, while missing cursors stay null. For example,
    // {"hasNextPage":false} parses to endCursor=null, hasNextPage=false, startCursor=null.
    return ActivityFeedLoanTasksQuery.LoanTasksPageInfo(
      endCursor = endCursor,
      hasNextPage = hasNextPage!!,
      startCursor = startCursor
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedLoanTasksQuery.LoanTasksPageInfo,
  ) {
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)

    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

    writer.name("startCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
  }
}
