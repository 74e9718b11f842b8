package app.graphql.adapter

import app.graphql.TalreDorCompletedTasksQuery
import i6.b_2
import i6.d_2
import i6.l_2
import i6.p_2
import loan.graphql.TalreDorItemsFragment
import loan.graphql.CardUnionAdapter
import m6.f_2
import m6.g_2

internal object TypenameOptionalAdapter :
    b_2<TalreDorCompletedTasksQuery.DashboardTasklist> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      TalreDorCompletedTasksQuery.DashboardTasklist {
    var __typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Unlike the other fragment adapters, this fails early with IllegalStateException, because the
    // type test below needs __typename.
    check(__typename != null) { "__typename was not found" }

    var talreDorItemsFragment: TalreDorItemsFragment? = null
    // The fragment is read only when this test passes for __typename and the listed type names.
    // Otherwise the rewind is skipped and the fragment stays null.
    if (l_2.a(l_2.c("AddDocPane",
        "DashboardCallToActionCard", "DashboardFeedCard", "DisclaimersGrouping", "Divider",
        "Document", "DocumentDrafts", "DownloadAppModule", "ExpansionPanel", "FlexRow",
        "FolderHeader", "FooterCard", "HeavyButton", "QuickLink", "QuickLinkCard", "SmallButton",
        "Spacer", "Subtitle", "TaskCard", "TaskGroup", "Tidbit", "Title",
        "ZeroStateCard"), customScalarAdapters.e().c(), __typename,
        customScalarAdapters.e(), null)) {
      // Rewind so the fragment adapter reads the whole object
      reader.Y0()
      talreDorItemsFragment = CardUnionAdapter.a(reader, customScalarAdapters)
    }

    return TalreDorCompletedTasksQuery.DashboardTasklist(__typename,
        talreDorItemsFragment)
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: TalreDorCompletedTasksQuery.DashboardTasklist
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)

    // With a null fragment, only __typename is written.
    if (value.talreDorItemsFragment != null) {
      CardUnionAdapter.b(writer, customScalarAdapters, value.talreDorItemsFragment)
    }
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
