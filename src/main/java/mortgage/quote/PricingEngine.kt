/*
 * Lists pricing engines, each paired with its display text.
 */
package mortgage.quote

enum class PricingEngine(val text: String) {
    MORTECH("Mortech"),
    OPTIMAL_BLUE("Optimal Blue"),
    SUPREME("Program Finder")
}
