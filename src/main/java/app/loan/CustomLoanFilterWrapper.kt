/*
 * Holds two lists of filter sections, which the companion's parser reads from JSON and toMap
 * writes back under the same snake_case keys the parser reads.
 */
package app.loan

import app.converter.responseParser

data class CustomLoanFilterWrapper(
    val sortingOptions: List<FilterSection> = emptyList(),
    val filteringOptions: List<FilterSection> = emptyList()
) {

    fun toMap() = mapOf(
        "sorting_options" to sortingOptions.map(FilterSection::toMap),
        "filtering_options" to filteringOptions.map(FilterSection::toMap)
    )

    companion object {
        val parser = CustomLoanFilterWrapperParser
        val converter = responseParser(CustomLoanFilterWrapperParser)
    }
}
