/*
 * Serializable borrower context whose fields all have defaults, so BorrowerContext() serves as the
 * empty value.
 */
package data.borrower

import kotlinx.serialization.Serializable

@Serializable
data class BorrowerContext(
    val title: String = "",

    val subtitle: String = "",

    val guid: String = "",

    val contextType: ContextType = ContextType.USER,

    val showSwitchLoan: Boolean = false,
) {
    enum class ContextType {
        USER,
        LOAN,
        LOAN_APP
    }
}
