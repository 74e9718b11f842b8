package activityFeed

/**
 * One loan task of the activity feed, as the feed queries return it (see toLoanTask). The three
 * timestamps are kept as the server's text; resolved marks a task completed in this session and
 * isExpanded a card whose further actions are shown.
 */
data class LoanTask(
    override val eventId: String,
    override val eventName: String,
    val verb: String,
    val className: String,
    val activityActorGuid: String,
    val activityObjectClassName: String,
    val activityObjectGuid: String,
    override val title: String,
    override val subtitle: String,
    override val actions: List<FeedAction>,
    override val icon: String,
    val guid: String,
    val createdAt: String,
    val viewedAt: String,
    val completedAt: String,
    val onLoanTaskSet: Boolean,
    val cursor: String = "",
    var resolved: Boolean = false,
    var isExpanded: Boolean = false
) : AbstractLoanTask()
