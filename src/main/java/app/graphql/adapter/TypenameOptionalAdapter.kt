/*
 * Maps a DashboardTasklist item from TalreDorCompletedTasksQuery, whose fragment applies only to
 * some concrete types. fromJson first reads __typename and checks it against a fixed list of type
 * names. Only on a match does it rewind and let CardUnionAdapter parse the whole object; otherwise
 * the fragment stays null. toJson writes __typename and, if a fragment is held, CardUnionAdapter's
 * fields into the same object.
 */
package app.graphql.adapter

import app.graphql.TalreDorCompletedTasksQuery
import loan.graphql.TalreDorItemsFragment
import loan.graphql.CardUnionAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object TypenameOptionalAdapter :
    Adapter<TalreDorCompletedTasksQuery.DashboardTasklist> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TalreDorCompletedTasksQuery.DashboardTasklist {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Unlike a !!, this fails with IllegalStateException and a readable message when the key is
    // missing.
    check(__typename != null) { "__typename was not found" }

    var talreDorItemsFragment: TalreDorItemsFragment? = null
    // evaluate is true only when __typename is one of the listed names. For example, "TaskCard"
    // leads to reading the fragment, while a name outside the list skips the rewind and leaves
    // talreDorItemsFragment null.
    if (possibleTypes("AddDocPane",
        "DashboardCallToActionCard", "DashboardFeedCard", "DisclaimersGrouping", "Divider",
        "Document", "DocumentDrafts", "DownloadAppModule", "ExpansionPanel", "FlexRow",
        "FolderHeader", "FooterCard", "HeavyButton", "QuickLink", "QuickLinkCard", "SmallButton",
        "Spacer", "Subtitle", "TaskCard", "TaskGroup", "Tidbit", "Title",
        "ZeroStateCard").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Rewind so the fragment adapter reads the whole object
      reader.rewind()
      talreDorItemsFragment = CardUnionAdapter.fromJson(reader, customScalarAdapters)
    }

    // A DashboardTasklist is returned either way, and a null fragment marks a type outside the
    // list.
    return TalreDorCompletedTasksQuery.DashboardTasklist(__typename,
        talreDorItemsFragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TalreDorCompletedTasksQuery.DashboardTasklist
  ) {
    writer.name("__typename")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // With no fragment, only __typename is written. That is the same shape fromJson produces for
    // an unlisted type, so such an item reads back the same way.
    if (value.talreDorItemsFragment != null) {
      CardUnionAdapter.toJson(writer, customScalarAdapters, value.talreDorItemsFragment)
    }
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
