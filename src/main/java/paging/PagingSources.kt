package paging

import androidx.paging.DataSource

object PagingSources {
    /** A factory of paged sources over a cache's rows, as LivePagedListBuilder takes it. */
    abstract class PagingFactory<K : Any, V : Any> : DataSource.Factory<K, V>()
}
