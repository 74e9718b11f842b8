package com.ralmetia.loanApp.lo1003.data

import android.content.Context
import app.loan3.LoNote
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.util.Date
import kotlin.coroutines.CoroutineContext

// The view model helpers LO1003ViewModel calls, under the names it uses.

/** The application, as the connection poll reads it. */
internal val SNBaseViewModel.context: Context get() = app

internal fun SNBaseViewModel.getString(resId: Int): String = app.getString(resId)

/** Runs the block in the view model's scope; a failure goes to the view model's error handling. */
internal fun SNBaseViewModel.launchTask(block: suspend CoroutineScope.() -> Unit): Job = baseTryLaunch(block = block)

/** Runs doWork on the given context; a failure (other than cancellation) goes to onError. */
internal fun CoroutineScope.tryLaunch(scope: CoroutineContext, doWork: suspend CoroutineScope.() -> Unit, onError: (Exception) -> Unit): Job =
    app.drawing.tryLaunch(this, scope, doWork, onError)

/** A note as the note queries return it (its text and when it was last updated). */
internal fun LoNote(note: String, updatedAt: Date): LoNote = LoNote(note = note, updatedDate = updatedAt)
