/*
 * Reads and writes AppraisalHistoriesQuery.Appraisal, which is a guid plus an optional
 * appraisal_histories object whose contents PageConnectionAdapter handles as a nullable object.
 * Reading and writing use the same two keys, so fromJson can read back a value that toJson wrote.
 */
package app.graphql.adapter

import app.graphql.AppraisalHistoriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object AppraisalHistoriesAdapter : Adapter<AppraisalHistoriesQuery.Appraisal> {
  /**
   * The positions here are the indices that selectName returns and that the when branches below
   * match, so reordering the list means changing the branches too.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "guid",
    "appraisal_histories"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppraisalHistoriesQuery.Appraisal {
    var guid: String? = null
    var appraisalHistories: AppraisalHistoriesQuery.AppraisalHistories? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> appraisalHistories = PageConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // guid is required: if its key never appeared, the !! throws NullPointerException, while a
    // missing appraisal_histories just stays null.
    val guid_ = guid!!
    return AppraisalHistoriesQuery.Appraisal(
      guid = guid_,
      appraisalHistories = appraisalHistories
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppraisalHistoriesQuery.Appraisal) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("appraisal_histories")
    PageConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appraisalHistories)
  }
}
