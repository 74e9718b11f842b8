/*
 * Drives a pay screen by keeping one ScreenState in a StateFlow and filling it from GraphQL
 * queries run on Dispatchers.IO. loadData picks the entry point, and calls then run in this order:
 * loadPayCalendars chooses a calendar, selectPayDate stores it, loadPayDate resolves the pay date,
 * and reloadAll starts the net pay, draws and held loaders. Those three loaders run as separate
 * coroutines. Every write goes through state.update or getAndUpdate, so each loader changes only
 * its own part of the state. Failures set a network or account error flag on the state.
 */
package controllers

import android.app.Application
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import mimero.MimeroDraw
import mimero.MimeroHeld
import mimero.MimeroNetPay
import mimero.PayCalendar
import mimero.ScreenState
import app.graphql.MimeroDrawsQuery
import app.graphql.MimeroHeldQuery
import app.graphql.MimeroNetPayQuery
import app.graphql.MimeroPayCalendarQuery
import app.graphql.MimeroPayDateOffsetQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import mapper.toBalanceSummary
import mapper.toFilterOptions
import mapper.toHeldBalance
import mapper.toLoans
import app.drawing.DateUtils2
import app.drawing.parseDateOrNull
import app.drawing.tryLaunch
import com.apollographql.apollo3.api.Optional

