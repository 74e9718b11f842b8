/*
 * Feeds a RecyclerView with NotificationSetting rows. Each row is inflated from
 * notification_control_line and handed to a holder that shares the adapter's view model. DiffUtil
 * treats rows with the same slug as the same item and rebinds them when their values differ.
 */
package notification.control

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralmetia.loans.client.AppResources.R
import notifications.NotificationControlViewModel
import notifications.NotificationSetting

class NotificationControlAdapter(
    private val context: Context,
    private val viewModel: NotificationControlViewModel
) : ListAdapter<NotificationSetting, NotificationControlViewHolder>(DIFF_CALLBACK) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        inflater
            .inflate(
                R.layout.notification_control_line,
                parent,
                false
            ).let { NotificationControlViewHolder(context, it, viewModel) }

    override fun onBindViewHolder(holder: NotificationControlViewHolder, position: Int) =
        holder.bind(getItem(position))

    companion object {
        const val MAX_VISIBLE_ITEMS = 8

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NotificationSetting>() {
            // Slug is the identity, so a row whose values change under the same slug is rebound in
            // place rather than removed and reinserted.
            override fun areItemsTheSame(oldItem: NotificationSetting, newItem: NotificationSetting) = oldItem.slug == newItem.slug

            override fun areContentsTheSame(oldItem: NotificationSetting, newItem: NotificationSetting) = oldItem == newItem
        }
    }
}
