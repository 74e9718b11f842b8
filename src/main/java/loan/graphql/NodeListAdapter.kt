/*
 * Reads and writes AppraisalHistories, a wrapper around one optional nodes list, by handing the
 * list to ServicerReadAdapter2 through Apollo's adapter chain.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.graphql.PaginatedLoanSnapshotFragment.AppraisalHistories
import loan.graphql.ServicerRead as ServiceReadFragment

internal object NodeListAdapter : Adapter<AppraisalHistories> {
  private val FIELD_NAMES = listOf(
    "nodes"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AppraisalHistories {
    var nodes: List<ServiceReadFragment?>? = null

    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The chain is built from the inside out: obj() for each element object, nullable() for
        // each element, list() for the array and nullable() for the whole list. For example, [
        // {...}, null ] gives two entries with the second null, while a JSON null or a missing key
        // gives a null list.
        0 -> nodes =
            ServicerReadAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return AppraisalHistories(
      nodes = nodes
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AppraisalHistories
  ) {
    writer.name("nodes")
    ServicerReadAdapter2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
  }
}
