/*
 * Converts an Apollo GraphQL portal response into the flat list of DocumentListItem models that
 * the view factory renders. toSectionItems walks each portal entry and hands its items fragment to
 * toItems, which picks one fragment type and calls the matching small converter. Most fragments
 * become one item, but a card slider becomes two: a title followed by the slider itself. Defaults
 * are filled in for missing values here, so the view side receives a count of 0 instead of null
 * and a default inCard of true.
 */
package app.valvorio

import app.valvorio.models.DocumentListItem
import app.graphql.ValvoRioQuery
import loan.graphql.CardSliderFragment
import loan.graphql.DocumentCardButtonFragment
import loan.graphql.DocumentFolderCardFragment
import loan.graphql.ValvoRioItemsFragment
import loan.graphql.HeroBannerFragment
import loan.graphql.SmallButtonFragment
import loan.graphql.SpacerFragment
import loan.graphql.TitleFragment
import com.apollographql.apollo3.api.ApolloResponse

/**
 * Flattens every portal entry into one list, keeping response order. Null data or a null
 * valvoRio gives an empty list, and entries without an items fragment add nothing.
 */
fun ApolloResponse<ValvoRioQuery.Data>.toSectionItems(): List<DocumentListItem> {
    val result = mutableListOf<DocumentListItem>()
    data?.valvoRio?.forEach {
        val items = it?.valvoRioItemsFragment?.toItems() ?: listOf()
        result.addAll(items)
    }
    return result
}

/**
 * The when takes only the first non-null fragment, in this fixed order, so an entry with several
 * fragments set maps just one of them. An entry with none set gives an empty list.
 */
fun ValvoRioItemsFragment.toItems(): List<DocumentListItem> {
    val result = mutableListOf<DocumentListItem>()
    when {
        smallButtonFragment != null -> result.add(smallButtonFragment!!.toSmallButtonItem())
        titleFragment != null -> result.add(titleFragment!!.toTitleItem())
        spacerFragment != null -> result.add(spacerFragment!!.toSpacerItem())
        heroBannerFragment != null -> result.add(heroBannerFragment!!.toFooterItem())
        documentCardButtonFragment != null -> result.add(documentCardButtonFragment!!.toDocCardItem())
        cardSliderFragment != null -> result.addAll(cardSliderFragment!!.toItemList())
    }
    return result
}

/**
 * A null count becomes 0, which the view factory reads as "show no count".
 */
fun TitleFragment.toTitleItem() = DocumentListItem.TitleItem(title = title, headingLevel = headingLevel, count = this.count ?: 0, countColor = this.countColor)

fun CardSliderFragment.toItemList(): List<DocumentListItem> {
    val retVal = mutableListOf<DocumentListItem>()
    val cardItems =
        cards?.map {
            // A card without a folder-card fragment still becomes a default CardItem, so the
            // slider keeps one card per entry in cards.
            it.cardSliderItemsFragment.documentFolderCardFragment?.toCardItem() ?: DocumentListItem.CardItem()
        } ?: listOf()

    // A missing slider title still adds a default TitleItem, so the result always has exactly two
    // items: title, then slider.
    retVal.add(sliderTitle?.titleFragment?.toTitleItem() ?: DocumentListItem.TitleItem())
    retVal.add(DocumentListItem.CardSlider(cards = cardItems))

    return retVal
}

fun DocumentFolderCardFragment.toCardItem() = DocumentListItem.CardItem(title = title, subtitle = subtitle, image = image, guid = guid)

fun DocumentCardButtonFragment.toDocCardItem() = DocumentListItem.DocCard(title = title, subtitle = docButtonSubtitle, icon = docButtonIcon, iconColor = docButtonIconColor, guid = documentGuid, actionIcon = docButtonActionIcon, documentType = documentType)

/**
 * A null inCard defaults to true, which sends the factory down its in-card button branches.
 */
fun SmallButtonFragment.toSmallButtonItem() = DocumentListItem.ButtonItem(title = this.title, style = this.style, icon = this.icon, inCard = this.inCard ?: true, actionIcon = this.actionIcon, cardColor = this.cardColor)

fun SpacerFragment.toSpacerItem() = DocumentListItem.SpacerItem(space = space)

/**
 * The factory picks the layout for this ImageCard from wrapInCard first, then fullScreen.
 */
fun HeroBannerFragment.toFooterItem() = DocumentListItem.ImageCard(title = bannerTitle, subtitle = subtitle, image = image, fullScreen = fullScreen, wrapInCard = wrapInCard)
