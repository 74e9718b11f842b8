/*
 * A feed task with optional icons and a count. Every field has a default, so it can be built with
 * no arguments.
 */
package activityFeed

class EventLoanTask(var icons:List<String>? = null,var count:Int=-1, override val eventId:String="", override val eventName:String="", override val title: String="", override val subtitle:String="", override val icon:String="", override val actions: List<FeedAction> = emptyList(), var empty : Boolean = false):AbstractLoanTask()
