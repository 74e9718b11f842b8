package app.loan2

import app.api.ApiServices
import app.loan.Assignment
import app.loan.AssignmentRedirectResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * A servicer's disclosure assignments (the incomplete ones the server lists) and where each one's
 * document opens. The list stays in memory until a refresh asks the server again or the session's
 * end evicts it.
 */
class AssignmentProvider @Inject constructor(private val serviceProvider: ApiServices) {

    @Volatile
    private var assignments: List<Assignment>? = null

    /** Counts evictions so a fetch begun before one does not store its result after it. */
    private var evictions = 0

    /** The list held in memory, unless [refresh] is set or none is held yet. */
    fun getAssignments(refresh: Boolean): Single<List<Assignment>> {
        val cached = assignments
        if (!refresh && cached != null) return Single.just(cached)
        val generation = synchronized(this) { evictions }
        return serviceProvider.service.getIncompleteAssignments()
            .firstOrError()
            .map { it.assignments }
            .doOnSuccess { synchronized(this) { if (generation == evictions) assignments = it } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /** Where the assignment's document opens; asked of the server each time, never cached. */
    fun getAssignmentRedirect(assignment: Assignment): Single<AssignmentRedirectResponse> =
        serviceProvider.service.getAssignmentRedirect(assignment.guid)
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun evictAll() {
        synchronized(this) {
            evictions++
            assignments = null
        }
    }
}
