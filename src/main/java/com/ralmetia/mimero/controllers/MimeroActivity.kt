/*
 * Hosts the pay calendar screen in Compose: onCreate starts the view model's load, then one
 * AppTheme tree collects the view model's uiState and draws a toolbar over a NavHost with three
 * routes. The main route stacks the pay-period bar, the tab row and the pager screen, while the
 * two balance routes show the draw and held amounts from the same state. Every route reads the
 * single screenState collected at the top, so a state change recomposes the toolbar and whichever
 * route is showing, and no route needs arguments.
 */
package com.ralmetia.mimero.controllers

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.snui.widget.SNUIToolBar
import com.ralmetia.snui.widget.SNUIToolbarState
import app.di.ScreenVisitor
import app.drawing.DateUtils2
import controllers.MimeroViewModel
import mimero.ui.MimeroBalanceScreen
import mimero.ui.MimeroMainScreen
import mimero.ScreenState
import mimero.ui.MimeroTabRow
import snui.theme.AppTheme
import snui.theme.textColor

/**
 * The loan officer's pay calendar: net pay and draws of a pay date (MimeroMainScreen), the current
 * one of the default calendar first, and the draw and held balances that the draws tab opens. A bar
 * above the tabs steps to the previous and next pay date and chooses the calendar ("All" first, the chosen one in bold).
 * The side menu opens it when the company's isMimeroLoCompSnapshotForMobile setting is on.
 */
class MimeroActivity : SNAppCompatActivity() {
    /**
     * Hands this activity to the screen visitor from the app.di package.
     */
    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    companion object

    /**
     * Scoped to this activity by viewModels(), so the same instance and its uiState outlive a
     * configuration change while onCreate runs again.
     */
    private val viewModel: MimeroViewModel by viewModels()

    @OptIn(ExperimentalPagerApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so recreating the activity asks the kept view model to load
        // again.
        viewModel.loadData()

        setContent {
            AppTheme {
                val navController = rememberNavController()
                // Remembered above the NavHost, so the tab chosen on the main route is kept while
                // a balance route is shown and is still there on return.
                val pagerState = rememberPagerState()
                val screenState by viewModel.uiState.collectAsState()
                // Reading the back stack as state recomposes the title on each navigation; before
                // the first destination is attached the route is null and the default title shows.
                val route = navController.currentBackStackEntryAsState().value?.destination?.route
                // On mimeroDraw, for example, the title is the draw balance string; the subtitle
                // is the pay period's date formatted by DateUtils2, or empty while payPeriod has
                // no date.
                val toolbarState = SNUIToolbarState(
                    navIconClick = { onBackPressed() },
                    title = stringResource(
                        when (route) {
                            "mimeroDraw" -> R.string.mimero_draws_draw_balance
                            "mimeroHeld" -> R.string.mimero_draws_held_balance
                            else -> R.string.mimero_title
                        }
                    ),
                    subtitle = screenState.payPeriod.date?.let { DateUtils2.formatDate(it) }.orEmpty(),
                )
                Scaffold(
                    topBar = { SNUIToolBar(toolbarState) }
                ) { padding ->
                    // The draws tab opens the draw and held balances by these routes.
                    NavHost(navController, startDestination = "mimeroMain", modifier = Modifier.padding(padding)) {
                        // The tabs above the pager share its state: a tab scrolls the pager, a swipe moves the tab.
                        composable("mimeroMain") {
                            Column {
                                PayPeriodBar(screenState)
                                MimeroTabRow(pagerState)
                                // The support phone is looked up in cRes under the key
                                // support_phone on every composition of this route.
                                MimeroMainScreen(
                                    mimeroVM = viewModel,
                                    screenState = screenState,
                                    navController = navController,
                                    customerSupportPhoneNumber = cRes.getString("support_phone"),
                                    pagerState = pagerState,
                                )
                            }
                        }
                        composable("mimeroDraw") {
                            // Both balance routes reuse MimeroBalanceScreen with only the data and
                            // heading changed, and each heading matches the toolbar title chosen
                            // for its route.
                            MimeroBalanceScreen(screenState.draw, stringResource(R.string.mimero_draws_draw_balance))
                        }
                        composable("mimeroHeld") {
                            MimeroBalanceScreen(screenState.held, stringResource(R.string.mimero_draws_held_balance))
                        }
                    }
                }
            }
        }
    }

    /** Previous and next pay date, and the calendars to choose from ("All" first; the chosen one in bold). */
    @Composable
    private fun PayPeriodBar(screenState: ScreenState) {
        Column(Modifier.fillMaxWidth()) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // Steps are relative: -1 asks for the pay date before the current one and 1 for
                // the one after, and what happens past either end is left to loadPayDate.
                TextButton(onClick = { viewModel.loadPayDate(-1) }) {
                    // The icons carry no content description; the button text names the action.
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null, tint = textColor)
                    Text(stringResource(R.string.binding_button_previous), color = textColor)
                }
                TextButton(onClick = { viewModel.loadPayDate(1) }) {
                    Text(stringResource(R.string.binding_button_next), color = textColor)
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = textColor)
                }
            }
            // Scrolls sideways so a long row of calendars stays reachable on a narrow screen; the
            // scroll position lives only while this bar is composed.
            Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
                screenState.payCalendars.forEach { calendar ->
                    val chosen = calendar.payCalendarID == screenState.payPeriod.payCalendarID
                    // The tap passes the calendar's id to selectPayDate, while the bold mark
                    // follows payPeriod.payCalendarID, so it moves only once the view model
                    // publishes the new state.
                    TextButton(onClick = { viewModel.selectPayDate(calendar.payCalendarID) }) {
                        Text(calendar.calendarName, color = textColor, fontWeight = if (chosen) FontWeight.Bold else FontWeight.Normal)
                    }
                }
            }
        }
    }
}
