/*
 * The test shows the not-delivered sheet three times on one plain activity, clicks one button each
 * time through clickIn, and collects what each callback reports in one shared list. Try again and
 * cancel are also checked to close their sheet.
 */
package com.ralmetia.chat.controllers

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.ralmetia.loans.client.AppResources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sheet shown for a message that was not delivered: try again, remove, or cancel. */
@RunWith(RobolectricTestRunner::class)
class ChatNotDeliveredBottomSheetTest {

    private fun clickIn(sheet: ChatNotDeliveredBottomSheet, id: Int) {
        // Runs pending main-thread work so the sheet's show is committed and its dialog built
        // before the button is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        sheet.requireDialog().findViewById<android.view.View>(id)!!.performClick()
        // Lets the click's dismissal and callback finish before isAdded or the choices are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tryAgainAndRemoveReportTheChoiceWhileCancelReportsNothing() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val choices = mutableListOf<Boolean>()

        val retry = ChatNotDeliveredBottomSheet.show(activity.supportFragmentManager) { choices += it }
        clickIn(retry, R.id.try_again)
        assertFalse(retry.isAdded)

        val remove = ChatNotDeliveredBottomSheet.show(activity.supportFragmentManager) { choices += it }
        clickIn(remove, R.id.remove)

        val cancel = ChatNotDeliveredBottomSheet.show(activity.supportFragmentManager) { choices += it }
        clickIn(cancel, R.id.cancel)
        assertFalse(cancel.isAdded)

        // Only two entries, because cancel adds none; true comes from try again and false from
        // remove, in click order.
        assertEquals(listOf(true, false), choices)
    }
}
