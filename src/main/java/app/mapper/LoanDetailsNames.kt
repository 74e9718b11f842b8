package app.mapper

import loan.graphql.LoanDetailsBorrowerTasksFragment

// The names LoanDetailsMapper reads for fields the fragments hold under other names.
internal val LoanDetailsBorrowerTasksFragment.Task.typename: String get() = __typename

/** A document status from its key or label (DocStatus.fromString). */
internal fun app.loan.DocStatus.Companion.fromKey(key: String?): app.loan.DocStatus? = fromString(key)