class MimeroViewModel(
    app: Application,
) : SNBaseViewModel(app) {

    private val state = MutableStateFlow(ScreenState.initial)
    /**
     * The same flow as state, typed read-only so observers cannot write to it.
     */
    val uiState: StateFlow<ScreenState> = state

    init {
        // Runs during construction, before any load method can be called.
        GlobalApplication.component.visit(this)
    }

    /**
     * Loads the pay calendars unless a pay date is already known, selects the
     * default calendar and publishes the list with the all-calendars entry first.
     */
    fun loadPayCalendars() {
        state.update { it.reset() }
        tryLaunch(
            context = Dispatchers.IO,
            block = {
                if (state.value.payPeriod.date != null) {
                    // When a pay date is already in state, nothing is fetched, the default
                    // calendar is not applied and the calendar list is not republished.
                    return@tryLaunch
                }

                val response = snServiceProvider.graphQlClient
                    .query(MimeroPayCalendarQuery())
                    .execute()

                val selection = response.toFilterOptions()
                val default = selection.find { it.isDefault && it.isActive } ?: run {
                    // When no calendar is both default and active, an account error is set and no
                    // calendar list is published.
                    state.update { it.withAccountError() }
                    return@tryLaunch
                }

                // Selecting the default calendar loads its pay date if the selection changed.
                selectPayDate(
                    calendarId = default.payCalendarID,
                )

                val list = listOf(PayCalendar.allCalendar) + selection
                state.update { it.withCalendars(list) }
            }, onError = {
                state.update { it.withNetworkError() }
                handleError(it)
            }
        )
    }

    /**
     * A non-zero shift changes the pay period through shiftPayPeriod before the state is reset.
     * The query then reads payDateOffset from state, so loadPayDate(0) re-queries with the offset
     * already stored.
     */
    fun loadPayDate(shift: Int = 0) {
        if (shift != 0) {
            state.update { it.shiftPayPeriod(shift) }
        }
        state.update { it.reset() }
        tryLaunch(
            context = Dispatchers.IO,
            block = {
                val info = state.value.payPeriod
                val id = info.payCalendarID ?: PayCalendar.allCalendar.payCalendarID
                val response = snServiceProvider.graphQlClient
                    .query(MimeroPayDateOffsetQuery(id, info.payDateOffset))
                    .execute()

                val payDate = response.data?.lbaWarePayCalendarOffset?.payDate
                val parsedDate = payDate.parseDateOrNull() ?: run {
                    // A missing or unparseable payDate counts as an account error, and reloadAll
                    // is not run.
                    state.update { it.withAccountError() }
                    return@tryLaunch
                }

                state.update { it.withDate(parsedDate) }
                reloadAll()
            }, onError = {
                state.update { it.withNetworkError() }
                handleError(it)
            }
        )
    }

    /**
     * There are three cases. With no calendar chosen, the calendars are fetched. With a calendar
     * and a non-zero offset, the pay date is fetched again. Otherwise the data is reloaded for the
     * date already in state.
     */
    fun loadData() {
        val value = state.value
        if (value.payPeriod.payCalendarID == null) {
            loadPayCalendars()
        } else if (value.payPeriod.payDateOffset != 0) {
            loadPayDate()
        } else {
            reloadAll()
        }
    }

    fun selectPayDate(calendarId: Int) {
        uiState.value.payPeriod.payCalendarID?.let {
            // Choosing the calendar that is already selected returns with no reload. When no
            // calendar is stored yet, the call always goes on to loadPayDate.
            if (it == calendarId) return
        }
        state.update { it.withCalendarID(calendarId) }
        loadPayDate()
    }

    // Marks the screen as loading and loads net pay, draws and held balances for the current pay date
    private fun reloadAll() {
        // startLoading is set once, before the three coroutines are launched, and each coroutine
        // later stores only its own field.
        state.update { it.startLoading() }
        loadNetPay()
        loadDraws()
        loadHeld()
    }

    private fun loadDraws() {
        tryLaunch(
            context = Dispatchers.IO,
            block = {
                val info = state.value.payPeriod

                info.date ?: run {
                    state.update { it.withDraw(MimeroDraw.empty) }
                    // Without a pay date, empty draws are stored instead of querying.
                    return@tryLaunch
                }

                val response = snServiceProvider.graphQlClient
                    .query(
                        MimeroDrawsQuery(
                            startDate = DateUtils2.formatDateShort(info.date),
                            endDate = DateUtils2.formatDateShort(info.date),
                            payCalendarId = Optional.Present(info.payCalendarID),
                        )
                    )
                    .execute()

                val mapped = response.toBalanceSummary()
                state.update { it.withDraw(mapped) }
            }, onError = {
                with(uiState.value) {
                    when {
                        // This check reads the state without a lock. The getAndUpdate below is
                        // what decides the outcome when several loaders fail at once.
                        isNetworkError -> return@tryLaunch
                        else -> {
                            // The error flag is set atomically, and the state from before the
                            // update is returned. If net pay and draws both fail, only the loader
                            // that flips the flag first sees previous.isNetworkError as false and
                            // calls handleError, so the error is reported once.
                            val previous = state.getAndUpdate { current -> if (current.isNetworkError) current else current.withNetworkError() }
                            if (!previous.isNetworkError) handleError(it)
                        }
                    }
                }
            }
        )
    }

    /**
     * Same pattern as loadDraws, but for held balances mapped with toHeldBalance. A missing date
     * stores MimeroHeld.empty.
     */
    private fun loadHeld() {
        tryLaunch(
            context = Dispatchers.IO,
            block = {
                val info = state.value.payPeriod

                info.date ?: run {
                    state.update { it.withHeld(MimeroHeld.empty) }
                    return@tryLaunch
                }

                val response = snServiceProvider.graphQlClient
                    .query(
                        MimeroHeldQuery(
                            startDate = DateUtils2.formatDateShort(info.date),
                            endDate = DateUtils2.formatDateShort(info.date),
                            payCalendarId = Optional.Present(info.payCalendarID),
                        )
                    )
                    .execute()

                val mapped = response.toHeldBalance()
                state.update { it.withHeld(mapped) }
            }, onError = {
                with(uiState.value) {
                    when {
                        // An error that is already recorded leaves the state unchanged and is not
                        // reported again.
                        isNetworkError -> return@tryLaunch
                        else -> {
                            val previous = state.getAndUpdate { current -> if (current.isNetworkError) current else current.withNetworkError() }
                            if (!previous.isNetworkError) handleError(it)
                        }
                    }
                }
            }
        )
    }

    /**
     * Same pattern as loadDraws, but for net pay mapped with toLoans. A missing date stores
     * MimeroNetPay.empty.
     */
    private fun loadNetPay() {
        tryLaunch(
            context = Dispatchers.IO,
            block = {
                val info = state.value.payPeriod

                info.date ?: run {
                    state.update { it.withNetPay(MimeroNetPay.empty) }
                    return@tryLaunch
                }

                val response = snServiceProvider.graphQlClient
                    .query(
                        MimeroNetPayQuery(
                            startDate = DateUtils2.formatDateShort(info.date),
                            endDate = DateUtils2.formatDateShort(info.date),
                            payCalendarId = Optional.Present(info.payCalendarID),
                        )
                    )
                    .execute()

                val mapped = response.toLoans()
                state.update { it.withNetPay(mapped) }
            }, onError = {
                with(uiState.value) {
                    when {
                        isNetworkError -> return@tryLaunch
                        else -> {
                            // The error flag is set atomically, and handleError runs only in the
                            // loader that actually set it, as in loadDraws.
                            val previous = state.getAndUpdate { current -> if (current.isNetworkError) current else current.withNetworkError() }
                            if (!previous.isNetworkError) handleError(it)
                        }
                    }
                }
            }
        )
    }

}
