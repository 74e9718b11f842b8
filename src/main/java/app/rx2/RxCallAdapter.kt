package app.rx2

import com.apollographql.apollo3.ApolloCall as ApiCall
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation

/**
 * Each method passes the call and scheduler straight to the extension of the same name, adding
 * Schedulers.io() as the default.
 */
class RxCallAdapter {
    companion object {
        /**
         * Convert an [ApiCall] to a reactive stream using the specified [Scheduler].
         *
         * @param scheduler The [Scheduler] to operate on.
         *
         * @return The converted stream.
         */
        fun <D : Operation.Data> toObservable(
            call: ApiCall<D>,
            scheduler: Scheduler = Schedulers.io()
        ): Flowable<ApolloResponse<D>> {
            // The extension toObservable has no default scheduler, so this overload is what
            // supplies Schedulers.io().
            return call.toObservable(scheduler)
        }

        /**
         * Convert an [ApiCall] to a single-value source using the specified [Scheduler].
         *
         * @param scheduler The [Scheduler] to operate on.
         *
         * @return The converted source.
         */
        fun <D : Operation.Data> toSingle(
            call: ApiCall<D>,
            scheduler: Scheduler = Schedulers.io()
        ): Single<ApolloResponse<D>> {
            // Same scheduler rule as toObservable, since the extension builds on it.
            return call.toSingle(scheduler)
        }
    }
}
