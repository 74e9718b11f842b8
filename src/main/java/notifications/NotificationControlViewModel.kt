/*
 * Loads the notification settings and sends changes to a single setting through GraphQL,
 * publishing the results as LiveData. Both calls run on the IO dispatcher via tryLaunch, with
 * failures passed to handleError. SessionStorage is injected in init and supplies the account key
 * and customer GUID that each update needs.
 */
package notifications

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.drawing.finishUpdate
import app.drawing.tryLaunch
import app.drawing.updateValue
import app.graphql.NotificationSettingsQuery
import app.graphql.UpdateNotificationSettingMutation
import app.mapper.toNotifications
import app.session.SessionStorage
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class NotificationControlViewModel(app: Application) : SNBaseViewModel(app) {
    private val notificationsData = MutableLiveData<List<NotificationSetting>>()
    val notifications: LiveData<List<NotificationSetting>> = notificationsData

    private val updateStatusData = MutableLiveData<Boolean>()
    val updateStatus: LiveData<Boolean> = updateStatusData

    init {
        // Must run before updateNotificationSetting reads the lateinit sessionStorage.
        GlobalApplication.component.inject(this)
    }

    @Inject
    lateinit var sessionStorage: SessionStorage


    fun updateNotificationSetting(slug: String, settingValue: Boolean) {
        // The account key and customer GUID are read on the calling thread before the coroutine
        // starts.
        val accountKey = sessionStorage.getContact().getAccountKey().toString()
        val customerGuid = sessionStorage.getContact().getCustomerGuid()

        tryLaunch(Dispatchers.IO, {
            val response = snServiceProvider.graphQlClient.mutation(UpdateNotificationSettingMutation(
                    slug, settingValue, accountKey, customerGuid
            )).execute()

            // A missing data or updateNotificationSetting field is reported as false, the same as
            // an explicit failure.
            updateStatusData.updateValue(response.data?.updateNotificationSetting?.success ?: false)

            updateStatusData.finishUpdate()
        }, { handleError(it) })
    }

    fun loadNotifications() {
        tryLaunch(Dispatchers.IO, {
            snServiceProvider.graphQlClient.query(NotificationSettingsQuery()).execute().let {
                notificationsData.updateValue(it.toNotifications())
                notificationsData.finishUpdate()
            }
        }, { handleError(it) })
    }
}
