package mimero

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import java.util.Date

/** The net pay screen's state rules: when payroll loading ends, and how the pay period moves. */
@RunWith(RobolectricTestRunner::class)
class ScreenStateTest {

    private val paid = MimeroNetPay(emptyList(), NetPaySummary(BigDecimal(350000), BigDecimal(1750)))

    @Test
    fun payrollLoadingEndsOnlyWhenNetPayDrawsAndHeldHaveAllArrived() {
        val loading = ScreenState.initial.startLoading()
        assertTrue(loading.payrollLoading)

        // Any two of the three keep the screen loading, whatever their order; the net pay
        // placeholder that loading starts with has no compensation total and counts as missing.
        assertTrue(loading.withHeld(MimeroHeld.empty).withNetPay(paid).payrollLoading)
        val drawsAndHeld = loading.withDraw(MimeroDraw.empty).withHeld(MimeroHeld.empty)
        assertTrue(drawsAndHeld.payrollLoading)
        assertFalse(drawsAndHeld.withNetPay(paid).payrollLoading)

        // An error ends loading whatever is still missing.
        assertFalse(loading.withNetworkError().payrollLoading)
    }

    @Test
    fun choosingAnotherCalendarStartsItsPayPeriodOver() {
        val onCalendar1 = ScreenState.initial.withCalendarID(1).withDate(Date(0)).shiftPayPeriod(-1).shiftPayPeriod(-1)
        assertEquals(-2, onCalendar1.payPeriod.payDateOffset)

        assertSame(onCalendar1, onCalendar1.withCalendarID(1))

        val onCalendar2 = onCalendar1.withCalendarID(2)
        assertEquals(2, onCalendar2.payPeriod.payCalendarID)
        assertEquals(0, onCalendar2.payPeriod.payDateOffset)
        assertNull(onCalendar2.payPeriod.date)
    }
}
