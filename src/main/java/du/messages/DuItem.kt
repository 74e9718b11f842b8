package du.messages

/**
 * One row of the DU findings: a message ([DuMessage]) or one of the attachments parsed from its
 * table. Labels starting with "res:" name a string resource and are localized when shown.
 */
sealed class DuItem {

    /** A label with its formatted value. */
    sealed class Attribute(val label: String, val value: String) : DuItem() {
        class CategoryItem(label: String, value: String) : Attribute(label, value)
        class CategoryTotal(label: String, value: String) : Attribute(label, value)
        class SummaryTotal(label: String, value: String) : Attribute(label, value)
    }

    /** The risk factors a message names, one bullet each. */
    data class RiskFactors(val items: List<String>) : DuItem()

    /** Table rows, each a map of "heading:" to value. */
    data class AmountTable(val items: List<Map<String, String>>) : DuItem()

    /** A row's first cell with the remaining headings paired to its cells. */
    data class TextPair(val title: String, val entries: Map<String, String>) : DuItem()

    /** A row's first cell with the words of its last cell. */
    data class RiskEntry(val title: String, val values: List<String>) : DuItem()

    /** Label and value of each row. */
    data class CategoryPairs(val pairs: Map<String, String>) : DuItem()

    /** The overall DU recommendation, with the texts shown beside it. */
    data class Recommendation(
        val decision: Decision,
        val leftItems: List<String>,
        val rightItems: List<String>
    ) : DuItem() {
        enum class Decision { APPROVE_ELIGIBLE, APPROVE_INELIGIBLE, REFER_WITH_CAUTION, OUT_OF_SCOPE }
    }
}
