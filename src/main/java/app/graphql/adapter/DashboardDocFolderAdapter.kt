package app.graphql.adapter

import app.graphql.TalreDorFolderQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * Reads and writes the query data, which holds the single field dashboardDocFolder.
 */
object DashboardDocFolderAdapter : Adapter<TalreDorFolderQuery.TalreDorFolderData> {
  private val RESPONSE_NAMES = listOf("dashboardDocFolder")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TalreDorFolderQuery.TalreDorFolderData {
    var _dashboardDocFolder: List<DocumentButtonFragment>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Reading stops at the first selectName result other than 0. Each list element is decoded
        // with ContentListAdapter.
        0 -> _dashboardDocFolder =
            Adapters.list(Adapters.obj(ContentListAdapter)).fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // The list is required. If the key never appeared, the !! throws NullPointerException rather
    // than returning empty data.
    return TalreDorFolderQuery.TalreDorFolderData(_dashboardDocFolder!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TalreDorFolderQuery.TalreDorFolderData
  ) {
    writer.name("dashboardDocFolder")
    Adapters.list(Adapters.obj(ContentListAdapter)).toJson(writer, customScalarAdapters,
        value.dashboardDocFolder)
  }
}
