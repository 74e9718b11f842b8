/*
 * Groups several loan tasks under one feed entry and keeps a total task count.
 */
package activityFeed

data class AggregatedLoanTask(override val eventId:String, override val eventName:String, override var title:String, override var subtitle:String, override var icon:String, var totalTask:Int, var loanTasks:ArrayList<LoanTask> = arrayListOf(), override val actions: List<FeedAction> = emptyList()):AbstractLoanTask()
