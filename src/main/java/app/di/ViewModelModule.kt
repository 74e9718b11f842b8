/*
 * Creates a new cache object on each call and passes each one a fixed integer argument of 5 or 3.
 * None of the instances is kept or shared here.
 */
package app.di

import app.cache.AccountCache
import app.cache.BorrowerCache
import app.cache.ListCache
import app.cache.LoanCache
import app.cache.ProfileCache

open class ViewModelModule {
  open fun provideChannelTracker(): LoanCache {
    return LoanCache(5)
  }

  open fun provideMessageQueue(): BorrowerCache {
    return BorrowerCache(5)
  }

  open fun provideTypingIndicator(): ProfileCache {
    return ProfileCache(3)
  }

  open fun provideReadReceipts(): AccountCache {
    return AccountCache(5)
  }

  open fun provideSyncState(): ListCache {
    return ListCache(3)
  }

  companion object
}
