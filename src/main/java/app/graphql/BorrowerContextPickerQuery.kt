/*
 * Builds the borrower context-picker request for one app user guid, which AppUserGuidInputAdapter
 * serialises. It supplies a fixed GraphQL text, operation id and name. The reply is read through
 * ContextPickerDataAdapter into Data, a list of ContextPicker rows. Each row keeps its __typename
 * and one nullable slot per spread fragment, so callers check which slot is filled to choose
 * between card, title, button, group or spacer.
 */
package app.graphql

import com.apollographql.apollo3.api.obj

import app.graphql.adapter.AppUserGuidInputAdapter
import app.graphql.adapter.ContextPickerDataAdapter
import loan.graphql.ContextGroupFragment
import loan.graphql.PropertyCardFragment
import loan.graphql.SmallButtonFragment
import loan.graphql.SpacerFragment
import loan.graphql.TitleFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

data class BorrowerContextPickerQuery(
    val appUserGuid: String
) : Query<BorrowerContextPickerQuery.Data> {

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        AppUserGuidInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ContextPickerDataAdapter.obj()

    override fun document(): String = QUERY_DOCUMENT

    override fun id(): String = "ab92700f63697759bb2a7a94d8e4ee1a972cfd77dbf7dd0bc81789b36fd22ee4"

    /**
     * The name starts lowercase and matches the operation name in QUERY_DOCUMENT exactly.
     */
    override fun name(): String = "borrowerContextPicker"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    /**
     * ContextGroupFragment selects rows with only the property card, title, small button and
     * spacer fragments, so this query fetches no group nested inside a group. SmallButtonFragment
     * reads wrapInCard under the alias inCard.
     */
    companion object {
        // GraphQL document sent for this operation
        val QUERY_DOCUMENT: String
            get() = "query borrowerContextPicker(\$appUserGuid: ID!) { contextPicker(appUserGuid: \$appUserGuid) { __typename ...PropertyCardFragment ...TitleFragment ...SmallButtonFragment ...ContextGroupFragment ...SpacerFragment } }  fragment PropertyCardFragment on PropertyCard { title subtitle description alertCount accentColor guid guidType sac }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment SpacerFragment on Spacer { __typename space }  fragment ContextGroupFragment on ContextGroup { title rows { __typename ...PropertyCardFragment ...TitleFragment ...SmallButtonFragment ...SpacerFragment } }"
    }

    /**
     * contextPicker is non-null, so a picker with no rows arrives as an empty list.
     */
    data class Data(
      val contextPicker: List<ContextPicker>,
    ) : Query.Data

    /**
     * Each fragment targets one type: PropertyCard, Title, SmallButton, ContextGroup or Spacer.
     * For a row whose typename is Spacer, for example, only spacerFragment matches that type.
     */
    data class ContextPicker(
      val typename: String?,
      val propertyCardFragment: loan.graphql.PropertyCardFragment?,
      val titleFragment: loan.graphql.TitleFragment?,
      val smallButtonFragment: loan.graphql.SmallButtonFragment?,
      val contextGroupFragment: loan.graphql.ContextGroupFragment?,
      val spacerFragment: loan.graphql.SpacerFragment?,
    )
  typealias BorrowerContextPickerData = Data
}
