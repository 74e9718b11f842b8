// Stand-in for the Wootric NPS survey SDK (com.wootric.androidsdk), which no registry serves here.
// It has only the members the app calls; it keeps the survey's settings and, when asked to
// survey, records that a survey was asked for. It shows no survey and sends nothing anywhere.
package com.wootric.androidsdk

import androidx.fragment.app.FragmentActivity
import feedback.ThankYouMessage

class Wootric private constructor(
    val activity: FragmentActivity,
    val clientId: String?,
    val accountToken: String?
) {
    var recommendTarget: String? = null; private set
    var endUserCreatedAt: Long = 0; private set
    var productName: String? = null; private set
    var surveyColor: Int = 0; private set
    var scoreColor: Int = 0; private set
    var firstSurveyDelay: Int = 0; private set
    var endUserEmail: String? = null; private set
    var properties: Map<String, String?> = emptyMap(); private set
    var customThankYou: ThankYouMessage? = null; private set

    fun setRecommendTarget(target: String?) { recommendTarget = target }
    fun setEndUserCreatedAt(createdAt: Long) { endUserCreatedAt = createdAt }
    fun setProductName(name: String?) { productName = name }
    fun setSurveyColor(color: Int) { surveyColor = color }
    fun setScoreColor(color: Int) { scoreColor = color }
    fun setFirstSurveyDelay(days: Int) { firstSurveyDelay = days }
    fun setEndUserEmail(email: String?) { endUserEmail = email }
    fun setProperties(values: Map<String, String?>) { properties = values }
    fun setCustomThankYou(message: ThankYouMessage?) { customThankYou = message }

    /** Asks for a survey with the settings given so far. */
    fun survey() {
        lastSurveyed = this
    }

    companion object {
        /** The instance whose survey() ran last, or null when none has. */
        @Volatile
        var lastSurveyed: Wootric? = null
            private set

        @JvmStatic
        fun init(activity: FragmentActivity, clientId: String?, accountToken: String?): Wootric =
            Wootric(activity, clientId, accountToken)
    }
}
