/*
 * Builds the Apollo Kotlin query that fetches a list of ValvoRio items, scoped by loan, loan
 * application, app user or folder. Each item carries a __typename and a parsed
 * ValvoRioItemsFragment. The path matches the task list query: LoanFolderInputAdapter writes the
 * four optional variables, document() sends queryText, and ValvoRioAdapter reads the response into
 * Data.
 */
package app.graphql

import app.graphql.adapter.ValvoRioAdapter
import app.graphql.adapter.LoanFolderInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import loan.graphql.ValvoRioItemsFragment

/**
 * All four default to Optional.Absent, so any of them may be left out of the request. folderGuid
 * is declared as String in queryText, not as ID like the other three.
 */
data class ValvoRioQuery(
  val loanGuid: Optional<String?> = Optional.Absent,
  val loanAppGuid: Optional<String?> = Optional.Absent,
  val appUserGuid: Optional<String?> = Optional.Absent,
  val folderGuid: Optional<String?> = Optional.Absent,
) : Query<ValvoRioQuery.Data> {
  public override fun name(): String = "ValvoRio"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  public override fun id(): String = "26ebd20fe634fc914aa079ee8796d887f148d0ba1462886768a25bcce6555cab"

  public override fun document(): String = QueryDocument.queryText()

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoanFolderInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = ValvoRioAdapter.obj()

  public data class Data(
    public val valvoRio: List<ValvoRio>,
  ) : Query.Data

  /**
   * Unlike the task list items, both fields are non-null, so every list entry must arrive with a
   * typename and a parsed fragment to be stored.
   */
  public data class ValvoRio(
    val typename: kotlin.String,
    val valvoRioItemsFragment: loan.graphql.ValvoRioItemsFragment,
  )

  /**
   * The text defines nine fragments: the six spread by ValvoRioItemsFragment, the
   * CardSliderItemsFragment and DocumentFolderCardFragment reached through CardSliderFragment, and
   * ValvoRioItemsFragment itself. SmallButtonFragment, TitleFragment and SpacerFragment match the
   * TalreDorCompletedTasksQuery text word for word, but each query carries its own copy, so an
   * edit to one does not reach the other. HeroBannerFragment keeps wrapInCard unaliased, while
   * SmallButtonFragment reads it as inCard.
   */
  public companion object QueryDocument {
    public fun queryText(): String = "query ValvoRio(\$loanGuid: ID, \$loanAppGuid: ID, \$appUserGuid: ID, \$folderGuid: String) { valvoRio(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid, appUserGuid: \$appUserGuid, folderGuid: \$folderGuid) { __typename ...ValvoRioItemsFragment } }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment SpacerFragment on Spacer { __typename space }  fragment DocumentFolderCardFragment on DocumentFolderCard { __typename title subtitle image guid }  fragment CardSliderItemsFragment on CardSliderCardUnion { __typename ...DocumentFolderCardFragment }  fragment CardSliderFragment on CardSlider { __typename sliderTitle: title { __typename ...TitleFragment } cards { __typename ...CardSliderItemsFragment } }  fragment HeroBannerFragment on HeroBanner { __typename bannerTitle: title subtitle image fullScreen wrapInCard }  fragment DocumentCardButtonFragment on DocumentCardButton { __typename docButtonIcon: icon docButtonIconColor: iconColor title docButtonSubtitle: subtitle docButtonActionIcon: actionIcon documentType documentGuid }  fragment ValvoRioItemsFragment on ValvoRioItemUnion { __typename ...SmallButtonFragment ...TitleFragment ...SpacerFragment ...CardSliderFragment ...HeroBannerFragment ...DocumentCardButtonFragment }"
  }
}
