/*
 * Holds up to five loan forms by default, each under an id the caller gives.
 */
package app.cache

import app.customform.LoanForm

class BorrowerCache(size: Int = 5) : AbstractCache<LoanForm>(size)
