package viewmodels

import java.io.Serializable

/**
 * What a pricing run reports to OBActivity and its pending screen: errors and prompts, the
 * screen to go to next, and the outcome of a rate lock.
 */
abstract class PricingEvent : Serializable {
    class ActionError(val title: String?, val message: String?) : PricingEvent()
    class Prompt(val title: String, val message: String) : PricingEvent()
    class Error(val message: String) : PricingEvent()
    object Compliance : PricingEvent()
    object ComplianceSubmitted : PricingEvent()
    object ToRequest : PricingEvent()
    object Refresh : PricingEvent()
    object QuoteFromSearch : PricingEvent()
    object PendingSuccess : PricingEvent()
    class ExtraInfo(val value: Boolean) : PricingEvent()
    class RateLockSuccess(val period: Int) : PricingEvent()
    abstract class RateLockResult : PricingEvent()
    class RateLockFail : RateLockResult()
    class RateLockCancel : RateLockResult()
}
