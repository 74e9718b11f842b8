/*
 * Reads and writes the dashboardDocFolder list for TalreDorFolderQuery. Each array element becomes
 * a DashboardDocFolder through ContentListAdapter; that type is imported here under the alias
 * DocumentButtonFragment.
 */
package app.graphql.adapter

import app.graphql.TalreDorFolderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.TalreDorFolderQuery.DashboardDocFolder as DocumentButtonFragment

object DashboardDocFolderAdapter : Adapter<TalreDorFolderQuery.TalreDorFolderData> {
  private val RESPONSE_NAMES = listOf("dashboardDocFolder")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TalreDorFolderQuery.TalreDorFolderData {
    var _dashboardDocFolder: List<DocumentButtonFragment>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // There is no nullable() around list() or its elements, so the array and every entry must
        // be non-null objects.
        0 -> _dashboardDocFolder =
            ContentListAdapter.obj().list().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // A response without dashboardDocFolder throws here; an empty array gives an empty list.
    return TalreDorFolderQuery.TalreDorFolderData(_dashboardDocFolder!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TalreDorFolderQuery.TalreDorFolderData
  ) {
    writer.name("dashboardDocFolder")
    ContentListAdapter.obj().list().toJson(writer, customScalarAdapters,
        value.dashboardDocFolder)
  }
}
