/*
 * Shows automated findings for a loan in a full-screen Compose activity. onCreate reads a Loan
 * from the intent extras and passes it to AUSViewModel.loadLoan, then builds a Scaffold whose
 * toolbar title, subtitle, back icon and elevation come from the view model's navBarState flow.
 * The body shows one tab per entry in providerStatuses, or a NoFindings message when that list is
 * empty. Picking a tab updates a locally remembered index that chooses the provider content, and
 * also writes the index to the view model's selectedTab. The toolbar's close action finishes the
 * activity.
 */
package com.ralmetia.aus.controllers

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.resources.R
import com.ralmetia.snui.widget.SNUIToolBar
import com.ralmetia.snui.widget.SNUIToolbarState
import app.aus.views.AusProvider
import app.aus.views.NoFindings
import app.di.ScreenVisitor
import app.loan.Loan
import aus.FindingItem as AusFinding
import theme.AppTypography
import snui.theme.AppTheme
import theme.SystemBarsColor
import theme.TabIndicatorColor
import app.ui.composables.AUSViewModel

class AUSActivity : SNAppCompatActivity() {
    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    companion object

    /**
     * viewModels() scopes the view model to this activity, so it survives configuration changes,
     * but onCreate still runs again on recreation and calls loadLoan a second time.
     */
    private val viewModel: AUSViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The loan id wins over the loan application id when both are present
        val databaseId = intent.extras?.get("AUS_LOAN_ID") as? Loan
            ?: intent.extras?.get("AUS_LOAN_APP_ID") as? Loan

        // Both extras are read with a safe cast, so a missing key or a value that is not a Loan
        // gives null and goes to handleMissingId instead of throwing a ClassCastException.
        if (databaseId != null) {
            viewModel.loadLoan(databaseId)
        } else {
            handleMissingId()
        }

        setContent {
            AppTheme {
                val systemUiController = rememberSystemUiController()
                systemUiController.setSystemBarsColor(
                    SystemBarsColor,
                    darkIcons = true
                )
                val systemUiControllerState by viewModel.navBarState.collectAsState()
                val title = systemUiControllerState.title
                val subtitle = systemUiControllerState.subtitle
                val showBackButton = systemUiControllerState.showBackButton
                // A flat bar uses 0.dp, and an elevated one uses the standard Material top app bar
                // elevation.
                val elevation =
                    if (systemUiControllerState.elevated) AppBarDefaults.TopAppBarElevation else 0.dp
                // The navigation icon calls onBackPressed, while the X action in the actions slot
                // calls finish directly.
                val toolbarState = SNUIToolbarState(
                    hasNavIcon = showBackButton,
                    navIconClick = { onBackPressed() },
                    title = title,
                    subtitle = subtitle,
                    elevation = elevation,
                    actions = { XButtonComposable() },
                )
                Scaffold(
                    topBar = { SNUIToolBar(toolbarState) }
                ) {
                    viewModel.loadState.collectAsState()
                    AUSActivityComposable(viewModel)
                }
            }
        }


    }

    private fun handleMissingId() {
        TODO("Not yet implemented")
    }

    @Composable
    private fun AUSActivityComposable(viewModel: AUSViewModel) {
        // Tab labels come from each provider's displayName in providerStatuses order, so tab index
        // i always matches findings[i] below.
        val contents =
            viewModel.providerStatuses.map {
                it.provider.displayName
            }

        // An empty provider list shows the unavailable message, whose title string is formatted
        // with the acronym resource.
        if (contents.isNotEmpty()) {
            AUSTabLayoutComposable(
                tabNames = contents,
                findings = viewModel.providerStatuses,
                showTabs = viewModel.navBarState.value.showTabs,
                onSelect = { selectedTab ->
                    viewModel.selectedTab.value = selectedTab
                },
                hasDragInAdjacentScreen = viewModel.errorMessage.value,
            )
        } else {
            NoFindings(
                title = getString(R.string.aus_unavailable, getString(R.string.aus_acronym)),
                subTitle = getString(R.string.aus_unavailable_msg),
            )
        }
    }

    @Composable
    private fun AUSTabLayoutComposable(
        tabNames: List<String>,
        findings: List<AusFinding>,
        showTabs: Boolean,
        onSelect: (Int) -> Unit,
        hasDragInAdjacentScreen: String,
    ) {
        // The index lives only in this composable's remember slot and starts at 0. The view
        // model's selectedTab is written through onSelect but never read back here. For example,
        // tapping the second tab sets the index to 1, calls onSelect(1) and shows findings[1].
        var selectedTabIndex by remember { mutableStateOf(0) }

        Column(modifier = Modifier.padding(horizontal = 8.dp).fillMaxSize()) {
            // When showTabs is false, no TabRow is drawn, so the index cannot change and the
            // content stays on whichever provider was last selected, which is the first one by
            // default.
            if (showTabs) {
                // The indicator draws a 4.dp bar in TabIndicatorColor, placed under the selected
                // tab by using that tab's position from the list passed in.
                TabRow(
                    selectedTabIndex = selectedTabIndex,
                    indicator = {
                        Box(
                            with(TabRowDefaults) { Modifier.tabIndicatorOffset(it[selectedTabIndex]) }
                                .fillMaxWidth()
                                .height(4.dp)
                                .background(TabIndicatorColor)
                        )
                    },
                ) {
                    tabNames.forEachIndexed { index, s ->
                        Tab(
                            selected = selectedTabIndex == index,
                            onClick = {
                                selectedTabIndex = index
                                onSelect(selectedTabIndex)
                            },
                            text = { Text(s, style = AppTypography.tabLabel) },
                        )
                    }
                }
            }

            // Only indexes 0 and 1 map to content, so a third tab would show an empty body.
            // Because the tabs and findings come from the same list, index 1 can only be reached
            // when at least two providers exist.
            when (selectedTabIndex) {
                0 -> AusProvider(
                    findings[0],
                    hasDragInAdjacentScreen
                )

                1 -> AusProvider(
                    findings[1],
                    hasDragInAdjacentScreen
                )
            }
        }
    }

    @Composable
    private fun XButtonComposable() {
        IconButton(onClick = {
            finish()
        }) {
            // With a null contentDescription, accessibility services get no spoken label for this
            // button.
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}
