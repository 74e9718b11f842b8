/*
 * Defines the row kinds of the loan details list as subclasses of one sealed class, so a when over
 * ListItem can cover every kind. Each row holds only the data its view needs, mostly nullable with
 * defaults so a mapper can fill in whatever it has. The key-value and header rows find their enum
 * from server text by a case-insensitive name match in fromValue. The id lives in the base class,
 * outside every row's constructor, so it is set after construction and stays out of equals,
 * hashCode, copy and toString.
 */
package app.loan

import app.loan2.PicassoUtils
import app.logging.AnalyticsTracker
import contacts.LOProfile

/**
 * One row of the loan details list: built by app.mapper's LoanDetailsMapper, drawn by
 * LoanDetailViewHolder, and handled on tap by LoanDetailActionHandler. The id tags the rows of a
 * group so that they can be found and removed again.
 */
sealed class ListItem {

    /**
     * Null until setId runs; being outside every row's primary constructor, it is not compared by
     * equals, so two rows with equal data but different ids are equal.
     */
    private var itemId: String? = null

    /**
     * Can be called again, and the last id wins; a row made by copy starts again with no id.
     */
    fun setId(id: String) {
        itemId = id
    }

    fun id(): String? = itemId

    data class LoanDetailsKeyValueItem(
        val label: String? = null,
        val value: String? = null,
        val type: KeyValueType? = null
    ) : ListItem() {
        enum class KeyValueType {
            TEXT, EMAIL, PHONE, ADDRESS, TIMESTAMP;

            companion object {
                /**
                 * Matches the enum name ignoring case, e.g. "phone" gives PHONE; null or an
                 * unknown text gives null, so the caller picks the fallback.
                 */
                fun fromValue(value: String?): KeyValueType? =
                    values().firstOrNull { it.name.equals(value, ignoreCase = true) }
            }
        }
    }

    /**
     * Most fields are nullable with defaults, so a row can be built from whichever of assignment,
     * document or task ids the source has; the three booleans default to false.
     */
    data class LoanDetailLoanTask(
        val type: LoanTaskType? = null,
        val guid: String? = null,
        val title: String? = null,
        val sublabel: String? = null,
        val message: String? = null,
        val detail: String? = null,
        val status: String? = null,
        val accessory: Boolean = false,
        val completeButton: Boolean = false,
        val ctaButtonVisible: Boolean = false,
        val assignment: Assignment? = null,
        val loanDoc: LoanDoc? = null,
        val loanId: String? = null,
        val loanAppId: String? = null,
        val taskGuid: String? = null,
        val docName: String? = null
    ) : ListItem() {
        enum class LoanTaskType {
            LOAN_DOC, LOAN_DOC_FOLDER, DISCLOSURE_ASSIGNMENT, CUSTOM_FORM_REQUEST, CONTINUE_LOAN_APP, ADD_TASK
        }
    }

    data class LoanDetailsInsuranceItem(
        val type: InsuranceType? = null,
        val taskGuid: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val completed: Boolean = false,
        val activationRoute: String? = null
    ) : ListItem() {
        enum class InsuranceType { EVIDENCE_OF_INSURANCE }
    }

    data class LoanDetailsButtonItem(
        val label: String? = null,
        val description: String? = null,
        val iconName: String? = null,
        val buttonType: ButtonType? = null
    ) : ListItem() {
        enum class ButtonType { CREATE_NEW_LOAN_APP }
    }

    /**
     * Holds its rows as nullable entries; isExpanded is a var in the constructor, so flipping it
     * changes the group's equals and hashCode.
     */
    data class LoanDetailsSectionGroupItem(
        val groupName: String? = null,
        val items: List<ListItem?> = emptyList(),
        var isExpanded: Boolean = false
    ) : ListItem()

    data class LoanDetailsHeaderItem(
        val text: String? = null,
        val type: HeaderType? = null,
        val badgeCount: Int = 0,
        val actionLabel: String? = null,
        val actionDetail: String? = null,
        val loanGuid: String? = null,
        val loanAppGuid: String? = null
    ) : ListItem() {
        enum class HeaderType {
            HEADER, TITLE, HTML;

            companion object {
                /**
                 * Same lookup as KeyValueType.fromValue: case-insensitive, e.g. "html" gives HTML,
                 * and null for anything else.
                 */
                fun fromValue(value: String?): HeaderType? =
                    values().firstOrNull { it.name.equals(value, ignoreCase = true) }
            }
        }
    }

    data class LoanDetailsStatusItem(
        val label: String? = null,
        val value: String? = null,
        val actionText: String? = null,
        val showembedded: Boolean = false,
        val hasAction: Boolean = false,
        val loanAppId: String? = null
    ) : ListItem()

    data class LoanDetailsProgressItem(
        val displaySmaller: Boolean = false,
        val hasDetails: Boolean = false,
        val totalSteps: Int? = null,
        val completedSteps: Int? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val milestoneDescription: String? = null,
        val isCurrent: Boolean = false,
        val isCompleted: Boolean = false,
        val folderGuid: String? = null
    ) : ListItem()

    data class LoanDetailsRequestItem(
        val message: String? = null,
        val buttonText: String? = null,
        val loanId: String? = null
    ) : ListItem()

    /**
     * takePictureSelected and uploadSelected are mutable constructor properties, so a row's
     * equality follows what the user has picked.
     */
    data class LoanDetailsUploadItem(
        val isDisabled: Boolean = false,
        val disabledMessage: String? = null,
        val canuploadDocuments: Boolean? = null,
        val loanGuid: String? = null,
        val appGuid: String? = null,
        val folderGuid: String? = null,
        val source: String? = null,
        var takePictureSelected: Boolean = false,
        var uploadSelected: Boolean = false
    ) : ListItem()

    data class LoanDetailsDividerItem(
        val divider: Boolean = true
    ) : ListItem()

    data class LoanDetailsAccessItem(
        val loanId: String? = null,
        val title: String? = null,
        val checkboxText: String? = null,
        val isChecked: Boolean = false
    ) : ListItem()

    /** The list's last row: the loan officer's profile drawn as the compliance footer. */
    data class ProfileItem(
        val profile: LOProfile,
        val picassoUtils: PicassoUtils,
        val logUtils: AnalyticsTracker
    ) : ListItem()
}
