/*
 * Holds one item as its __typename plus sixteen nullable slots, one for each fragment type it may
 * carry. Equality and hashCode come from all seventeen properties.
 */
package loan.graphql

/**
 * copy() and the componentN functions follow this parameter order, so inserting a slot in the
 * middle shifts every later component position.
 */
data class TalreDorItemsFragment(
  val typename: String,
  val taskCardFragment: TaskCardFragment?,
  val tasklistGroupFragment: TasklistGroupFragment?,
  val zeroStateCardFragment: ZeroStateCardFragment?,
  val smallButtonFragment: SmallButtonFragment?,
  val titleFragment: TitleFragment?,
  val spacerFragment: SpacerFragment?,
  val expansionPanelFragment: ExpansionPanelFragment?,
  val addDocPaneFragment: AddDocPaneFragment?,
  val folderHeaderFragment: FolderHeaderFragment?,
  val documentFragment: DocumentFragment?,
  val documentDraftsFragment: DocumentDraftsFragment?,
  val quickLinkCardFragment: QuickLinkCardFragment?,
  val quickLinkFragment: QuickLinkFragment?,
  val feedCardFragment: FeedCardFragment?,
  val flexRowFragment: FlexRowFragment?,
  val callToActionCardFragment: CallToActionCardFragment?
) {
  /**
   * Labels the typename as __typename even though the property drops the underscores; every slot
   * is printed, whether it is null or not.
   */
  override fun toString(): String =
    "TalreDorItemsFragment(__typename=$typename, taskCardFragment=$taskCardFragment" +
      ", tasklistGroupFragment=$tasklistGroupFragment, zeroStateCardFragment=$zeroStateCardFragment" +
      ", smallButtonFragment=$smallButtonFragment, titleFragment=$titleFragment" +
      ", spacerFragment=$spacerFragment, expansionPanelFragment=$expansionPanelFragment" +
      ", addDocPaneFragment=$addDocPaneFragment, folderHeaderFragment=$folderHeaderFragment" +
      ", documentFragment=$documentFragment, documentDraftsFragment=$documentDraftsFragment" +
      ", quickLinkCardFragment=$quickLinkCardFragment, quickLinkFragment=$quickLinkFragment" +
      ", feedCardFragment=$feedCardFragment, flexRowFragment=$flexRowFragment" +
      ", callToActionCardFragment=$callToActionCardFragment)"
}
