/*
 * Loads the profile from the view model's provider, suspends until it arrives, and stores it in
 * the LiveData.
 */
package activityfeed

import androidx.lifecycle.MutableLiveData
import contacts.LOProfile
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

class FetchLoProfileCoroutine(private val resultHolder: MutableLiveData<LOProfile>, private val viewModel: ActivityFeedViewModel) {

    suspend fun run() {
        val singleResult: Single<LOProfile> = viewModel.profileProvider.getProfile(false)
        // setValue must be called on the main thread, so run has to resume there.
        resultHolder.setValue(singleResult.await())
    }
}
