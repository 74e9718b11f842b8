package loan.graphql

import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import i6.l_2
import m6.JsonReader
import m6.JsonWriter

/**
 * Decodes a dashboard item whose shape depends on __typename. Each type name has its own fragment
 * adapter, and the result holds one nullable field per fragment.
 */
object CardUnionAdapter : Adapter<TalreDorItemsFragment> {
  private val TYPENAME_FIELD = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): TalreDorItemsFragment {
    var typename: String? = null
    // Only __typename is selected here; the loop ends as soon as selectName returns anything but
    // 0.
    while (true) {
      when (reader.selectName(TYPENAME_FIELD)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename is reported as IllegalStateException, not as the NullPointerException a
    // !! would raise.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // The checks below are separate ifs, not else-if. A typename that satisfies several conditions
    // fills several fragments, and one that satisfies none leaves them all null. Every branch
    // calls Y0 before its fragment adapter, and a new type should keep that order.
    var taskCardFragment: TaskCardFragment? = null
    // Fragment, variable and adapter names do not always match. For example, "SmallButton" uses
    // CardContentAdapter2, "Title" uses CountHeadingAdapter and "DashboardFeedCard" fills
    // feedCardFragment.
    if (l_2.a(l_2.c("TaskCard"),
            customScalarAdapters.e().c(), typename,
            customScalarAdapters.e(), null)) {
      reader.Y0()
      taskCardFragment = TaskCardAdapter.fromJson(reader, customScalarAdapters)
    }
    var tasklistGroupFragment: TasklistGroupFragment? = null
    if (l_2.a(l_2.c("TaskGroup"),
            customScalarAdapters.e().c(), typename,
            customScalarAdapters.e(), null)) {
      reader.Y0()
      tasklistGroupFragment = TaskListFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    var zeroStateCardFragment: ZeroStateCardFragment? = null
    if (l_2.a(l_2.c("ZeroStateCard"),
            customScalarAdapters.e().c(), typename,
            customScalarAdapters.e(), null)) {
      reader.Y0()
      zeroStateCardFragment = CardFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    var smallButtonFragment: SmallButtonFragment? = null
    if (l_2.a(l_2.c("SmallButton"),
            customScalarAdapters.e().c(), typename,
            customScalarAdapters.e(), null)) {
      reader.Y0()
      smallButtonFragment = CardContentAdapter2.fromJson(reader, customScalarAdapters)
    }
    var titleFragment: TitleFragment? = null
    if (l_2.a(l_2.c("Title"),
            customScalarAdapters.e().c(), typename,
            customScalarAdapters.e(), null)) {
      reader.Y0()
      titleFragment = CountHeadingAdapter.fromJson(reader, customScalarAdapters)
    }
    var spacerFragment: SpacerFragment? = null
    if (l_2.a(l_2.c("Spacer"),
            customScalarAdapters.e().c(), typename,
            customScalarAdapters.e(), null)) {
      reader.Y0()
      spacerFragment = SpaceAdapter.fromJson(reader, customScalarAdapters)
    }
    var expansionPanelFragment: ExpansionPanelFragment? = null
    if (l_2.a(l_2.c("ExpansionPanel"),
            customScalarAdapters.e().c(), typename,
            customScalarAdapters.e(), null)) {
      reader.Y0()
      expansionPanelFragment = SectionPanelAdapter.fromJson(reader, customScalarAdapters)
    }
    var addDocPaneFragment: AddDocPaneFragment? = null
    if (l_2.a(l_2.c("AddDocPane"),
            customScalarAdapters.e().c(), typename,
            customScalarAdapters.e(), null)) {
      reader.Y0()
      addDocPaneFragment = DocPaneActionAdapter.fromJson(reader, customScalarAdapters)
    }
    var folderHeaderFragment: FolderHeaderFragment? = null
    if (l_2.a(l_2.c("FolderHeader"),
            customScalarAdapters.e().c(), typename,
            customScalarAdapters.e(), null)) {
      reader.Y0()
      folderHeaderFragment = DocUploadHeaderAdapter.fromJson(reader, customScalarAdapters)
    }
    var documentFragment: DocumentFragment? = null
    if (l_2.a(l_2.c("Document"),
            customScalarAdapters.e().c(), typename,
            customScalarAdapters.e(), null)) {
      reader.Y0()
      documentFragment = DocumentFieldsAdapter.fromJson(reader, customScalarAdapters)
    }
    var documentDraftsFragment: DocumentDraftsFragment? = null
    if (l_2.a(l_2.c("DocumentDrafts"),
            customScalarAdapters.e().c(), typename,
            customScalarAdapters.e(), null)) {
      reader.Y0()
      documentDraftsFragment = TypenameAdapter.fromJson(reader, customScalarAdapters)
    }
    var quickLinkCardFragment: QuickLinkCardFragment? = null
    if (l_2.a(l_2.c("QuickLinkCard"),
            customScalarAdapters.e().c(), typename,
            customScalarAdapters.e(), null)) {
      reader.Y0()
      quickLinkCardFragment = QuickLinksAdapter.fromJson(reader, customScalarAdapters)
    }
    var quickLinkFragment: QuickLinkFragment? = null
    if (l_2.a(l_2.c("QuickLink"),
            customScalarAdapters.e().c(), typename,
            customScalarAdapters.e(), null)) {
      reader.Y0()
      quickLinkFragment = ButtonActionAdapter.fromJson(reader, customScalarAdapters)
    }
    var feedCardFragment: FeedCardFragment? = null
    if (l_2.a(l_2.c("DashboardFeedCard"),
            customScalarAdapters.e().c(), typename,
            customScalarAdapters.e(), null)) {
      reader.Y0()
      feedCardFragment = CardAdapter2.fromJson(reader, customScalarAdapters)
    }
    var flexRowFragment: FlexRowFragment? = null
    if (l_2.a(l_2.c("FlexRow"),
            customScalarAdapters.e().c(), typename,
            customScalarAdapters.e(), null)) {
      reader.Y0()
      flexRowFragment = ContentAdapter.fromJson(reader, customScalarAdapters)
    }
    var callToActionCardFragment: CallToActionCardFragment? = null
    if (l_2.a(l_2.c("DashboardCallToActionCard"),
            customScalarAdapters.e().c(), typename,
            customScalarAdapters.e(), null)) {
      reader.Y0()
      callToActionCardFragment = CallToActionAdapter.fromJson(reader, customScalarAdapters)
    }
    // typename cannot be null here because of the check above.
    return TalreDorItemsFragment(
      typename = typename!!,
      taskCardFragment = taskCardFragment,
      tasklistGroupFragment = tasklistGroupFragment,
      zeroStateCardFragment = zeroStateCardFragment,
      smallButtonFragment = smallButtonFragment,
      titleFragment = titleFragment,
      spacerFragment = spacerFragment,
      expansionPanelFragment = expansionPanelFragment,
      addDocPaneFragment = addDocPaneFragment,
      folderHeaderFragment = folderHeaderFragment,
      documentFragment = documentFragment,
      documentDraftsFragment = documentDraftsFragment,
      quickLinkCardFragment = quickLinkCardFragment,
      quickLinkFragment = quickLinkFragment,
      feedCardFragment = feedCardFragment,
      flexRowFragment = flexRowFragment,
      callToActionCardFragment = callToActionCardFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TalreDorItemsFragment,
  ) {
    // __typename comes first. Each non-null fragment then writes its fields into the same object,
    // in the same order as the reads.
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    value.taskCardFragment?.let {
      TaskCardAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.tasklistGroupFragment?.let {
      TaskListFragmentAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.zeroStateCardFragment?.let {
      CardFragmentAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.smallButtonFragment?.let {
      CardContentAdapter2.toJson(writer, customScalarAdapters, it)
    }
    value.titleFragment?.let {
      CountHeadingAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.spacerFragment?.let {
      SpaceAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.expansionPanelFragment?.let {
      SectionPanelAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.addDocPaneFragment?.let {
      DocPaneActionAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.folderHeaderFragment?.let {
      DocUploadHeaderAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.documentFragment?.let {
      DocumentFieldsAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.documentDraftsFragment?.let {
      TypenameAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.quickLinkCardFragment?.let {
      QuickLinksAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.quickLinkFragment?.let {
      ButtonActionAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.feedCardFragment?.let {
      CardAdapter2.toJson(writer, customScalarAdapters, it)
    }
    value.flexRowFragment?.let {
      ContentAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.callToActionCardFragment?.let {
      CallToActionAdapter.toJson(writer, customScalarAdapters, it)
    }
  }
}
