package app.rx2

import call.ApiCall
import io.reactivex.Scheduler
import io.reactivex.a0_2
import io.reactivex.i_2
import io.reactivex.schedulers.Schedulers
import reactive.FilterType
import reactive.convert
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation

/**
 * Convert an [ApiCall] to a reactive stream using the specified [Scheduler].
 *
 * @param scheduler The [Scheduler] to operate on.
 *
 * @return The converted stream.
 */
fun <D : Operation.Data> ApiCall<D>.toObservable(scheduler: Scheduler): i_2<ApolloResponse<D>> {
    // The scheduler reaches the conversion only through FilterType.toDispatcher; the flow itself
    // is created without it.
    return this.flow().convert(
        FilterType.toDispatcher(scheduler)
    )
}

/**
 * Convert an [ApiCall] to a single-value source using the specified [Scheduler].
 *
 * @param scheduler The [Scheduler] to operate on.
 *
 * @return The converted source.
 */
fun <D : Operation.Data> ApiCall<D>.toSingle(scheduler: Scheduler = Schedulers.io()): a0_2<ApolloResponse<D>> {
    // Built on toObservable, so both sources use the same scheduler and conversion.
    return this.toObservable(scheduler).s()
}
