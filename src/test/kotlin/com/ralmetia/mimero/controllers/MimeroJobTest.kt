package com.ralmetia.mimero.controllers

import android.view.View
import app.nav.BottomNavListBuilder
import app.nav.NavItem
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.loans.client.R
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Issue 37: with the company's pay calendar setting on (isMimeroLoCompSnapshotForMobile), the loan
 * officer opens the pay calendar from the side menu and sees the net pay, draws and held balances
 * the server keeps for them on the current pay date.
 */
@RunWith(AppTestRunner::class)
class MimeroJobTest : JobTest() {
    @Test
    fun officerOpensThePayCalendarFromTheSideMenuAndSeesTheirPay() {
        // The current pay date is the calendar's latest one not after today: the calendar starts
        // today, and the officer's entries of the seeded latest pay date are paid today.
        val date = LocalDate.now(ZoneOffset.UTC)
        val today = JsonPrimitive(date.toString())
        backend.store.update("pay_calendars", mapOf("firstPayDate" to today)) { true }
        for (entries in listOf("payroll", "held", "draws")) backend.store.update(entries, mapOf("payDate" to today)) { it.str("payDate") == "2026-12-11" }

        Screens.signIn("officer@example.com", "password2")
        // The main screen loads the company's settings after sign-in, then moves on to the home screen.
        val main = Screens.startLauncher()
        val home = Screens.next(main) ?: main
        BottomNavListBuilder(component.permissionChecker).buildList(NavItem.LoansItem, home)
        NavItem.ContactsItem.onSelect()
        val contacts = Screens.next(home)!!

        // The side menu opens from the screen's menu button; its pay calendar row opens the pay calendar.
        contacts.findViewById<View>(R.id.sideMenuButton).performClick()
        Screens.tap(contacts, "Pay calendar")
        val pay = Screens.next(contacts)!!
        assertEquals(MimeroActivity::class.java, pay.javaClass)

        // Net pay: the officer's loans and adjustments of the pay date (under the title), and their total.
        fun shown() = Screens.texts(pay)
        val payDate = date.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US))
        fun showsNetPay() = shown().containsAll(listOf("Pay calendar", payDate, "Jane Doe", "$1,750.50", "draw repayment", "($250.00)", "$1,500.50"))
        Screens.settleUntil(done = ::showsNetPay)
        assertTrue("shown: ${shown()}", showsNetPay())

        // Draws: the draw balance (1,000 before, 500 drawn and 250 recaptured today) and the held balance (300 before, 150 today).
        Screens.tap(pay, "Draws")
        fun showsDraws() = shown().containsAll(listOf("Draw balance", "$1,250.00", "$1,000.00", "Held balance", "$450.00", "$300.00"))
        Screens.settleUntil(done = ::showsDraws)
        assertTrue("shown: ${shown()}", showsDraws())

        // The draw balance opens its transactions by type.
        Screens.tap(pay, "Draw balance")
        fun showsDrawBalance() = shown().containsAll(listOf("recapture", "guarantee", "$500.00"))
        Screens.settleUntil(done = ::showsDrawBalance)
        assertTrue("shown: ${shown()}", showsDrawBalance())
    }
}
