package com.ralmetia.share.controllers

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.binding.CustomLinkItemBinding
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.PhoneBook
import app.startup.Screens
import backend.str
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.contacts.controllers.TabbedContactsActivity
import com.ralmetia.loans.client.R
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import com.ralmetia.share.dialogs.UnifiedShareFlowPicBottomSheet
import com.ralmetia.snui.widget.SNUIAvatar
import com.ralmetia.snui.widget.SNUISearchDropdown
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A loan officer shares the app from the contacts screen with a new borrower by email;
 * the server gets the new prospect and sends the invitation.
 */
@RunWith(AppTestRunner::class)
class ShareJobTest : JobTest() {
    @Before
    fun turnUnifiedShareOn() {
        // The officer's company uses the unified share flow (a feature setting the app syncs on start).
        val features = backend.store.all("settings").single()["feature_setting"] as JsonObject
        backend.store.update("settings", mapOf("feature_setting" to JsonObject(features + ("unified_share_flow_enabled" to JsonPrimitive(true)) +
            ("show_snui_v1_mobile_contact_pages" to JsonPrimitive(true))))) { true }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun officerSharesTheAppWithANewBorrowerByEmail() {
        Screens.signIn("officer@example.com", "password2")
        Screens.launchSignedIn()
        val contacts = Screens.start(Intent(app, TabbedContactsActivity::class.java))

        contacts.findViewById<View>(R.id.add_new_contact_button).performClick()
        shareByEmail(Screens.next(contacts)!!)
        Screens.settleUntil(12) { backend.store.all("sent_emails").isNotEmpty() }

        val prospect = backend.store.findBy("prospects", "email", "kim.park@example.com")!!
        assertEquals(listOf("Kim", "Park", "officer@example.com"), listOf(prospect.str("first_name"), prospect.str("last_name"), prospect.str("owner_email")))
        assertEquals(listOf("kim.park@example.com"), backend.store.all("sent_emails").map { it.str("email") })

        // A contact the officer already has is found by the email search; sharing with her again stores no second prospect.
        contacts.findViewById<View>(R.id.add_new_contact_button).performClick()
        val again = Screens.next(contacts)!!
        val email = field(again, R.string.unified_share_flow_email)
        typeInto(email, "kim.p")
        Screens.settleUntil { email.adapter.count > 0 }
        Screens.tap(email.adapter.getItem(0)!!)
        Screens.settle()
        assertEquals(listOf("Kim Park", "kim.park@example.com"), listOf(edit(field(again, R.string.unified_share_flow_name)).text.toString(), edit(email).text.toString()))
        share(again)
        Screens.settleUntil(12) { backend.store.all("sent_emails").size == 2 }
        assertEquals(1, backend.store.all("prospects").count { it.str("email") == "kim.park@example.com" })
        assertEquals(listOf("kim.park@example.com", "kim.park@example.com"), backend.store.all("sent_emails").map { it.str("email") })

        // The stored prospect carries when she was invited (her contact page's "Invited <date>").
        assertTrue(backend.store.all("prospects").single { it.str("email") == "kim.park@example.com" }.str("created_at").isNotEmpty())

        // With both an email and a phone, Share offers Email or Text; by text the prospect is stored and
        // the SMS app opens to her number with the officer's own invitation.
        contacts.findViewById<View>(R.id.add_new_contact_button).performClick()
        val both = Screens.next(contacts)!!
        typeInto(field(both, R.string.unified_share_flow_name), "Lee Fox")
        typeInto(field(both, R.string.unified_share_flow_email), "lee.fox@example.com")
        typeInto(field(both, R.string.unified_share_flow_phone_number), "4155550123")
        assertTrue(edit(field(both, R.string.unified_share_flow_name)).requestFocus())
        share(both)
        val choice = (both as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<UnifiedShareFlowBottomSheet>().single()
        Screens.views(choice.dialog!!.findViewById(R.id.share_sheet_text_button)).first { it.hasOnClickListeners() }.performClick()
        val started = mutableListOf<Intent>()
        Screens.settleUntil { started += generateSequence { shadowOf(both).nextStartedActivity }; started.any { it.action == Intent.ACTION_SENDTO } }
        val sms = started.single { it.action == Intent.ACTION_SENDTO }
        assertEquals("smsto:4155550123", sms.data.toString())
        assertTrue(sms.getStringExtra("sms_body")!!.contains("mobile mortgage loan app"))
        assertTrue(sms.getStringExtra("sms_body")!!.contains("href=\"https://app.lendingapp.example/s/DEMO\""))
        assertNotNull(backend.store.findBy("prospects", "email", "lee.fox@example.com"))

        // The phone book is searched whenever it may be read: a borrower's name finds its person.
        backend.store.insert("phone_book", JsonObject(mapOf("given_name" to JsonPrimitive("Nora"), "family_name" to JsonPrimitive("Lind"), "emails" to JsonArray(emptyList()),
            "phones" to JsonArray(listOf("(415) 555-0151", "(415) 555-0152").mapIndexed { i, n -> JsonObject(mapOf("type" to JsonPrimitive(i + 2), "number" to JsonPrimitive(n))) }))))
        PhoneBook.install(backend.store)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        contacts.findViewById<View>(R.id.add_new_contact_button).performClick()
        val book = field(Screens.next(contacts)!!, R.string.unified_share_flow_name)
        typeInto(book, "Beatrix Ollivander")
        Screens.settleUntil { book.adapter.count > 0 }
        assertTrue("Beatrix Ollivander" in Screens.views(book.adapter.getItem(0)!!).filterIsInstance<TextView>().map { it.text.toString() })
        // A person of two phones and no email, picked by her name, opens the contact-info step; its Continue keeps the typed email.
        contacts.findViewById<View>(R.id.add_new_contact_button).performClick()
        val nora = Screens.next(contacts)!!
        typeInto(field(nora, R.string.unified_share_flow_email), "nora.lind@example.com")
        val noraName = field(nora, R.string.unified_share_flow_name)
        typeInto(noraName, "Nora Lind")
        Screens.settleUntil { noraName.adapter.count > 0 }
        Screens.tap(noraName.adapter.getItem(0)!!)
        Screens.settleUntil { (nora.findViewById<ViewGroup>(R.id.phone_radio_group)?.childCount ?: 0) == 2 }
        nora.findViewById<View>(R.id.continue_button).performClick()
        Screens.settle()
        assertEquals("nora.lind@example.com", edit(field(nora, R.string.unified_share_flow_email)).text.toString())

        // With partner rights the form shows only the role choice until a role is tapped.
        val features = backend.store.all("settings").single()["feature_setting"] as JsonObject
        backend.store.update("settings", mapOf("feature_setting" to JsonObject(features + ("partners_enabled" to JsonPrimitive(true))))) { true }
        val permissions = backend.store.findBy("users", "email", "officer@example.com")!!["permissions"] as JsonObject
        backend.store.update("users", mapOf("permissions" to JsonObject(permissions + ("allowCreatePartner" to JsonPrimitive(true))))) { it.str("email") == "officer@example.com" }
        component.sessionUtils.refreshSession(true).blockingGet()
        Screens.launchSignedIn()
        val partner = Screens.start(Intent(app, UnifiedShareFlowActivity::class.java))
        assertEquals(listOf(true, false, false), listOf(R.id.partner_button, R.id.share_name, R.id.share_button).map { partner.findViewById<View>(it).isShown })

        // As Partner, a typed partner enables Continue, which offers Email or Text; by email the
        // stand-in stores the officer's new partner and her invitation.
        typePartner(partner, "Ansel Quarry", "ansel.quarry@example.com", "4155550188")
        val next = partner.findViewById<Button>(R.id.partner_primary_button)
        Screens.settleUntil { next.isEnabled }
        next.performClick()
        Screens.settle()
        val sheet = (partner as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<UnifiedShareFlowBottomSheet>().single()
        Screens.views(sheet.dialog!!.findViewById(R.id.share_sheet_email_button)).first { it.hasOnClickListeners() }.performClick()
        Screens.settleUntil { backend.store.all("sent_emails").any { it.str("email") == "ansel.quarry@example.com" } }
        assertEquals("Quarry user-officer-1", backend.store.findBy("partners", "email", "ansel.quarry@example.com")!!.let { "${it.str("last_name")} ${it.str("servicer_guid")}" })
        assertEquals("PARTNER_SHARE_APP", backend.store.all("sent_emails").last().str("email_type"))
        // Her invitation sent, the screen returns her guid (as the loan's agent picker takes it).
        Screens.settleUntil { partner.isFinishing }
        assertEquals(775 to backend.store.findBy("partners", "email", "ansel.quarry@example.com")!!.str("guid"), shadowOf(partner).resultCode to shadowOf(partner).resultIntent?.getStringExtra("AGENT_GUID"))

        // As Partner, the phone book's person of two emails and two phones, found by her name, opens the
        // contact-info step: each radio beside its words, a touch checks one choice alone, and Continue fills the chosen ones.
        val beatrix = Screens.start(Intent(app, UnifiedShareFlowActivity::class.java))
        Screens.views(beatrix.findViewById(R.id.partner_button)).first { it.hasOnClickListeners() }.performClick()
        val name = field(beatrix, R.string.unified_share_flow_name)
        typeInto(name, "Beatrix Ollivander")
        Screens.settleUntil { name.adapter.count > 0 }
        Screens.tap(name.adapter.getItem(0)!!)
        fun choices(group: Int) = beatrix.findViewById<View>(group)?.let { Screens.views(it).filterIsInstance<RadioButton>() }.orEmpty()
        Screens.settleUntil { choices(R.id.phone_radio_group).size == 2 }
        val (emails, phones) = choices(R.id.email_radio_group) to choices(R.id.phone_radio_group)
        val work = (phones[1].parent as View).findViewById<TextView>(R.id.share_info_radio_title)
        assertTrue(Screens.onScreen(phones[1])!!.right <= Screens.onScreen(work)!!.left)
        emails[1].performClick()
        Screens.tap(work)
        assertEquals(listOf(false, true, false, true), (emails + phones).map { it.isChecked })
        beatrix.findViewById<View>(R.id.continue_button).performClick()
        Screens.settle()
        // Her name too, with one space between her first and last names.
        assertEquals(listOf("Beatrix Ollivander", "b.ollivander@wandworks.example", "4155550142"), listOf(edit(field(beatrix, R.string.unified_share_flow_name)).text.toString(),
            edit(field(beatrix, R.string.unified_share_flow_email)).text.toString(), edit(field(beatrix, R.string.unified_share_flow_phone_number)).text.toString().filter(Char::isDigit)))

        // The picture sheet's "Take a picture" (the customizing step's camera event) leaves the share screen open.
        val pictures = UnifiedShareFlowPicBottomSheet.create((beatrix as FragmentActivity).supportFragmentManager)
        Screens.settle()
        pictures.dialog!!.findViewById<View>(R.id.camera).performClick()
        Screens.settle()
        assertEquals(false to false, beatrix.isFinishing to pictures.isAdded)
        // With co-branding (his company's) and partner links (his right), Skip takes a new partner past the notifications
        // step to the app's customizing (her card and his, each avatar with its initials), whose Continue asks for custom links by her name.
        backend.store.update("settings", mapOf("feature_setting" to JsonObject(features + ("partners_enabled" to JsonPrimitive(true)) + ("allow_partner_cobranding" to JsonPrimitive(true))))) { true }
        backend.store.update("users", mapOf("permissions" to JsonObject(permissions + ("allowCreatePartner" to JsonPrimitive(true)) + ("allowCreatePartnerLinks" to JsonPrimitive(true))))) { it.str("email") == "officer@example.com" }
        component.sessionUtils.refreshSession(true).blockingGet()
        Screens.launchSignedIn()
        val cobrand = Screens.start(Intent(app, UnifiedShareFlowActivity::class.java))
        typePartner(cobrand, "Rosa Vance", "rosa.vance@example.com", "4155550177")
        val skip = cobrand.findViewById<Button>(R.id.partner_secondary_button)
        Screens.settleUntil { skip.isShown && skip.isEnabled }
        Screens.tap(skip)
        Screens.settleUntil { cobrand.findViewById<View>(R.id.share_notifications_notifications_next_button) != null }
        Screens.tap(cobrand.findViewById<View>(R.id.share_notifications_notifications_next_button))
        Screens.settleUntil { "Personalize the app for Rosa" in Screens.texts(cobrand) }
        val avatars = listOf(R.id.mock_primary_profile, R.id.mock_secondary_profile).map { cobrand.findViewById<View>(it).findViewById<SNUIAvatar>(R.id.profile_avatar) }
        assertTrue(avatars.all { it.drawable != null })
        // The step reads from its title down to Continue.
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        val customize = cobrand.findViewById<View>(R.id.share_flow_customize_title)
        assertTrue(top(cobrand.findViewById(R.id.continue_button)) >= top(customize) + customize.height)
        // Edit Logo's saved picture and Edit Photo's new one each open uCrop's screen with that picture; its crop
        // action's file comes back to the step: the logo, cropped 16:5, shows in the logo preview; her photo is cropped square.
        val picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        fun cropped(button: Int, choice: Int, answer: (Intent) -> Intent): Pair<Int, Int> {
            Screens.views(cobrand.findViewById(button)).first { it.hasOnClickListeners() }.performClick()
            Screens.settle()
            (cobrand as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<UnifiedShareFlowPicBottomSheet>().single().dialog!!.findViewById<View>(choice).performClick()
            val asked = shadowOf(cobrand).also { s -> Screens.settleUntil { s.peekNextStartedActivityForResult() != null } }.nextStartedActivityForResult.intent
            shadowOf(cobrand).receiveResult(asked, Activity.RESULT_OK, answer(asked))
            return BitmapFactory.decodeFile(Screens.crop(cobrand).path).let { it.width to it.height }
        }
        val saved = File(app.cacheDir, "saved.jpg").apply { outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        val logo = cropped(R.id.share_flow_add_logo, R.id.saved_pictures) { Intent().setData(FileProvider.getUriForFile(app, "${app.packageName}.sn_file_provider.s__43354", saved)) }
        assertEquals(logo, (cobrand.findViewById<ImageView>(R.id.mock_logo).drawable as BitmapDrawable).bitmap.let { it.width to it.height })
        // The logo preview is as tall as the logo drawn in it, with no blank bands above and below.
        Screens.settle()
        cobrand.findViewById<ImageView>(R.id.mock_logo).let { assertEquals(it.width.toFloat() * it.drawable.intrinsicHeight / it.drawable.intrinsicWidth, it.height.toFloat(), 1f) }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val photo = cropped(R.id.share_flow_add_photo, R.id.camera) { asked ->
            app.contentResolver.openOutputStream(asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Intent()
        }
        listOf(16f / 5 to logo, 1f to photo).forEach { (ratio, size) -> assertEquals(ratio, size.first.toFloat() / size.second, 0.05f) }
        // Both show at once: her photo on her card (loaded by Picasso, not her initials), the logo still in its preview.
        fun shown(view: ImageView) = (view.drawable as? BitmapDrawable)?.bitmap?.let { it.width to it.height }
        val avatar = Screens.views(cobrand.findViewById(R.id.mock_primary_profile)).filterIsInstance<SNUIAvatar>().single()
        Screens.settleUntil { shown(avatar) == photo && shown(cobrand.findViewById(R.id.mock_logo)) == logo }
        assertEquals(listOf(photo, logo), listOf(shown(avatar), shown(cobrand.findViewById(R.id.mock_logo))))
        Screens.tap(cobrand.findViewById<View>(R.id.continue_button))
        Screens.settleUntil { "Add a custom link for Rosa?" in Screens.texts(cobrand) }
        assertTrue(Screens.texts(cobrand).toString(), "Add a custom link for Rosa?" in Screens.texts(cobrand))
        // Of two link cards, the type picked on the first gives its name to the first card's title alone, and the
        // step scrolls down to Send.
        val links = (cobrand as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<UnifiedShareFlowCustomLinksFragment>().single()
        Screens.settleUntil { links.linkTypes.isNotEmpty() }
        repeat(2) { Screens.views(cobrand.findViewById(R.id.share_flow_add_link)).first { it.hasOnClickListeners() }.performClick() }
        val cards = cobrand.findViewById<ViewGroup>(R.id.share_flow_link_container).children.map(CustomLinkItemBinding::bind).toList()
        val types = cards[0].customLinkTypeSpinner.adapter
        (0 until types.count).map { types.getItem(it)!!.findViewById<TextView>(R.id.spinner_textview) }.single { it.text.toString() == "Website" }.performClick()
        Screens.settle()
        assertEquals(listOf(false to "Website", true to ""), cards.map { it.customLinkTitleInput.isShown to it.customLinkTitleInput.text })
        val send = cobrand.findViewById<View>(R.id.send_button)
        send.requestRectangleOnScreen(Rect(0, 0, send.width, send.height), true)
        Screens.settle()
        assertEquals(send.height, Screens.onScreen(send)?.height())
    }

    /** A partner shares the app from their home: a new prospect, and the email goes out as the partner's. */
    @Test
    fun partnerSharesTheAppFromHome() {
        Screens.signIn("partner@example.com", "password7")
        Screens.launchSignedIn()
        val home = Screens.start(Intent(app, HomeActivity::class.java))
        Screens.tap(home, "Share this app")
        shareByEmail(Screens.next(home)!!)
        Screens.settleUntil(12) { backend.store.all("sent_emails").isNotEmpty() }

        assertNotNull(backend.store.findBy("prospects", "email", "kim.park@example.com"))
        assertEquals(listOf("SHARE_APP_FROM_PARTNER partner-8001 kim.park@example.com"), backend.store.all("sent_emails").map { "${it.str("email_type")} ${it.str("partner_guid")} ${it.str("email")}" })

        // The partner's (refreshed) contacts end in the Share App button, its icon inside its round button and
        // its label beside it, so the button takes no more than its round button's row and the list above it shows its first row whole.
        val permissions = backend.store.findBy("users", "email", "partner@example.com")!!["permissions"] as JsonObject
        backend.store.update("users", mapOf("permissions" to JsonObject(permissions + ("hasRefreshedContactUI" to JsonPrimitive(true))))) { it.str("email") == "partner@example.com" }
        component.sessionUtils.refreshSession(true).blockingGet()
        val contacts = Screens.start(Intent(app, TabbedContactsActivity::class.java))
        val button = contacts.findViewById<View>(R.id.share_app_button)
        val page = button.parent as View
        fun firstRowWhole() = Screens.views(page).filterIsInstance<TextView>().any { it.text.toString() == "Example Lending" && Screens.onScreen(it)?.height() == it.height }
        Screens.settleUntil { button.isShown && firstRowWhole() }
        val circle = Screens.onScreen(button.findViewById(R.id.button))!!
        assertTrue(circle.contains(Screens.onScreen(button.findViewById(R.id.icon))!!))
        assertTrue(Screens.onScreen(button)!!.height() < 2 * circle.height() && Screens.onScreen(page.findViewById(R.id.contact_list))!!.bottom <= Screens.onScreen(button)!!.top)
        assertTrue(firstRowWhole())
    }

    private fun shareByEmail(share: Activity) {
        assertEquals(UnifiedShareFlowActivity::class.java, share.javaClass)
        // The officer types the borrower's name and email and goes back to the name: leaving the email
        // field runs its focus-loss handler, which checks the email and enables Share.
        typeInto(field(share, R.string.unified_share_flow_name), "Kim Park")
        typeInto(field(share, R.string.unified_share_flow_email), "kim.park@example.com")
        assertTrue(edit(field(share, R.string.unified_share_flow_name)).requestFocus())
        share(share)
    }

    /** Taps Partner and types a new partner's name, email and phone, then goes back to the name (leaving the phone checks it). */
    private fun typePartner(share: Activity, name: String, email: String, phone: String) {
        Screens.views(share.findViewById(R.id.partner_button)).first { it.hasOnClickListeners() }.performClick()
        typeInto(field(share, R.string.unified_share_flow_name), name)
        typeInto(field(share, R.string.unified_share_flow_email), email)
        typeInto(field(share, R.string.unified_share_flow_phone_number), phone)
        assertTrue(edit(field(share, R.string.unified_share_flow_name)).requestFocus())
    }

    private fun field(share: Activity, hint: Int) =
        Screens.views(share.window.decorView).filterIsInstance<SNUISearchDropdown>().first { it.hint == share.getString(hint) }

    private fun edit(field: SNUISearchDropdown) = Screens.views(field).filterIsInstance<EditText>().single()

    /** Focuses [field] (it lies on the screen, so it takes focus) and types [text] into it. */
    private fun typeInto(field: SNUISearchDropdown, text: String) {
        assertTrue(edit(field).requestFocus())
        edit(field).setText(text)
        Screens.settle()
    }

    private fun share(share: Activity) {
        Screens.views(share.window.decorView).filterIsInstance<Button>().first { it.isShown && it.isEnabled && it.text == share.getString(R.string.share_app_button) }.performClick()
        Screens.settle()
    }
}
