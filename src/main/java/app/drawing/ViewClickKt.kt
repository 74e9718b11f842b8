/*
 * Passes the first click and drops others within 300 ms; the caller must dispose the returned
 * Disposable.
 */
package app.drawing

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

fun View.debounceClicks(handler: () -> Unit): Disposable {
    return clicks().throttleFirst(
        300L,
        TimeUnit.MILLISECONDS
    ).subscribe { handler() }
}
