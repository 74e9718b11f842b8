/*
 * Turns the borrower context picker response into ListItem rows and reads the current borrower
 * context. Each row is routed on its GraphQL typename to a fragment mapper. ContextGroup rows run
 * their nested rows through the same fragment mappers. toAccount picks the context type from
 * whichever guid is present.
 */
package app.mapper

import app.graphql.BorrowerContextCheckQuery
import app.graphql.BorrowerContextPickerQuery
import app.model2.ListItem
import com.apollographql.apollo3.api.ApolloResponse
import data.borrower.BorrowerContext
import data.borrower.BorrowerContext.ContextType
import loan.graphql.ContextGroupFragment
import loan.graphql.PropertyCardFragment
import loan.graphql.SmallButtonFragment
import loan.graphql.SpacerFragment
import loan.graphql.TitleFragment

/**
 * Rows with an unlisted typename are skipped. A listed typename whose fragment is null still adds
 * a null entry, so the returned items are nullable. Missing data or a missing picker gives an
 * empty list.
 */
fun ApolloResponse<BorrowerContextPickerQuery.BorrowerContextPickerData>.toSectionList(): List<ListItem?> {
    val list = mutableListOf<ListItem?>()
    val data = data ?: return list.toList()

    val contextPicker = data.contextPicker ?: return list.toList()

    contextPicker.forEach {
        when (it.typename) {
            "Spacer" -> list.add(it.spacerFragment?.toSpacer())
            "PropertyCard" -> list.add(it.propertyCardFragment?.toPropertyCard())
            "Title" -> list.add(it.titleFragment?.toTitle())
            "SmallButton" -> list.add(it.smallButtonFragment?.toSmallButton())
            "ContextGroup" -> list.add(it.contextGroupFragment?.toContextGroup())
        }
    }

    return list.toList()
}

/**
 * Routes rows the same way as toSectionList but has no ContextGroup case, so a ContextGroup row at
 * this level is skipped.
 */
fun List<ContextGroupFragment.Row>.toSectionListFromItems(): List<ListItem?> {
    val list = mutableListOf<ListItem?>()

    forEach {
        when (it.__typename) {
            "Spacer" -> list.add(it.spacerFragment?.toSpacer())
            "PropertyCard" -> list.add(it.propertyCardFragment?.toPropertyCard())
            "Title" -> list.add(it.titleFragment?.toTitle())
            "SmallButton" -> list.add(it.smallButtonFragment?.toSmallButton())
        }
    }

    return list.toList()
}

fun ContextGroupFragment.toContextGroup(): ListItem {
    return ListItem.ContextGroup(
        title = title,
        list = rows.toSectionListFromItems().filterNotNull()
    )
}

fun PropertyCardFragment.toPropertyCard(): ListItem {
    return ListItem.PropertyCard(
        title = title,
        subtitle = subtitle,
        description = description,
        alertCount = alertCount,
        accentColor = accentColor,
        guid = guid,
        guidType = guidType,
        sac = sac,
    )
}

fun SmallButtonFragment.toSmallButton(): ListItem {
    return ListItem.SmallButton(title, icon, action, actionIcon)
}

fun SpacerFragment.toSpacer(): ListItem {
    return ListItem.Spacer(
        space = space,
    )
}

fun TitleFragment.toTitle(): ListItem {
    return ListItem.Title(
        title = title,
    )
}

fun ApolloResponse<BorrowerContextCheckQuery.Data>.toAccount(): BorrowerContext? {
    val data = data ?: return null
    val borrower = data.contextPickerContext ?: return null
    var contextType = ContextType.USER
    var guid = ""
    // Priority runs loan, then loan app, then app user, so a loan guid wins even when the others
    // are set. With only an appUserGuid the type stays USER; with none of them, the guid stays
    // empty and the type stays USER.
    borrower.loanGuid?.let {
        contextType = ContextType.LOAN
        guid = it
    } ?: borrower.loanAppGuid?.let {
        contextType = ContextType.LOAN_APP
        guid = it
    } ?: borrower.appUserGuid?.let {
        guid = it
    }
    return BorrowerContext(
        title = borrower.sideMenuTitle ?: "",
        subtitle = borrower.sideMenuSubtitle ?: "",
        guid = guid,
        contextType = contextType,
        showSwitchLoan = borrower.showSwitchLoan ?: true
    )
}
