package notifications

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.j0_2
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
import kotlinx.coroutines.c1_2

class NotificationControlViewModel(app: Application) : SNBaseViewModel(app) {
    private val notificationsData = j0_2<List<Notification>>()
    val notifications: LiveData<List<Notification>> = notificationsData

    private val updateStatusData = j0_2<Boolean>()
    val updateStatus: LiveData<Boolean> = updateStatusData

    init {
        // Injection runs at construction, so sessionStorage is set before either public method can
        // read it.
        GlobalApplication.component().inject(this)
    }

    @Inject
    lateinit var sessionStorage: SessionStorage


    fun updateNotificationSetting(slug: String, settingValue: Boolean) {
        // Contact values are read before launching, so the request uses the account current at the
        // time of the call.
        val accountKey = sessionStorage.getContact().getAccountKey().toString()
        val customerGuid = sessionStorage.getContact().getCustomerGuid()

        tryLaunch(c1_2.a(), {
            val response = snServiceProvider.graphQlClient.mutation(UpdateNotificationSettingMutation(
                    slug, settingValue, accountKey, customerGuid
            )).execute()

            // A missing response, setting or success flag is reported as false, the same as a
            // failed update.
            updateStatusData.updateValue(response.c?.updateNotificationSetting?.success ?: false)

            updateStatusData.finishUpdate()
        }, { handleError(it) })
    }

    fun loadNotifications() {
        tryLaunch(c1_2.a(), {
            snServiceProvider.graphQlClient.query(NotificationSettingsQuery()).execute().let {
                notificationsData.updateValue(toNotifications(it))
                notificationsData.finishUpdate()
            }
        }, { handleError(it) })
    }
}
