package com.ralmetia.contacts.controllers

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.contacts.PartnerLinksAdapter
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.loans.client.R
import com.ralmetia.share.controllers.ShareActivity
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

/** A loan officer shares the app with a new partner (a real-estate agent) from home, adding the partner in the partner flow (to its last step, and on to the share by email). */
@RunWith(AppTestRunner::class)
class PartnerFlowJobTest : JobTest() {
    @Before
    fun enableShareFlow() {
        // The officer's account has the guided share flow (borrower or partner, existing or new contact), and may give a partner web links.
        val officer = backend.store.findBy("users", "email", "officer@example.com")!!
        val permissions = officer["permissions"] as JsonObject
        backend.store.update("users", mapOf("permissions" to JsonObject(permissions + ("shareFlowEnabled" to JsonPrimitive(true)) + ("allowCreatePartnerLinks" to JsonPrimitive(true))))) { it.str("email") == "officer@example.com" }
    }

    @After
    fun clearActivityContexts() {
        System.clearProperty("robolectric.createActivityContexts")
    }

    /** The officer's home, with its share dialog open (its window's view). */
    private fun openShareDialog(): Pair<Activity, View> {
        Screens.signIn("officer@example.com", "password2")
        Screens.startLauncher()
        val home = Screens.start(Intent(app, HomeActivity::class.java))
        Screens.tap(home, "Share this app")
        return home to (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // uCrop's screen draws and crops the picture
    fun officerAddsANewPartnerWhenSharingTheApp() {
        val (home, dialog) = openShareDialog()
        Screens.tap(dialog, "Share a Partner")
        Screens.tap(dialog, "Add a New Partner")

        // On a device an activity is a visual context (the flow's phone mockup reads activity.display);
        // Robolectric gives activities such a context only when asked.
        System.setProperty("robolectric.createActivityContexts", "true")
        val flow: Activity = Screens.next(home)!!
        assertEquals(PartnerFlowActivity::class.java, flow.javaClass)
        Screens.fill(flow, "First Name", "Dana")
        Screens.fill(flow, "Last Name", "Reyes")
        Screens.fill(flow, "Phone", "5550142222")
        Screens.fill(flow, "Email", "dana.reyes@example.com")
        // In a phone's short window (Robolectric's 320x470 dp) steps 1 and 2 scroll, so that Create Partner and Next are reached at their full height (once the step is laid out).
        fun whole(id: Int) = flow.findViewById<View>(id).let { v -> v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true); val top = IntArray(2).also(v::getLocationInWindow)[1]; v.height >= v.minimumHeight && top >= 0 && top + v.height <= flow.window.decorView.height }
        fun reached(id: Int): Boolean { Screens.settleUntil { whole(id) }; return whole(id) }
        assertTrue(reached(R.id.partner_flow1_create_button))
        Screens.tap(flow, "Create Partner")
        // Step 2 (its Next is laid out beside step 1 from the start) once the server created her.
        Screens.settleUntil { flow.findViewById<ViewPager>(R.id.partner_view_pager).currentItem == 1 }
        // Her photo, a saved picture (Edit Photo's "Use a saved picture") cropped in uCrop, shows on the mockup and is kept by the server as her profile picture.
        // The step opens uCrop's screen with the picture; its crop action's result goes back to the step.
        fun saved(button: Int, width: Int, height: Int): File {
            Screens.tap(flow.findViewById<View>(button))
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick((0 until menu.menu.size()).map(menu.menu::getItem).single { it.title == "Use a saved picture" })
            val picture = File(app.cacheDir, "$button.png").apply { outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
            shadowOf(flow).receiveResult(shadowOf(flow).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            return Screens.crop(flow)
        }
        val cropped = saved(R.id.partner_flow2_add_photo_button, 400, 300)
        fun photos() = backend.store.all("photos").filter { it.str("contact_guid") == backend.store.findBy("partners", "email", "dana.reyes@example.com")!!.str("guid") }
        Screens.settleUntil(12) { photos().isNotEmpty() }
        fun shown() = (flow as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PartnerFlowFragment2>().single().partnerBinding!!
        val mockup = shown().profileImageView
        assertEquals(BitmapFactory.decodeFile(cropped.path).let { it.width to it.height }, (mockup.drawable as BitmapDrawable).bitmap.let { it.width to it.height })
        assertEquals(listOf("profile ${Base64.getEncoder().encodeToString(cropped.readBytes())}"), photos().map { "${it.str("image_type")} ${it.str("content")}" })
        assertTrue(backend.store.findBy("partners", "email", "dana.reyes@example.com")!!.str("profile_img_url").endsWith("/photos/${photos().single().str("guid")}"))
        // With her logo too (a saved 960x300 picture, cropped in uCrop), the mockup bounds both pictures (the logo scaled into its width, her photo an avatar), so her name and title, and the officer's card below, show at their full height in its frame.
        saved(R.id.partner_flow2_add_logo_button, 960, 300)
        Screens.settleUntil { (shown().logoImageView.drawable as? BitmapDrawable)?.bitmap?.width == 960 && shown().mockupView.let { it.isLaidOut && !it.isLayoutRequested } }
        val lines = Screens.views(shown().mockupView).filter { it.id == R.id.profile_title_line_1 || it.id == R.id.profile_title_line_2 }.map { it as TextView }
        assertEquals(listOf("Dana Reyes", "Partner", "Sam Lee", ""), lines.filter { it.height > 0 && it.height == it.layout.height + it.totalPaddingTop + it.totalPaddingBottom }.map { "${it.text}" })
        assertTrue(reached(R.id.partner_flow2_save_button))
        Screens.tap(flow, "Next")
        // The third step adds her web link, of the first link type the server offers (a website); Continue stores it as hers.
        // Of two new rows, the first is deleted again: the row that moves up takes what is typed into it.
        val list = flow.findViewById<RecyclerView>(R.id.button_list)
        repeat(2) { Screens.tap(flow.findViewById<View>(R.id.add_button_button)) }
        Screens.settle()
        list.scrollToPosition(0)
        Screens.settleUntil { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null && list.findViewHolderForAdapterPosition(1) != null && !list.isAnimating }
        Screens.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.delete_button))
        Screens.settleUntil { list.adapter!!.itemCount == 1 && list.childCount == 1 && !list.isAnimating }
        Screens.settleUntil { Screens.views(flow.findViewById(R.id.button_list)).any { it is EditText && it.isShown } }
        Screens.fill(flow, "Link URL", "https://danareyes.example.com")
        Screens.tap(flow.findViewById<View>(R.id.continue_button_page_3))
        Screens.settleUntil(12) { backend.store.all("links").any { it.str("link_url") == "https://danareyes.example.com" } }
        val guid = backend.store.findBy("partners", "email", "dana.reyes@example.com")!!.str("guid")
        assertEquals(listOf("1 https://danareyes.example.com"), backend.store.all("links").filter { it.str("contact_guid") == guid }.map { "${it.str("link_type_id")} ${it.str("link_url")}" })
        // Back on step 3, her stored link's delete image and Continue remove it from the store, and the flow goes on to the last step.
        val pager = flow.findViewById<ViewPager>(R.id.partner_view_pager)
        Screens.settleUntil { pager.currentItem == 3 }
        flow.onBackPressed()
        val rows = flow.findViewById<RecyclerView>(R.id.button_list)
        Screens.settleUntil { pager.currentItem == 2 && (rows.adapter as PartnerLinksAdapter).getPartners().singleOrNull()?.linkTitle?.isNotBlank() == true && rows.findViewById<View>(R.id.delete_button)?.isShown == true }
        Screens.tap(rows.findViewById<View>(R.id.delete_button))
        Screens.tap(flow.findViewById<View>(R.id.continue_button_page_3))
        Screens.settleUntil(12) { pager.currentItem == 3 && backend.store.all("links").none { it.str("contact_guid") == guid } }
        assertEquals(3, pager.currentItem)
        assertEquals(emptyList<String>(), backend.store.all("links").filter { it.str("contact_guid") == guid }.map { it.str("link_url") })
        // The last step's Continue goes on to share the app with the new partner; its mockup is drawn for the share's
        // picture on the main thread, where its views live (the picture's file is written on an IO thread).
        val mockup4 = flow.findViewById<ViewGroup>(R.id.partner_flow4_mockup_container)
        Screens.settleUntil { (mockup4.getChildAt(0)?.width ?: 0) > 0 }
        val drawnOn = CopyOnWriteArrayList<Thread>()
        mockup4.getChildAt(0).overlay.add(object : ColorDrawable() { override fun draw(canvas: Canvas) { drawnOn.add(Thread.currentThread()) } })
        Screens.tap(flow.findViewById<View>(R.id.continue_button_page_4))
        Screens.settleUntil { flow.isFinishing }
        assertTrue("drawn on $drawnOn", drawnOn.isNotEmpty() && drawnOn.all { it == Looper.getMainLooper().thread })
        val shareIntent = shadowOf(flow).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, shareIntent.component!!.className)
        // The share screen loads the new partner (getPartner), and its email goes out to her.
        val share = Screens.start(shareIntent)
        Screens.tap(share, "Email")
        Screens.settleUntil(12) { "dana.reyes@example.com" in Screens.texts(share) }
        assertTrue("shown: ${Screens.texts(share)}", "dana.reyes@example.com" in Screens.texts(share))
        Screens.tap(share, "Send")
        Screens.settleUntil(12) { backend.store.all("sent_emails").isNotEmpty() }
        assertEquals(listOf("dana.reyes@example.com"), backend.store.all("sent_emails").map { it.str("email") })

        val partner = backend.store.findBy("partners", "email", "dana.reyes@example.com")
        assertEquals("Dana Reyes", partner?.let { "${it.str("name")} ${it.str("last_name")}" })
        assertEquals("user-officer-1", partner!!.str("servicer_guid"))
        assertTrue(flow.isFinishing)
        // The flow, opened again as home opened it, closes at a finger's tap on its X (where the finger lands, not a click on the view).
        val closing = Screens.start(flow.intent)
        val closeButton = Screens.views(closing.window.decorView).single { it.isShown && it.contentDescription?.toString() == "Close" }
        val at = IntArray(2).also(closeButton::getLocationInWindow)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { closing.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + closeButton.width / 2f, at[1] + closeButton.height / 2f, 0)) }
        Screens.settleUntil { closing.isFinishing }
        assertTrue("X at ${at.toList()} ${closeButton.width}x${closeButton.height}", closing.isFinishing)
    }

    /** The same dialog's borrower share: a new borrower gets the server's email, and is stored as the officer's prospect (POST /api/v1/prospects). */
    @Test
    fun officerSharesTheAppWithANewBorrowerByEmail() {
        val (home, dialog) = openShareDialog()
        Screens.tap(dialog, "Share with a Borrower")
        Screens.tap(dialog, "Create New")
        val share = Screens.next(home)!!
        Screens.fill(share, "First name", "Kim")
        Screens.fill(share, "Last name", "Park")
        Screens.fill(share, "Email", "kim.park@example.com")
        // A phone of no digits gets the invalid-phone error, and the form stays; with it cleared, Continue goes on.
        Screens.fill(share, "Phone", "abc")
        Screens.tap(share, "Continue")
        assertTrue(share.getString(R.string.share_invalid_phone) in Screens.texts(share))
        Screens.fill(share, "Phone", "")
        Screens.tap(share, "Continue")
        Screens.tap(share, "Email")
        Screens.tap(share, "Send")
        Screens.settleUntil(12) { backend.store.all("sent_emails").isNotEmpty() && backend.store.findBy("prospects", "email", "kim.park@example.com") != null }

        assertEquals("Kim Park officer@example.com", backend.store.findBy("prospects", "email", "kim.park@example.com")?.let { "${it.str("first_name")} ${it.str("last_name")} ${it.str("owner_email")}" })
        assertEquals(listOf("kim.park@example.com"), backend.store.all("sent_emails").map { it.str("email") })
    }
}
