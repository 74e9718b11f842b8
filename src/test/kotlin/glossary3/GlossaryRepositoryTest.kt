package glossary3

import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import glossary2.GlossaryItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The glossary's source: the server, whose terms are kept on the device and read from there for a day unless a reload is forced. */
@RunWith(AppTestRunner::class)
class GlossaryRepositoryTest : JobTest() {
    private val repository get() = component.glossaryRepository

    private fun load(force: Boolean): List<String> {
        val loaded = repository.getGlossary(force).test()
        Screens.settle()
        return loaded.values().single().map(GlossaryItem::title)
    }

    @Test
    fun aFetchedGlossaryIsReadFromTheDeviceUntilAReloadIsForced() {
        assertEquals(listOf("APR", "Escrow", "LTV"), load(force = false))

        backend.store.delete("glossary") { it["term"].toString().contains("Escrow") }
        assertEquals(listOf("APR", "Escrow", "LTV"), load(force = false))
        assertEquals(listOf("APR", "LTV"), load(force = true))
    }
}
