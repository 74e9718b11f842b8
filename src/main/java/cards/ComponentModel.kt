package cards

import androidx.lifecycle.MutableLiveData
import app.loan.Assignment
import app.taskcard.TaskStatus
import contacts.LOProfile
import app.livedata.LiveDataDefaults
import app.docs.loanDocGuid
import app.docs.name

/**
 * Sealed, so a `when` over ComponentModel can be exhaustive; adding a subtype makes such `when`
 * expressions fail to compile until the new case is handled.
 */
sealed class ComponentModel {

    data class Title(
        val title: String? = null,
        val headingLevel: String? = null,
        val count: Int = 0,
        val countColor: String? = null
    ) : ComponentModel()

    data class CenteredHeaderTitle(
        val title: String
    ) : ComponentModel()

    data class Spacer(
        val space: Double = 0.0
    ) : ComponentModel()

    /**
     * clickable is a var inside the data class, so toggling it changes equals and hashCode of the
     * button.
     */
    data class SmallButton(
        //This is the text that would go inside the button.
        val title: String? = null,
        //This is the name of the Icon.
        val icon: String? = null,
        //This is the Action item.
        val action: String? = null,
        val actionIcon: String? = null,
        //A boolean indicating if the button needs to be wrapped in a card.
        val wrapInCard: Boolean = true,
        //The style of the button.
        val style: String? = null,
        val cardColor: String? = null,
        //Whether an icon is appended to the button after the button text.
        val appendedIcon: Boolean = false,
        //Additional text next to the appended icon in the button.
        val appendedIconText: String? = null,
        val loanAppGuid: String? = null,
        val loanGuid: String? = null,
        // Mutable so the tap action can be enabled or disabled after creation.
        var clickable: Boolean = true
    ) : ComponentModel()

    data class ZeroStateCard(
        val title: String? = null,
        val subtitle: String? = null,
        val primaryColor: String? = null,
        val image: String? = null
    ) : ComponentModel()

    /**
     * size has no default, so callers must pass it even when it is null.
     */
    data class Tidbit(
        val key: String,
        val value: String,
        val size: String?
    ) : ComponentModel()

    data class TidbitRow(
        val tidbits: List<Tidbit> = emptyList()
    ) : ComponentModel()

    data class TidbitSubtitle(
        val icon: String? = null,
        val subTitle: String? = null
    ) : ComponentModel()

    /**
     * Divider() is hidden by default; pass show = true to display it.
     */
    data class Divider(
        val show: Boolean = false
    ) : ComponentModel()

    data class Milestone(
        val stepNumber: Int = 0,
        val totalSteps: Int = 0,
        val currentStep: Boolean = false,
        val nextStep: Boolean = false,
        val complete: Boolean = false,
        val title: String? = null,
        val subtitle: String? = null
    ) : ComponentModel()

    /**
     * loading is a var inside the data class, so toggling it changes equals, hashCode and the copy
     * result.
     */
    data class TaskCard(
        val title: String? = null,
        val subtitle: String? = null,
        val icon: String? = null,
        val accentColor: String? = null,
        //Display state of the card.
        val status: TaskStatus = TaskStatus.Incomplete,
        //Action route to execute upon tapping the Task Card.
        val action: String? = null,
        val actionIcon: String? = null,
        //The GUID of the source this card is referencing.
        val guid: String? = null,
        //The type the guid above refers to.
        val guidType: String? = null,
        val activationRoute: String? = null,
        val assignment: Assignment? = null,
        //Text to render when the card is unactionable
        val unactionableText: String? = null,
        //Mutable loading state of the card.
        var loading: Boolean = false
    ) : ComponentModel()

    /**
     * Both lists accept any ComponentModel, not only TaskCard.
     */
    data class TaskListGroup(
        val incompleteTasksTitle: String? = null,
        val completeTasksTitle: String? = null,
        val incompleteTasks: List<ComponentModel> = emptyList(),
        val completeTasks: List<ComponentModel> = emptyList()
    ) : ComponentModel()

    data class ExpansionCard(
        val title: Title? = null,
        val items: List<ComponentModel> = emptyList(),
        val footerAction: String? = null,
        val footerText: String? = null
    ) : ComponentModel()

    data class FeedCard(
        val title: String? = null,
        val subtitle: String? = null,
        val illustration: String? = null,
        // Controls whether a Divider will be shown below the title.
        val showTitleDivider: Boolean = false,
        val content: List<ComponentModel> = emptyList(),
        val footerText: String? = null,
        val footerAction: String? = null
    ) : ComponentModel()

    /**
     * The default is evaluated per construction, so each card gets its own empty list.
     */
    data class QuickLinkCard(
        val links: List<QuickLink> = ArrayList()
    ) : ComponentModel()

    data class QuickLink(
        val title: String? = null,
        val action: String? = null,
        val actionUrl: String? = null,
        val launchBrowser: Boolean = false
    ) : ComponentModel()

    data class AddDocPane(
        val icon: String? = null,
        val text: String? = null,
        val action: String? = null,
        var folderGuid:String? = null,
        var folderName:String? = null,
        val loanAppGuid: String? = null,
        val loanGuid: String? = null
    ) : ComponentModel()

    data class FolderHeaderFragment(
        val title: String? = null,
        val subtitle: String? = null,
        val subtitleColor: String? = null,
        val description: String? = null
    ) : ComponentModel()

    /**
     * Every var here is a primary-constructor property, so changing one after creation changes
     * equals, hashCode and what copy carries over; avoid mutating an instance held as a map key or
     * set element.
     */
    data class Document(
        var guid: String? = null,
        var title: String? = null,
        var status: String? = null,
        var accentColor: String? = null,
        var action: String? = null,
        var actionIcon: String? = null,
        val url:     String? = null,
        var isDraft: Boolean = false,
        var loanGuid: String? = null,
        var loanAppGuid: String? = null,
        var docData: app.docs.Document? = null,
        var replacingRejectedDoc: Boolean = false,
        var submitStatus: MutableLiveData<SubmitStatus> = LiveDataDefaults.defaultSubmitStatus(),
        var clickable: Boolean = true
    ) : ComponentModel() {

        // Enum representing possible document submission states
        enum class SubmitStatus(private val key: String) {
            SUBMITTING("submitting"),
            SUBMITTED("submitted"),
            FAILED("failed")
        }

        /**
         * Builds a draft Document component from the given document data.
         */
        constructor(data: app.docs.Document) : this() {
            // Runs after this() has applied every default, so url, loanGuid and loanAppGuid stay
            // null and submitStatus keeps its default value.
            this.guid       = data.loanDocGuid
            this.title      = data.name
            this.status     = "Ready to submit"
            this.accentColor= "#EC7000"
            this.action     = "editDocument"
            this.actionIcon = "sn-icon-menu-dots-vertical"
            // Only this constructor marks a Document as a draft; the primary constructor defaults
            // isDraft to false.
            this.isDraft    = true
            this.docData    = data
            this.replacingRejectedDoc = false
        }
    }

    data class DocumentDrafts(
        val show: Boolean = false
    ) : ComponentModel()

    /**
     * Both fields are required; loProfile may be null but still has to be given.
     */
    data class ComplianceFooter(
        val loProfile: LOProfile?,
        val showWaterMark: Boolean
    ) : ComponentModel()

    /**
     * actionUrl has no default; pass null explicitly when there is no URL.
     */
    data class CallToActionCard(
        val title: String,
        val subtitle: String,
        val illustration: String,
        val actionText: String,
        val action: String,
        val actionUrl: String?
    ) : ComponentModel()

}
