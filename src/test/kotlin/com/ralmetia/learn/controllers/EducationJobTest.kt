package com.ralmetia.learn.controllers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.startup.AppTestRunner
import app.startup.Screens
import backend.Backend
import com.ralmetia.loans.client.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Issue 15: the signed-in borrower's Education screen links the reading, and its Glossary shows the terms the server keeps. */
@RunWith(AppTestRunner::class)
class EducationJobTest {
    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start()
        Screens.useBackendStandIn()
    }

    @After
    fun stopBackend() = backend.stop()

    private fun shown(root: View) = Screens.views(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    @Test
    fun educationOpensTheGlossaryOfTheServersTerms() {
        Screens.signIn("borrower@example.com", "password1")

        // The side menu's Education row opens this screen.
        val education = Screens.start(Intent(RuntimeEnvironment.getApplication(), EducationActivity::class.java))
        val buttons = education.findViewById<LinearLayout>(R.id.educationButtonList)
        val rows = (0 until buttons.childCount).map { buttons.getChildAt(it) }
        assertEquals(listOf("Articles", "News", "Glossary"), rows.map { shown(it).first() })

        rows.single { "Glossary" in shown(it) }.performClick()
        val glossary: Activity = Screens.next(education)!!
        assertEquals(GlossaryActivity::class.java, glossary.javaClass)
        fun listsTerms() = shown(glossary.window.decorView).containsAll(
            listOf("APR", "Escrow", "LTV", "An account that holds funds for taxes and insurance.")
        )
        repeat(6) { if (!listsTerms()) Screens.settle() }
        assertTrue("shown: ${shown(glossary.window.decorView)}", listsTerms())
    }
}
