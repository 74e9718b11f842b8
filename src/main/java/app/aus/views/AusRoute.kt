/*
 * Named navigation destinations for the findings screens, each object holding the fixed route
 * string it navigates by.
 */
package app.aus.views

sealed class AusRoute(val route: String)
{
      object ProviderFinishedRoute : AusRoute(route = "provider_finished")
      object FindingsListRoute : AusRoute(route = "findings_list")
      object PreviousFindingDetailRoute : AusRoute(route = "previous_finding_detail")
      object RecommendationsRoute : AusRoute(route = "recommendations")

}
