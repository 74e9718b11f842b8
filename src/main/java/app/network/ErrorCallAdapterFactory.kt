package app.network

import com.ralmetia.core.exceptions.NotConnectedException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.Type

/**
 * Call adapter for the main REST service: hands each call to the next adapter (RxJava 2's) and
 * turns a failed connection (an IOException) into [NotConnectedException], the error the screens
 * test with isNetworkError(). HTTP errors (HttpException) pass through unchanged.
 */
class ErrorCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        @Suppress("UNCHECKED_CAST")
        val next = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Any>
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = next.responseType()
            override fun adapt(call: Call<Any>): Any = when (val adapted = next.adapt(call)) {
                is Observable<*> -> adapted.onErrorResumeNext { e: Throwable -> Observable.error(map(e)) }
                is Single<*> -> adapted.onErrorResumeNext { e: Throwable -> Single.error(map(e)) }
                is Maybe<*> -> adapted.onErrorResumeNext { e: Throwable -> Maybe.error(map(e)) }
                is Completable -> adapted.onErrorResumeNext { e: Throwable -> Completable.error(map(e)) }
                is Flowable<*> -> adapted.onErrorResumeNext { e: Throwable -> Flowable.error(map(e)) }
                else -> adapted
            }
        }
    }

    private fun map(e: Throwable): Throwable = if (e is IOException && e !is NotConnectedException) NotConnectedException() else e
}
