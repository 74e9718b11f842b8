/*
 * Shows the result of a finished run for one provider and lets the user move on to earlier
 * findings, one finding's detail, and a list of recommendations. AUSProviderFinished keeps a
 * NavController and a NavHost with four destinations, starting at ProviderFinishedRoute, and each
 * destination calls viewModel.updateNavBar before drawing its content. ProviderFinishedContent
 * gets plain values and callbacks, so it reaches the view model only through the lambdas the host
 * hands it. Both paths to RecommendationsRoute clear and refill
 * viewModel.getSelectedRecommendations() before navigating, and that destination reads the list
 * back.
 */
package app.aus.views

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.aus.model.AusFinding
import app.loan.LoanDoc
import app.ui.composables.AUSViewModel
import app.drawing.formatDate
import com.ralmetia.loans.client.appresources.R
import com.ralmetia.pdf.TEMPpdfViewerActivity
import snui.theme.SurfaceText
import snui.theme.ThemeTokens
import snui.theme.WarningColor
import snui.widget.SNUIButton
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.pluralStringResource
import app.aus.views.AusRoute.*
import lb.AUSPreviousFindingListComposable

/**
 * ausFinding is the current result drawn on the start screen, and previousFindingCount only
 * decides whether the previous-reports row appears. The view model defaults to what viewModel()
 * returns for the current owner, so composables sharing that owner share the selection lists.
 */
@Composable
fun AUSProviderFinished(
    providerType: AUSViewModel.AusProviderType,
    ausFinding: AusFinding,
    previousFindingCount: Int,
    viewModel: AUSViewModel = viewModel<AUSViewModel>(),
) {
    // The controller is remembered, so its back stack survives recomposition, and every navigate
    // call in this graph goes through this one instance.
    val navController = rememberNavController()
    // Index of the previous finding picked in the list; shared with the detail screen title
    val selectedIndex = remember { mutableStateOf(0) }
    // The three other destinations are reached only by the navigate calls made inside this graph.
    NavHost(navController, ProviderFinishedRoute.instance.route) {
        composable(ProviderFinishedRoute.instance.route) {
            // This call sits in the destination's composable body, so it runs again on every
            // recomposition of this screen, not once per navigation.
            viewModel.updateNavBar(stringResource(R.string.aus_acronym), viewModel.getBorrowerNames(), false, false, true)
            // The first callback runs just before the list screen opens, the second copies
            // recommendations into the shared list, and the third reruns this provider.
            ProviderFinishedContent(
                providerType, ausFinding, viewModel.getLoanTitle().value, viewModel.getLoanSubtitle().value, previousFindingCount,
                navController,
                { viewModel.loadAllPreviousFindings(providerType) },
                { recommendations ->
                    viewModel.getSelectedRecommendations().clear()
                    // Clearing first keeps recommendations from an earlier visit out of the shared
                    // list, so the recommendations screen shows only this finding's items.
                    viewModel.getSelectedRecommendations().addAll(recommendations)
                },
                { viewModel.runAUSForProvider(providerType) },
            )
        }
        composable(FindingsListRoute.instance.route) {
            viewModel.updateNavBar(
                stringResource(when (providerType) {
                    AUSViewModel.AusProviderType.DU -> R.string.du_previous_results
                    AUSViewModel.AusProviderType.LPA -> R.string.lpa_previous_results
                }), "",
                true,
                true,
                false
            )
            Box(modifier = Modifier.fillMaxSize()) {
                // The start screen calls loadAllPreviousFindings immediately before navigating
                // here, and this list reads viewModel.getFindings().
                AUSPreviousFindingListComposable(
                    Modifier.padding(top = 16.dp),
                    PaddingValues(start = 8.dp, end = 8.dp, bottom = 8.dp),
                    viewModel.getFindings(),
                    viewModel.getLoanSubtitle().value,
                    { item ->
                        viewModel.selectFinding(item.getFinding())
                        // The finding and its index are both set before navigate, so the detail
                        // destination has them on its first composition.
                        selectedIndex.value = item.getIndex()
                        navController.navigate(PreviousFindingDetailRoute.instance.route)
                    },
                )
            }
        }
        composable(PreviousFindingDetailRoute.instance.route) {
            // This first call sets only the bar flags. The title follows once a finding is
            // selected, and with no selection the screen shows nothing below the bar.
            viewModel.updateNavBar(showBackButton = true, showCloseButton = true, showLogo = false)
            val selectedFinding = viewModel.getSelectedFinding().value
            if (selectedFinding != null) {
                // The title takes the stored list index and the formatted submission date, so
                // picking the item with index 2 puts 2 and that date into the title.
                viewModel.updateNavBar(
                    stringResource(
                        R.string.aus_previous_run_detail_title,
                        selectedIndex.value,
                        formatDate(selectedFinding.getSubmittedDate())
                    )
                )
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    drawHeaderRow(
                        selectedFinding,
                        viewModel.getLoanTitle().value,
                        viewModel.getLoanSubtitle().value,
                        Modifier.padding(top = 16.dp)
                    )
                    // The row appears only when this finding has at least one recommendation.
                    // recCount is passed twice, once to pick the plural form and once as the
                    // number shown, so 3 selects the plural text containing 3.
                    if (selectedFinding.getRecommendations().isNotEmpty()) {
                        val recCount = selectedFinding.getRecommendations().size
                        // Clicking copies this finding's recommendations, not the current run's,
                        // into the shared list before opening the recommendations screen.
                        ActionRow(
                            modifier = Modifier.padding(top = 16.dp),
                            iconId = R.drawable.sn_icon_warning,
                            iconTint = WarningColor,
                            displayText = pluralStringResource(R.plurals.aus_view_recommendations, recCount, recCount),
                            clicked = {
                                viewModel.getSelectedRecommendations().clear()
                                viewModel.getSelectedRecommendations().addAll(selectedFinding.getRecommendations())
                                navController.navigate(RecommendationsRoute.instance.route)
                            },
                        )
                    }
                }
            }
        }
        composable(RecommendationsRoute.instance.route) {
            viewModel.updateNavBar(
                stringResource(R.string.aus_recommendations),
                "",
                true,
                true,
                false
            )
            // The list shown here is whichever one the last click path wrote before navigating.
            Recommendations(Modifier.padding(top=12.dp), viewModel.getSelectedRecommendations())
        }
    }
}

