package com.ralmetia.verification.models

import loan.graphql.VOIELoanAppBorrowerFragment
import loan.graphql.VOIELoanBorrowerFragment

/**
 * A borrower or co-borrower that income and employment verification can be ordered for.
 * The phone is the first of cell, home and work that is set.
 */
data class VOIEBorrower(
    val firstName: String,
    val lastName: String,
    val email: String?,
    val phone: String?,
) {
    val fullName: String
        get() = "$firstName $lastName".trim()

    val name: String
        get() = fullName

    companion object {
        fun fromLoanBorrower(fragment: VOIELoanBorrowerFragment) = VOIEBorrower(
            fragment.first_name.orEmpty(),
            fragment.last_name.orEmpty(),
            fragment.email,
            fragment.cell_phone ?: fragment.home_phone ?: fragment.work_phone
        )

        fun fromLoanAppBorrower(fragment: VOIELoanAppBorrowerFragment) = VOIEBorrower(
            fragment.first_name.orEmpty(),
            fragment.last_name.orEmpty(),
            fragment.email,
            fragment.cell_phone ?: fragment.home_phone ?: fragment.work_phone
        )
    }
}
