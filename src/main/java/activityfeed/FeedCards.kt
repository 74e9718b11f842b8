package activityFeed

/*
 * The feed's cards that show no loan task: the quick actions with the servicer's links, the
 * onboarding card greeting the user, and the messages card. Each is an AbstractLoanTask, so the
 * feed's adapter can place it among the task cards.
 */

/**
 * The quick-actions card: the pricing vendor set up for the user, the links it offers as actions,
 * and whether it shows the share button.
 */
class ActivityMessageCard(val pricingVendor: String?) : AbstractLoanTask() {
    override val eventId: String = "quickActions"
    override val eventName: String = "quickActions"
    override val title: String = "Quick actions"
    override val subtitle: String = ""
    override val icon: String = "sn_icon_link"
    private var links: List<FeedAction> = emptyList()
    override val actions: List<FeedAction> get() = links

    private var shareButton = false
    val displayShareButton: Boolean get() = shareButton

    /** The card shows once it has a pricing vendor to offer. */
    val hasMessage: Boolean get() = !pricingVendor.isNullOrBlank()

    /** How many actions the card offers. */
    val count: Int get() = actions.size

    fun setActions(actions: List<FeedAction>) {
        links = actions
    }

    fun setDisplayShareButton(display: Boolean) {
        shareButton = display
    }
}

/** The onboarding card; its title is the user's first name, which the card greets. */
class AggregatedTasksCard2 : AbstractLoanTask() {
    override val eventId: String = "onboarding"
    override val eventName: String = "onboarding"
    private var firstName = ""
    override val title: String get() = firstName
    override val subtitle: String = ""
    override val icon: String = ""
    override val actions: List<FeedAction> = emptyList()

    fun setFirstName(firstName: String?) {
        this.firstName = firstName.orEmpty()
    }
}

/** The messages card: the inbox summary's title, subtitle and icon. */
class QuickActionsCard2 : AbstractLoanTask() {
    override val eventId: String = "messages"
    override val eventName: String = "messages"
    private var titleText = ""
    private var subtitleText = ""
    private var iconName = "sn_icon_mail" // the inbox's icon until the summary arrives
    override val title: String get() = titleText
    override val subtitle: String get() = subtitleText
    override val icon: String get() = iconName
    override val actions: List<FeedAction> = emptyList()

    fun setTitle(title: String?) {
        titleText = title.orEmpty()
    }

    fun setSubtitle(subtitle: String?) {
        subtitleText = subtitle.orEmpty()
    }

    fun setIcon(icon: String?) {
        iconName = icon.orEmpty()
    }
}
