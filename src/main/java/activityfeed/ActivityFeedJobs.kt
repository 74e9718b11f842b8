package activityfeed

import activityFeed.LoanTask
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starts block in the view model's scope on context; an exception goes to the view model's error
 * handling (baseTryLaunch) instead of failing the scope.
 */
fun SNBaseViewModel.launchJob(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = baseTryLaunch(context, block = block)

/** A loan task is marked complete or undone by its guid. */
val LoanTask.id: String get() = guid

/** The signed-in user's profile: the cached one unless [forceReload]; an error when there is none. */
fun app.contact.ProfileRepository.getProfile(forceReload: Boolean): io.reactivex.Single<contacts.LOProfile> =
    loadCurrentProfile(forceReload).toSingle()

/** The guids marked complete since the last undo, which an undo sets back. */
fun ActivityFeedViewModel.getPendingGuids(): ArrayList<String> = pendingGuids

/** Marks [guids] complete on the server in one call. */
fun ActivityFeedViewModel.markPendingComplete(guids: ArrayList<String>) = mutateLoanTask(guids)
