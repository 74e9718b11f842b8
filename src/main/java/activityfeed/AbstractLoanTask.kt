package activityFeed

/**
 * A card of the activity feed: a single LoanTask, an AggregatedLoanTask grouping several, or an
 * EventLoanTask. Each names its event and shows a title, subtitle, icon and its actions.
 */
abstract class AbstractLoanTask {
    abstract val eventId: String
    abstract val eventName: String
    abstract val title: String
    abstract val subtitle: String
    abstract val icon: String
    abstract val actions: List<FeedAction>
}
