package verification.controllers

import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** Runs a request off the main thread; a failure goes to the view model's handleError. */
internal fun SNBaseViewModel.launchJob(block: suspend CoroutineScope.() -> Unit) =
    baseTryLaunch(Dispatchers.IO, block = block)
