package com.ralmetia.learn.controllers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.LinearLayout
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.loans.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The signed-in borrower's Education screen links the reading (the blog's articles), and its Glossary shows the terms the server keeps. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1400dp") // a tall screen: the glossary's list (under the toolbar) lays out only the rows in view
class EducationJobTest : JobTest() {
    @Test
    fun educationOpensTheGlossaryOfTheServersTerms() {
        Screens.signIn("borrower@example.com", "password1")

        // The side menu's Education row opens this screen.
        val education = Screens.start(Intent(app, EducationActivity::class.java))
        val buttons = education.findViewById<LinearLayout>(R.id.educationButtonList)
        val rows = (0 until buttons.childCount).map { buttons.getChildAt(it) }
        assertEquals(listOf("Articles", "News", "Glossary"), rows.map { Screens.texts(it).first() })

        // Articles: the company blog, asked for with the signed-in user's activation code (no expert was chosen).
        rows.single { "Articles" in Screens.texts(it) }.performClick()
        val articles: Activity = Screens.next(education)!!
        // Each headline keeps its case ("HELOCs"); a description written in markup shows its text without the tags.
        fun listsArticles() = Screens.texts(articles).containsAll(listOf("Five steps to your first home", "HELOCs", "One point costs 1% of the loan amount."))
        Screens.settleUntil(done = ::listsArticles)
        assertTrue("shown: ${Screens.texts(articles)}", listsArticles())

        rows.single { "Glossary" in Screens.texts(it) }.performClick()
        val glossary: Activity = Screens.next(education)!!
        assertEquals(GlossaryActivity::class.java, glossary.javaClass)
        fun listsTerms() = Screens.texts(glossary).containsAll(listOf("APR", "Escrow", "LTV", "An account that holds funds for taxes and insurance."))
        Screens.settleUntil(done = ::listsTerms)
        assertTrue("shown: ${Screens.texts(glossary)}", listsTerms())
        // The screen's own toolbar carries its title (the app's theme has no window bar).
        assertEquals(null, (glossary as GlossaryActivity).supportActionBar)
        assertEquals("Glossary", glossary.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar_widget).title)

        // The search button and field (the toolbar's) lie above the list of terms.
        glossary.window.decorView.run { measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2800, MeasureSpec.EXACTLY)); layout(0, 0, 1000, 2800) }
        fun top(id: Int) = IntArray(2).also { glossary.findViewById<View>(id).getLocationInWindow(it) }[1]
        assertTrue(top(R.id.toolbar_search) < top(R.id.glossary) && top(R.id.et_search) < top(R.id.glossary))

        // Typing in the search field narrows the terms.
        glossary.findViewById<EditText>(R.id.et_search).setText("escrow")
        Screens.settleUntil { "APR" !in Screens.texts(glossary) }
        assertTrue("shown: ${Screens.texts(glossary)}", "Escrow" in Screens.texts(glossary) && "APR" !in Screens.texts(glossary))
    }
}
