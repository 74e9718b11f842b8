package app.loans.list

import app.loan.DynamicLetter

// A letter row reads the letter through these names.

/** The letter's borrower, whose initials the row's avatar shows. */
val DynamicLetter.senderName: String get() = borrowerName
val DynamicLetter.title: String get() = letterName