/**
 * Draws the start screen: the header, up to three optional action rows, then the rerun button, in
 * one scrolling column. The navController passed in is the host's, so navigating from here changes
 * the host's destinations.
 */
@Composable
private fun ProviderFinishedContent(
    providerType: AUSViewModel.AusProviderType,
    ausFinding: AusFinding,
    loanTitle: String,
    loanSubtitle: String,
    previousFindingCount: Int,
    navController: NavController,
    onViewPreviousReports: () -> Unit,
    onRecommendationsClick: (List<String>) -> Unit,
    onRerun: () -> Unit,
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        drawHeaderRow(ausFinding, loanTitle, loanSubtitle, Modifier.padding(top = 16.dp))

        // View Previous Reports (only if >1)
        if (previousFindingCount > 1) {
            // The count must be above 1, so a count of 0 or 1 hides the row.
            ActionRow(
                Modifier.padding(top = 16.dp),
                R.drawable.sn_icon_unlock,
                SurfaceText,
                stringResource(R.string.view_previous_reports),
                {
                    // The load callback runs before navigate, so the request for previous findings
                    // is made before the list screen composes.
                    onViewPreviousReports()
                    navController.navigate(FindingsListRoute.instance.route)
                },
            )
        }

        // View Recommendations (only if there are any)
        if (ausFinding.getRecommendations().isNotEmpty()) {
            val recCount = ausFinding.getRecommendations().size
            ActionRow(
                modifier = Modifier.padding(top = 16.dp),
                iconId = R.drawable.sn_icon_warning,
                iconTint = ThemeTokens.colors.accentColor,
                displayText = pluralStringResource(R.plurals.aus_view_recommendations, recCount, recCount),
                clicked = {
                    onRecommendationsClick(ausFinding.getRecommendations())
                    navController.navigate(RecommendationsRoute.instance.route)
                },
            )
        }

        // View Full Report (only if docs exist)
        val docs = ausFinding.getDocs()
        // Only the first document is used. A null list and an empty list both skip the row.
        docs?.firstOrNull()?.let { doc ->
            val context = LocalContext.current
            // The context and title are read here because composable calls such as
            // LocalContext.current and stringResource cannot run inside the onClick lambda.
            val pdfTitle = stringResource(R.string.aus_pdf_view_toolbar_title)
            ActionRow(
                Modifier.padding(top = 16.dp),
                ThemeTokens.icons.fullReport.resId,
                SurfaceText,
                stringResource(R.string.aus_view_full_report),
                {
                    // A null document id becomes an empty string, and the document guid is passed
                    // through as returned.
                    val intent = Intent(context, TEMPpdfViewerActivity::class.java).apply {
                        putExtra(
                            "loan_doc",
                            LoanDoc(
                                title = pdfTitle,
                                guid = doc.getLoanDocumentGuid(),
                                id = doc.getId() ?: "",
                                can_view = true, // an AUS report: the viewer shows it
                            )
                        )
                        // The same title goes both into the LoanDoc and into its own extra for the
                        // viewer's toolbar.
                        putExtra("toolbar_title_text", pdfTitle)
                    }
                    context.startActivity(intent)
                },
            )
        }

        // Re-run button (full width)
        val buttonTitle = when (providerType) {
            // The label depends only on providerType, and each provider maps to its own string.
            AUSViewModel.AusProviderType.DU -> stringResource(R.string.du_re_run_du)
            AUSViewModel.AusProviderType.LPA -> stringResource(R.string.lpa_re_run_lpa)
        }
        // The click only calls onRerun, which the caller wires to runAUSForProvider for this
        // provider.
        SNUIButton(
            onClick = { onRerun() },
            text = buttonTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 16.dp),
        )
    }
}
