package resources

import androidx.annotation.StringRes
import com.ralmetia.loans.client.AppResources.R

/**
 * The string resources of the chat channel list and its empty states.
 */
object ChatStrings {
    @StringRes val chatListEmpty = R.string.chat_list_empty
    @StringRes val chatListEmptySearch = R.string.chat_list_empty_search
    @StringRes val chatNetworkError = R.string.chat_network_error
    @StringRes val sendingTo = R.string.chat_sending_to
    @StringRes val timeNow = R.string.chat_time_now
}
