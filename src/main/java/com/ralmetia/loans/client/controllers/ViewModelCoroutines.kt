package com.ralmetia.loans.client.controllers

import app.drawing.tryLaunch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// The coroutine starters of the loan view models, in the forms they call.

/** Starts [block] in the view model's scope, on [context] when one is given. */
internal fun CoroutineScope.launchAsync(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
): Job = launch(context, block = block)

/** tryLaunch with the view model named vm and the error handler named errorHandler. */
internal fun tryLaunch(
    vm: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    errorHandler: (Exception) -> Unit,
): Job = vm.tryLaunch(context, block, errorHandler)
