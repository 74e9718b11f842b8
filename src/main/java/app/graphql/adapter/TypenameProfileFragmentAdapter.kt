/*
 * Parses a dashboard quick link in two passes over one JSON object: first for __typename, then,
 * after a rewind, through CardUnionAdapter for the fragment. toJson writes __typename and then has
 * CardUnionAdapter write its fields into that same object. The second pass works only on a reader
 * that supports rewinding to the object's start.
 */
package app.graphql.adapter

import app.graphql.TalreDorQuickLinksQuery
import loan.graphql.CardUnionAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads __typename, then rewinds the reader and reads the same object
 * again as the dashboard quick link fragment.
 */

object TypenameProfileFragmentAdapter : Adapter<TalreDorQuickLinksQuery.DashboardQuickLink> {

  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          TalreDorQuickLinksQuery.DashboardQuickLink {

    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop has already consumed part of the object, so the reader returns to its start so that
    // CardUnionAdapter reads every field.
    reader.rewind()
    val fragment = CardUnionAdapter.fromJson(reader, customScalarAdapters)

    // A quick link without __typename fails here with NullPointerException from !!.
    return TalreDorQuickLinksQuery.DashboardQuickLink(
            __typename = __typename!!,
            fragment = fragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                 value: TalreDorQuickLinksQuery.DashboardQuickLink) {

    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CardUnionAdapter
            .toJson(writer, customScalarAdapters, value.fragment)
  }
}
