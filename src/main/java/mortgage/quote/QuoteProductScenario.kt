/*
 * Bundles a quote, one of its products and one scenario.
 */
package mortgage.quote

data class QuoteProductScenario(val quote: Quote, val product: ProductOffer, val scenario: Scenario)
