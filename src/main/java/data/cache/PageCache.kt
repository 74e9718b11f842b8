/*
 * Contract for a cache of CachedPage items, read through a paging factory or a one-shot Maybe,
 * with separate key tracking.
 */
package data.cache

import io.reactivex.Maybe
import paging.PagingSources
import push.PushMessage as CachedPage

interface PageCache {

    fun pagingSource(): PagingSources.PagingFactory<Int, CachedPage>

    fun observePages(): Maybe<List<CachedPage>>

    fun savePages(pages: List<CachedPage>)

    fun saveKeys(keys: List<String>)

    fun removeKeys(keys: List<String>)

    fun clear()

}
