/*
 * Holds up to twenty assignment responses by default, each under an id the caller gives.
 */
package app.cache

import app.loan.AssignmentsResponse

class LoanCache(size: Int = 20) : AbstractCache<AssignmentsResponse>(size)
