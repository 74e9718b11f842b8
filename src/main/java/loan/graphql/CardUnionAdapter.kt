/*
 * Decodes a polymorphic card item in two passes: it first reads the item's __typename, then lets
 * one type-specific adapter read the same object again. fromJson scans the object for __typename
 * and rewinds the reader. It then checks the type against sixteen type names and fills the
 * fragment field whose name matches, leaving the rest null. toJson reverses this: it writes
 * __typename and then lets each non-null fragment adapter append its own fields to the same
 * object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object CardUnionAdapter : Adapter<TalreDorItemsFragment> {
  /**
   * Only __typename is looked for, and selectName skips every other name. The first loop therefore
   * walks the whole object just to find the type, wherever that key appears in it.
   */
  private val TYPENAME_FIELD = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): TalreDorItemsFragment {
    var typename: String? = null
    while (true) {
      when (reader.selectName(TYPENAME_FIELD)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without a type name no branch can be chosen, so decoding fails here with
    // IllegalStateException instead of returning an item with every fragment null.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // Each check below compares typename with a single type name, and all sixteen names differ, so
    // for one object at most one branch runs. For example, "__typename":"Spacer" passes only the
    // Spacer check: spacerFragment is set and the other fifteen fields stay null. A typename that
    // matches none of the names is not an error; the item keeps its typename with every fragment
    // null.
    var taskCardFragment: TaskCardFragment? = null
    if (possibleTypes("TaskCard").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      // The first loop left the reader at the end of the object. rewind moves it back to the
      // object's start; without it, the fragment adapter would see none of the fields.
      reader.rewind()
      taskCardFragment = TaskCardAdapter.fromJson(reader, customScalarAdapters)
    }
    var tasklistGroupFragment: TasklistGroupFragment? = null
    if (possibleTypes("TaskGroup").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      tasklistGroupFragment = TaskListFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    var zeroStateCardFragment: ZeroStateCardFragment? = null
    if (possibleTypes("ZeroStateCard").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      zeroStateCardFragment = CardFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    var smallButtonFragment: SmallButtonFragment? = null
    if (possibleTypes("SmallButton").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      smallButtonFragment = CardContentAdapter2.fromJson(reader, customScalarAdapters)
    }
    var titleFragment: TitleFragment? = null
    if (possibleTypes("Title").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      titleFragment = CountHeadingAdapter.fromJson(reader, customScalarAdapters)
    }
    var spacerFragment: SpacerFragment? = null
    if (possibleTypes("Spacer").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      spacerFragment = SpaceAdapter.fromJson(reader, customScalarAdapters)
    }
    var expansionPanelFragment: ExpansionPanelFragment? = null
    if (possibleTypes("ExpansionPanel").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      expansionPanelFragment = SectionPanelAdapter.fromJson(reader, customScalarAdapters)
    }
    var addDocPaneFragment: AddDocPaneFragment? = null
    if (possibleTypes("AddDocPane").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      addDocPaneFragment = DocPaneActionAdapter.fromJson(reader, customScalarAdapters)
    }
    var folderHeaderFragment: FolderHeaderFragment? = null
    if (possibleTypes("FolderHeader").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      folderHeaderFragment = DocUploadHeaderAdapter.fromJson(reader, customScalarAdapters)
    }
    var documentFragment: DocumentFragment? = null
    if (possibleTypes("Document").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      documentFragment = DocumentFieldsAdapter.fromJson(reader, customScalarAdapters)
    }
    var documentDraftsFragment: DocumentDraftsFragment? = null
    if (possibleTypes("DocumentDrafts").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      documentDraftsFragment = TypenameAdapter.fromJson(reader, customScalarAdapters)
    }
    var quickLinkCardFragment: QuickLinkCardFragment? = null
    if (possibleTypes("QuickLinkCard").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      quickLinkCardFragment = QuickLinksAdapter.fromJson(reader, customScalarAdapters)
    }
    var quickLinkFragment: QuickLinkFragment? = null
    if (possibleTypes("QuickLink").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      quickLinkFragment = ButtonActionAdapter.fromJson(reader, customScalarAdapters)
    }
    var feedCardFragment: FeedCardFragment? = null
    // The checked type name differs from the field name here: "DashboardFeedCard" fills
    // feedCardFragment, and below, "DashboardCallToActionCard" fills callToActionCardFragment.
    if (possibleTypes("DashboardFeedCard").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      feedCardFragment = CardAdapter2.fromJson(reader, customScalarAdapters)
    }
    var flexRowFragment: FlexRowFragment? = null
    if (possibleTypes("FlexRow").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      flexRowFragment = ContentAdapter.fromJson(reader, customScalarAdapters)
    }
    var callToActionCardFragment: CallToActionCardFragment? = null
    if (possibleTypes("DashboardCallToActionCard").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      callToActionCardFragment = CallToActionAdapter.fromJson(reader, customScalarAdapters)
    }
    // typename cannot be null at this point, because the check above has already thrown in that
    // case.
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
    // The caller opens and closes the surrounding object. __typename is written first, then each
    // fragment adapter writes its fields into that same object, so a fragment's fields sit beside
    // __typename rather than under a nested key. An item decoded by fromJson has at most one
    // fragment set, so at most one adapter writes. An item built by hand with several fragments
    // set has all of them write, in the order below, starting with TaskCardAdapter.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // A null fragment writes nothing, so an item whose typename matched no branch is written as
    // just its __typename.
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
