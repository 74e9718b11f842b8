/*
 * Builds the Observable behind View.clicks for this view.
 */
package app.clicks

import android.view.View

import io.reactivex.Observable

internal fun View.observeClicks(): Observable<Unit> {
  return ClickObservable(this)
}
