/*
 * Runs a hand-written pricing-search body through Quote.fromResponseBody and checks the accessors
 * the quote screen reads, then narrows the products with filterProducts and reads them again.
 */
package mortgage.quote

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A pricing search's answer (searchProducts) as the quote screen reads and filters it. */
@RunWith(RobolectricTestRunner::class)
class QuoteTest {
    /**
     * Three products: c30 is Available with two scenarios; f30 is Expired and has an HTML-escaped
     * ampersand in its label; a76 has no price_status, a default_scenario of 1 and no scenarios.
     */
    private val body = """
        {"identifiers": {"search_id": "s-42"},
         "products": [
           {"product_label": "Conventional 30 Year Fixed", "product_id": "c30", "price_status": "Available",
            "scenarios": [{"product_id": "c30", "rate": "6.125"}, {"product_id": "c30", "rate": "6.250"}]},
           {"product_label": "FHA 30 Year FIXED &amp; Streamline", "product_id": "f30", "price_status": "Expired",
            "scenarios": [{"product_id": "f30", "rate": "5.875"}]},
           {"product_label": "ARM 7/6", "product_id": "a76", "default_scenario": 1, "scenarios": []}
         ]}
    """.trimIndent()

    @Test
    fun productsAreReadFromTheServersAnswerAndFilteredByLabel() {
        val quote = Quote.fromResponseBody.convert(body.toResponseBody("application/json".toMediaType()))!!

        assertEquals("s-42", quote.searchId)
        assertEquals(3, quote.productCount)
        // The &amp; in the body comes out as a plain ampersand.
        assertEquals("FHA 30 Year FIXED & Streamline", quote.productAt(1).label)
        // Only a price_status of "Available" makes an offer available.
        assertTrue(quote.productAt(0).isAvailable)
        assertFalse(quote.productAt(1).isAvailable)
        // a76 has no scenarios, yet default_scenario still becomes defaultIndex 1.
        assertEquals(1, quote.productAt(2).defaultIndex)

        // Case-insensitive substring match; positions count within the filtered list.
        quote.filterProducts("fixed")
        // "fixed" matches "Fixed" and "FIXED" but not "ARM 7/6", so positions 0 and 1 now hold c30
        // and f30.
        assertEquals(listOf("c30", "f30"), (0 until quote.productCount).map { quote.scenarioAt(it, 0).scenario.productId })
        quote.filterProducts("streamline")
        assertEquals(1, quote.productCount)
        assertEquals("5.875", quote.productAt(0).getScenario(0).getValue("rate"))
        // A filter of only spaces counts as blank and brings back all three products.
        quote.filterProducts("  ")
        assertEquals(3, quote.productCount)
        assertTrue(quote.hasProducts)
    }
}
