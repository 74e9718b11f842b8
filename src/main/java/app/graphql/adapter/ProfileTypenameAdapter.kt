/*
 * Builds a DashboardLoanDetail from one JSON object in two passes. The first pass reads
 * __typename; the reader is then rewound and the whole object is handed to CardUnionAdapter for
 * the fragment fields. Writing puts __typename first and lets CardUnionAdapter add its fields to
 * the same object.
 */
package app.graphql.adapter

import app.graphql.TalreDorLoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException
import loan.graphql.CardUnionAdapter

object ProfileTypenameAdapter : Adapter<TalreDorLoanDetailsQuery.DashboardLoanDetail> {
  private val RESPONSE_NAMES = listOf("__typename")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TalreDorLoanDetailsQuery.DashboardLoanDetail {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    // The rewind() above works only on an object that was buffered, so callers must wrap this
    // adapter with obj(true). CardUnionAdapter then reads from the first key again.
    val talreDorItemsFragment = CardUnionAdapter.fromJson(reader, customScalarAdapters)
    // If the object had no __typename key, __typename!! throws NullPointerException.
    return TalreDorLoanDetailsQuery.DashboardLoanDetail(
        __typename = __typename!!,
        talreDorItemsFragment = talreDorItemsFragment
    )
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TalreDorLoanDetailsQuery.DashboardLoanDetail,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so CardUnionAdapter's fields sit directly in the
    // current object next to __typename instead of under a nested key.
    CardUnionAdapter.toJson(writer, customScalarAdapters, value.talreDorItemsFragment)
  }
}
