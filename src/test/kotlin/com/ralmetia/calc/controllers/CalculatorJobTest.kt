package com.ralmetia.calc.controllers

import android.app.Activity
import android.view.View
import android.view.View.MeasureSpec
import android.webkit.WebView
import android.widget.ImageButton
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.nav.BottomNavListBuilder
import app.nav.NavItem
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.calc.views.CalculatorWebView
import com.ralmetia.loans.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A borrower, signed in, opens the loan calculators from the navigation; the screen loads the server's calculator page with the session's token. */
@RunWith(AppTestRunner::class)
class CalculatorJobTest : JobTest() {
    @Test
    fun borrowerOpensTheCalculatorsFromTheNavigation() {
        Screens.signIn("borrower@example.com", "password1")
        // The app starts as Android starts it: the launcher prepares the calculator's web view.
        Screens.startLauncher()

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val navigation = BottomNavListBuilder(component.permissionChecker)
        navigation.buildList(NavItem.MyLoanItem, host)
        assertTrue(NavItem.CalculatorItem in navigation.navItems.value)
        NavItem.CalculatorItem.onSelect()
        val calculator = Screens.next(host)!!
        assertEquals(CalculatorWebActivity::class.java, calculator.javaClass)

        val page = Screens.views(calculator.window.decorView).filterIsInstance<WebView>().single()
        assertEquals("http://localhost:3000/calculator", shadowOf(page).lastLoadedUrl)
        assertEquals("Token token=" + component.sessionStorage.getString("token"), shadowOf(page).lastAdditionalHttpHeaders["Authorization"])

        // The bar (back button with its image, title) stands above the page, the navigation below it.
        calculator.window.decorView.run { measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY)); layout(0, 0, 1000, 2000) }
        fun top(id: Int) = IntArray(2).also { calculator.findViewById<View>(id).getLocationInWindow(it) }[1]
        assertTrue(listOf(R.id.screenTitle, R.id.web_view_layout, R.id.bottom_bar).map(::top).zipWithNext().all { (a, b) -> a < b })
        assertNotNull(calculator.findViewById<ImageButton>(R.id.goBackButton).drawable)

        // The page blocks scrolling, then allows it again: pull-to-refresh works again.
        val bridge = shadowOf(page).getJavascriptInterface("webkit") as CalculatorWebView.JsBridge
        val swipe = calculator.findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        bridge.setShouldScroll("false")
        Screens.settleUntil { !swipe.isEnabled }
        bridge.setShouldScroll("true")
        Screens.settleUntil { swipe.isEnabled }
        assertTrue(swipe.isEnabled)
    }
}
