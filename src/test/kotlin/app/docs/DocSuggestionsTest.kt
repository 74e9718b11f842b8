/*
 * Feeds JSON bodies straight into the converters that DocSuggestions and PdfMetaData expose, with
 * no network involved. The checks cover suggestion names, tags lower-cased and joined with commas,
 * filter names turned into numeric modes, and the values PdfMetaData takes when only a URL is
 * given.
 */
package app.docs

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pdf.document.PdfMetaData

/** The server's document-name suggestions and PDF metadata, read through the app's converters. */
@RunWith(RobolectricTestRunner::class)
class DocSuggestionsTest {

    private fun body(json: String) = json.toResponseBody("application/json".toMediaType())

    @Test
    fun suggestionsKeepTheirTagsAndFilterModeAndABlankNameCountsAsNone() {
        val json = """{"doc_names": [
            {"value": "W2", "tags": ["Tax", "INCOME"], "filter": "Grayscale"},
            {"value": "ID", "tags": [], "filter": "b&w"},
            {"value": "  ", "tags": ["x"], "filter": "sepia"},
            "not an object"
        ]}"""
        // The bare string entry is not an object and yields no suggestion, which leaves three of
        // the four entries.
        val docs = DocSuggestions.responseConverter.convert(body(json))!!.recommendations

        // A blank name reads as none at all.
        assertEquals(listOf("W2", "ID", ""), docs.map { it.value })
        assertEquals("tax,income", docs[0].tagsText)
        // Grayscale maps to 2, b&w to 3 and the unrecognised sepia to 1.
        assertEquals(listOf(2, 3, 1), docs.map { it.filterMode })
        assertTrue(docs[0].hasValue())
        assertFalse(docs[2].hasValue())
    }

    @Test
    fun pdfMetadataWithoutFlagsAllowsTheExternalViewerOnly() {
        val meta = PdfMetaData.converter.convert(body("""{"doc_url": "http://localhost:3000/d.pdf"}"""))!!

        assertEquals(PdfMetaData("http://localhost:3000/d.pdf", true, false, false), meta)
    }
}
