package com.ralmetia.contacts.controllers

import android.widget.TextView
import app.binding.MultiLoanInfoBinding
import app.loan.Loan
import app.loan.LoanAppInfo
import app.loan.LoanInfo
import java.util.Date

// The names under which ContactBottomSheet reads a loan row and its loan.

/** A loan row's first line: the loan's name. */
val MultiLoanInfoBinding.loanName: TextView get() = title

/** A loan row's second line: when the loan or application was created or started. */
val MultiLoanInfoBinding.loanDate: TextView get() = subtitle

/** The loan that a loan entry opens. */
val LoanInfo.loanId: Loan get() = id

/** When the application was started, i.e. created. */
val LoanAppInfo.startedAt: Date? get() = createdAt
