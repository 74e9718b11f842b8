package app.rx2

import com.apollographql.apollo3.ApolloCall as ApiCall
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import kotlinx.coroutines.rx2.asFlowable
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation

/**
 * Convert an [ApiCall] to a reactive stream using the specified [Scheduler].
 *
 * @param scheduler The [Scheduler] to operate on.
 *
 * @return The converted stream.
 */
fun <D : Operation.Data> ApiCall<D>.toObservable(scheduler: Scheduler): Flowable<ApolloResponse<D>> {
    // The scheduler reaches the conversion only through FilterType.toDispatcher; the flow itself
    // is created without it.
    return this.toFlow().asFlowable(
        scheduler.asCoroutineDispatcher()
    )
}

/**
 * Convert an [ApiCall] to a single-value source using the specified [Scheduler].
 *
 * @param scheduler The [Scheduler] to operate on.
 *
 * @return The converted source.
 */
fun <D : Operation.Data> ApiCall<D>.toSingle(scheduler: Scheduler = Schedulers.io()): Single<ApolloResponse<D>> {
    // Built on toObservable, so both sources use the same scheduler and conversion.
    return this.toObservable(scheduler).firstOrError()
}
