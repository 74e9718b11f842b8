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
 * With the company's pay calendar setting on (isMimeroLoCompSnapshotForMobile), the loan
 * officer opens the pay calendar from the side menu and sees the net pay, draws and held balances
 * the server keeps for them on the current pay date. They step to the previous and next
 * pay date and choose another calendar, or all of them.
 */
@RunWith(AppTestRunner::class)
class MimeroJobTest : JobTest() {
    @Test
    fun officerOpensThePayCalendarFromTheSideMenuAndSeesTheirPay() {
        // The current pay date is a calendar's latest one not after today: the calendars (biweekly,
        // and the bonus one of every four weeks) start today, the officer's entries of their seeded
        // latest pay dates are paid today, and those of the biweekly one before it two weeks ago.
        val date = LocalDate.now(ZoneOffset.UTC)
        val today = JsonPrimitive(date.toString())
        val twoWeeksAgo = JsonPrimitive(date.minusDays(14).toString())
        backend.store.update("pay_calendars", mapOf("firstPayDate" to today)) { true }
        for (entries in listOf("payroll", "held", "draws")) {
            backend.store.update(entries, mapOf("payDate" to today)) { it.str("payDate") in listOf("2026-12-11", "2026-12-04") }
            backend.store.update(entries, mapOf("payDate" to twoWeeksAgo)) { it.str("payDate") == "2026-11-27" }
        }

        Screens.signIn("officer@example.com", "password2")
        // The main screen loads the company's settings after sign-in, then moves on to the home screen.
        val home = Screens.start(Screens.launchSignedIn()!!)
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

        // The previous pay date (two weeks before) shows its own pay; the next one goes back.
        Screens.tap(pay, "Previous")
        val previousDate = date.minusDays(14).format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US))
        fun showsPrevious() = shown().containsAll(listOf(previousDate, "Alex Kim", "$1,100.00")) && "Jane Doe" !in shown()
        Screens.settleUntil(done = ::showsPrevious)
        assertTrue("shown: ${shown()}", showsPrevious())
        Screens.tap(pay, "Next")
        Screens.settleUntil(done = ::showsNetPay)
        assertTrue("shown: ${shown()}", showsNetPay())

        // The calendars to choose from, All first: the bonus calendar shows its own pay of the date, All every calendar's.
        assertEquals(listOf("All", "Biweekly", "Bonus"), shown().filter { it in listOf("All", "Biweekly", "Bonus") })
        fun choose(calendar: String) = Screens.tap(pay, calendar)
        choose("Bonus")
        fun showsBonus() = shown().containsAll(listOf("Bonus", payDate, "Maria Lopez", "$480.00")) && "Jane Doe" !in shown()
        Screens.settleUntil(done = ::showsBonus)
        assertTrue("shown: ${shown()}", showsBonus())
        choose("All")
        fun showsAll() = shown().containsAll(listOf("All", payDate, "Jane Doe", "$1,980.50"))
        Screens.settleUntil(done = ::showsAll)
        assertTrue("shown: ${shown()}", showsAll())
        choose("Biweekly")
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
