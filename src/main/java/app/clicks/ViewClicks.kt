package app.clicks

import android.view.View

import io.reactivex.Observable

/**
 * Emits on each click of this view; the click listener is set when subscribed.
 */
fun View.clicks(): Observable<Unit> = observeClicks()
