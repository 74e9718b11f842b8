/*
 * Models a single loan document and moves it between JSON, GraphQL fragments, Android parcels and
 * plain maps. Writing to a parcel and the parcel constructor must handle fields in exactly the
 * same order. Both store the completion date as server-formatted text and the view flag as 1 or 0.
 * toSummary wraps one document into a single-item folder, and JSON_TO_SUMMARY uses it to turn raw
 * JSON straight into a folder.
 */
package app.loan

import android.os.Parcel
import android.os.Parcelable
import app.drawing.getBoolean
import app.drawing.getStringOrNull
import app.drawing.getStringValue
import app.drawing.isTruthy
import app.drawing.parseDateOrNull
import app.drawing.formatServerDate
import app.drawing.toDisplayText
import java.util.Date
import loan.graphql.LoanDocFragment
import org.json.JSONObject

data class LoanDoc(
    val id: String = "",
    val name: String = "",
    private val doc_type: String = "",
    var image_url: String? = null,
    val title: String = "",
    val guid: String = "",
    val status: DocStatus = DocStatus.UNDEFINED,
    val notes: String = "",
    private val borrower_completed_at: Date? = null,
    private val can_view: Boolean = false,
    var loanID: Loan? = null,
    var loanAppID: Loan? = null,
    private var folderGuid: String? = null
) : Parcelable {

    // Loan references are always restored, falling back to empty ones of the default type
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        DocStatus.fromString(parcel.readString()) ?: DocStatus.UNDEFINED,
        parcel.readString() ?: "",
        parcel.readString().parseDateOrNull(),
        parcel.readInt() == 1,
        Loan(
            loanType = LoanType.fromKey(parcel.readString() ?: "") ?: LoanType.LOAN,
            guid = parcel.readString() ?: "",
            loanId = parcel.readString()
        ),
        Loan(
            loanType = LoanType.fromKey(parcel.readString() ?: "") ?: LoanType.LOAN_APP,
            guid = parcel.readString() ?: "",
            loanId = parcel.readString()
        ),
        parcel.readString()
    )

    /**
     * Only COMPLETE counts; any other status, including UNDEFINED from an unrecognized value, is
     * incomplete.
     */
    fun isComplete(): Boolean =
        status == DocStatus.COMPLETE

    /**
     * Keys mirror those JSON_TO_LOAN_DOC reads, including the flattened loanID_* and loanAppID_*
     * fields. Status is written as its lowercased enum name, whereas the parcel stores status.key.
     */
    fun toMap(): Map<String, Any?> =
        mapOf(
            "id" to id,
            "name" to name,
            "doc_type" to doc_type,
            "image_url" to image_url,
            "title" to title,
            "guid" to guid,
            "status" to status.name.lowercase(),
            "notes" to notes,
            "borrower_completed_at" to borrower_completed_at?.formatServerDate(),
            "can_view" to can_view,
            "loanID_type" to loanID?.loanType?.key,
            "loanID_id" to loanID?.loanId,
            "loanID_guid" to loanID?.guid,
            "loanAppID_type" to loanAppID?.loanType?.key,
            "loanAppID_id" to loanAppID?.loanId,
            "loanAppID_guid" to loanAppID?.guid,
            "folder_guid" to folderGuid
        )

    /**
     * The folder takes folderGuid when it is set and otherwise the document's own guid. It copies
     * name, status and loan references, and is flagged isWrapped.
     */
    fun toSummary(): LoanDocFolder =
        LoanDocFolder(
            id = id,
            guid = folderGuid ?: guid,
            mivoVio = listOf(this),
            name = name,
            status = status,
            status_string = status.key.toDisplayText(),
            isWrapped = true,
            loanID = loanID,
            loanAppID = loanAppID
        )

    /**
     * This order is a contract with the parcel constructor: each loan reference goes out as type
     * key, guid, then id, and the constructor reads it back in that order. A null reference is
     * written as three nulls but is read back as a Loan object, with the fallback type when the
     * key matches none.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(doc_type)
        parcel.writeString(image_url)
        parcel.writeString(title)
        parcel.writeString(guid)
        parcel.writeString(status.key)
        parcel.writeString(notes)
        // The date is written as formatted text and parsed back by parseDateOrNull in the
        // constructor, so it survives only as far as that format carries it.
        parcel.writeString(borrower_completed_at?.formatServerDate())
        parcel.writeInt(if (can_view) 1 else 0)
        parcel.writeString(loanID?.loanType?.key)
        parcel.writeString(loanID?.guid)
        parcel.writeString(loanID?.loanId)
        parcel.writeString(loanAppID?.loanType?.key)
        parcel.writeString(loanAppID?.guid)
        parcel.writeString(loanAppID?.loanId)
        parcel.writeString(folderGuid)
    }

    override fun describeContents(): Int = 0

    val isCanView: Boolean get() =
        can_view

    companion object CREATOR : Parcelable.Creator<LoanDoc> {

        /**
         * Builds every loan reference even when its keys are absent, defaulting the type to LOAN
         * or LOAN_APP when the key matches none. Only the loan ids and folder guid are read as
         * nullable.
         */
        val JSON_TO_LOAN_DOC: (JSONObject) -> LoanDoc = { json ->
            LoanDoc(
                id = json.getStringValue("id"),
                name = json.getStringValue("name"),
                doc_type = json.getStringValue("doc_type"),
                image_url = json.getStringValue("image_url"),
                title = json.getStringValue("title"),
                guid = json.getStringValue("guid"),
                status = DocStatus.fromString(json.getStringValue("status")) ?: DocStatus.UNDEFINED,
                notes = json.getStringValue("notes"),
                borrower_completed_at = json.getStringValue("borrower_completed_at").parseDateOrNull(),
                can_view = json.getBoolean("can_view", false),
                loanID = Loan(
                    loanType = LoanType.fromKey(json.getStringValue("loanID_type")) ?: LoanType.LOAN,
                    guid = json.getStringValue("loanID_guid"),
                    loanId = json.getStringOrNull("loanID_id")
                ),
                loanAppID = Loan(
                    loanType = LoanType.fromKey(json.getStringValue("loanAppID_type")) ?: LoanType.LOAN_APP,
                    guid = json.getStringValue("loanAppID_guid"),
                    loanId = json.getStringOrNull("loanAppID_id")
                ),
                folderGuid = json.getStringOrNull("folder_guid")
            )
        }

        /**
         * Fills only the fields the fragment carries. doc_type, title, loan references and
         * folderGuid keep their defaults, so toSummary on such a document falls back to guid.
         */
        val RECORD_TO_LOAN_DOC: (LoanDocFragment) -> LoanDoc = { fragment ->
            LoanDoc(
                id = fragment.id,
                guid = fragment.guid,
                borrower_completed_at = fragment.borrower_completed_at,
                image_url = fragment.image_url,
                name = fragment.name.orEmpty(),
                status = DocStatus.fromString(fragment.status) ?: DocStatus.UNDEFINED,
                notes = fragment.notes.orEmpty(),
                can_view = fragment.can_view.isTruthy()
            )
        }

        val JSON_TO_SUMMARY: (JSONObject) -> LoanDocFolder = { json ->
            JSON_TO_LOAN_DOC(json).toSummary()
        }

        /**
         * Delegates to the secondary constructor, which consumes fields in writeToParcel's order.
         */
        override fun createFromParcel(parcel: Parcel): LoanDoc =
            LoanDoc(parcel)

        override fun newArray(size: Int): Array<LoanDoc?> =
            arrayOfNulls(size)
    }
}
