package app.valvorio.models

import androidx.lifecycle.MutableLiveData
import app.docs.Document
import app.docs.loanDocGuid
import app.docs.name

/**
 * One row of the document portal (ValvoRioActivity): what the ValvoRio query returns, mapped by
 * ValvoRioMapper, plus the borrower's unsent drafts. ValvoRioViewFactory draws each kind.
 */
sealed class DocumentListItem {

    data class TitleItem(
        val title: String? = null,
        val headingLevel: String? = null,
        val count: Int = 0,
        val countColor: String? = null
    ) : DocumentListItem()

    data class ButtonItem(
        val title: String? = null,
        val style: String? = null,
        val icon: String? = null,
        val inCard: Boolean = true,
        val actionIcon: String? = null,
        val cardColor: String? = null
    ) : DocumentListItem()

    data class SpacerItem(val space: Double = 0.0) : DocumentListItem()

    /** A banner: in a card (the empty state), full screen (the hero banner) or as a folder card. */
    data class ImageCard(
        val title: String? = null,
        val subtitle: String? = null,
        val image: String? = null,
        val fullScreen: Boolean = false,
        val wrapInCard: Boolean = false
    ) : DocumentListItem()

    /** A folder in the card slider; its guid opens the folder ("not-sent" opens the drafts). */
    data class CardItem(
        val title: String? = null,
        var subtitle: String? = null,
        val image: String? = null,
        val guid: String? = null
    ) : DocumentListItem()

    data class CardSlider(val cards: List<CardItem> = emptyList()) : DocumentListItem()

    /** An item opened from outside the list, such as the disclosure a finished e-sign returns. */
    data class Item(val fromId: String, val value: String?) : DocumentListItem()

    /** A document card; its status follows a submission of the document it carries. */
    abstract class DocumentPortalItem : DocumentListItem() {
        enum class Status { SUBMITTING, SUBMITTED, FAILED }

        val status: MutableLiveData<Status> = MutableLiveData()

        fun statusData(): MutableLiveData<Status> = status
        abstract fun title(): String?
        abstract fun subtitle(): String?
        abstract fun colorHex(): String?
        abstract fun iconName(): String?
        abstract fun actionIconName(): String?

        /** The stored document this card sends, when it has one. */
        open fun attachment(): Document? = null
    }

    /** A requested document, as the server lists it. */
    open class DocCard(
        var title: String? = null,
        var subtitle: String? = null,
        val icon: String? = null,
        val iconColor: String? = null,
        val guid: String? = null,
        val actionIcon: String? = null,
        val documentType: String? = null
    ) : DocumentPortalItem() {
        override fun title() = title
        override fun subtitle() = subtitle
        override fun colorHex() = iconColor
        override fun iconName() = icon
        override fun actionIconName() = actionIcon
    }

    /** A draft saved on the device and not sent yet. */
    class DocumentItem(val document: Document? = null) : DocCard(
        title = document?.name,
        subtitle = "Ready to submit",
        icon = "sn-icon-document-image",
        iconColor = "#EC7000",
        guid = document?.loanDocGuid,
        actionIcon = "sn-icon-menu-dots-vertical"
    ) {
        fun document(): Document? = document
        override fun attachment(): Document? = document
    }
}
