package com.ralmetia.loans.client.utils

import app.loan2.DocumentCallback

/**
 * The screen that scans, uploads and requests a loan's documents for the sheets and cards that
 * start those flows (DocHandlerFragment and the document screens built on it).
 */
interface DocHandler : DocumentCallback
