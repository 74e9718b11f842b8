/*
 * Holds up to five loans by default, each filed under its own cache key.
 */
package app.cache

import app.loan.AbstractLoan

class AccountCache(size: Int = 5) : EntityCache<AbstractLoan>(size)
