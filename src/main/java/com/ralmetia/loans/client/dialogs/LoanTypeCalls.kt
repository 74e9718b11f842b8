package com.ralmetia.loans.client.dialogs

import app.loan.LoanType

/** The loan type as the API's `type` parameters name it: its key, e.g. "loan_app". */
internal fun LoanType.Companion.toApiLoanType(type: LoanType?): String = type?.key.orEmpty()
