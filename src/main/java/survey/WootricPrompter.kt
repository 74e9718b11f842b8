/*
 * Configures and shows a Wootric NPS survey for the signed-in user. Client id, account token and
 * recommend target come from prefs. The user's creation date, email and account type come from the
 * session and permission checker. All settings are applied before survey() is called.
 */
package survey

import androidx.fragment.app.FragmentActivity
import com.ralmetia.loans.client.AppResources.R
import com.wootric.androidsdk.Wootric
import app.drawing.parseDateOrNull
import app.prefs.AppPrefs
import app.prefs.StringPref
import app.session.PermissionChecker
import app.session.SessionStorage
import feedback.ThankYouMessage

class WootricPrompter(
    private val sessionStorage: SessionStorage,
    private val permissions: PermissionChecker,
    private val prefs: AppPrefs,
) {

    /**
     * Does nothing unless the "collectNpsOnMobile" permission is granted. Settings come from
     * prefs, where sign-in stores the session's WootricSurveyConfig.
     */
    fun showNps(activity: FragmentActivity) {
        if(permissions.hasPermission("collectNpsOnMobile")) {
            val wootric = Wootric.init(
                activity,
                prefs.get(StringPref.WOOTRICS_CLIENT_ID),
                prefs.get(StringPref.WOOTTRICS_ACCOUNT_TOKEN)
            )
            wootric.setRecommendTarget(prefs.get(StringPref.WOOTRICS_MESSAGE))
            val date = sessionStorage
                .getString("user_created_at")
                .parseDateOrNull()

            // A missing or unparseable "user_created_at" gives null, so 0 is sent.
            wootric.setEndUserCreatedAt(date?.time ?: 0)
            wootric.setProductName(activity.getString(R.string.wootric_product_name))
            // These pass resource ids, not resolved color values.
            wootric.setSurveyColor(R.color.black)
            wootric.setScoreColor(R.color.black)
            wootric.setFirstSurveyDelay(0)
            wootric.setEndUserEmail(sessionStorage.getString("user_email"))

            // "role" is null when getAccountType returns null. "platform" is always "Android".
            val signatures = mapOf(
                "role" to permissions.getAccountType()?.toString(),
                "platform" to "Android"
            )
            wootric.setProperties(signatures)

            val thankyou = ThankYouMessage()
            thankyou.setText(activity.getString(R.string.wootric_thank_you))
            wootric.setCustomThankYou(thankyou)

            wootric.survey()
        }
    }

    companion object
}
