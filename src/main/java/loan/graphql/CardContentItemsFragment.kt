/*
 * Holds a __typename and five nullable fragments; milestoneFragment has the type WizardStep.
 */
package loan.graphql

data class CardContentItemsFragment(
        val __typename: String,
        val tidbitFragment: TidbitFragment?,
        val dividerFragment: DividerFragment?,
        val titleFragment: TitleFragment?,
        val milestoneFragment: WizardStep?,
        val zeroStateCardFragment: ZeroStateCardFragment?
)
