/*
 * Models a folder of loan documents that is read from JSON, written back to a map and passed
 * between Android components as a Parcelable. The JSON parser and the Parcel constructor both feed
 * the primary constructor. writeToParcel must write fields in exactly the order the Parcel
 * constructor reads them. A folder is either wrapped around a single document or a plain folder,
 * and isSingleIncomplete, isRejected, unwrap2 and isComplete all branch first on isWrapped.
 */
package app.loan

import android.os.Parcel
import android.os.Parcelable
import app.drawing.DateUtils2
import app.drawing.formatServerDate
import app.drawing.JsonUtils
import app.drawing.parseDateOrNull
import org.json.JSONObject
import java.util.Date

/**
 * A folder of docs for a loan or a loan app.
 * Parse a [LoanDocFolder] from a [JSONObject] with [CREATOR.getJsonParser] and map it back with [toJson].
 */
class LoanDocFolder(val id: String = "", val borrower_complete_count: Int = 0,
                    val borrower_marked_completed_at: Date? = null, val guid: String = "",
                    val mivoVio: List<LoanDoc> = emptyList(), val name: String = "",
                    val status: DocStatus = DocStatus.UNDEFINED, val status_string: String = "",
                    val status_message: String = "",
                    val isWrapped: Boolean = false,
                    var loanID: Loan? = null, var loanAppID: Loan? = null) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes; reordering either side shifts every later
     * field. Each loan reference is read as type, guid and id, matching the write order. Both
     * references are always rebuilt as non-null Loan objects even when nulls were written, falling
     * back to LOAN or LOAN_APP when fromKey gives null. The date comes back through
     * parseDateOrNull, so a null date stays null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString().parseDateOrNull(),
            parcel.readString() ?: "",
            parcel.createTypedArrayList(LoanDoc) ?: emptyList(),
            parcel.readString() ?: "",
            DocStatus.fromString(parcel.readString()) ?: DocStatus.UNDEFINED,
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt() == 1,
            Loan(LoanType.fromKey(parcel.readString() ?: "") ?: LoanType.LOAN, parcel.readString() ?: "", parcel.readString()),
            Loan(LoanType.fromKey(parcel.readString() ?: "") ?: LoanType.LOAN_APP, parcel.readString() ?: "", parcel.readString())
    )

    /**
     * Creator Android uses to rebuild folders from a Parcel; it also holds the JSON parser. The
     * parser defaults borrower_complete_count to -1 when it is absent, while the constructor
     * default is 0. It reads both loan references from flat loanID_* and loanAppID_* keys and
     * always builds both Loan objects.
     */
    companion object CREATOR : Parcelable.Creator<LoanDocFolder> {

        /**
         * Parse the [JSONObject] into a [LoanDocFolder] object
         */
        private val JSON_PARSER: ((JSONObject) -> LoanDocFolder) = {
            LoanDocFolder(
                    JsonUtils.getString(it, "id"),
                    JsonUtils.getInt(it, "borrower_complete_count", -1),
                    JsonUtils.getDate(it, "borrower_marked_completed_at"),
                    JsonUtils.getString(it, "guid"),
                    JsonUtils.getObjectList(it, "loan_docs", LoanDoc.JSON_TO_LOAN_DOC),
                    JsonUtils.getString(it, "name"),
                    DocStatus.fromString(JsonUtils.getString(it, "status")) ?: DocStatus.UNDEFINED,
                    JsonUtils.getString(it, "status_string"),
                    JsonUtils.getString(it, "status_message"),
                    JsonUtils.getBoolean(it, "is_wrapped", false),
                    Loan(
                            LoanType.fromKey(JsonUtils.getString(it, "loanID_type")) ?: LoanType.LOAN,
                            JsonUtils.getString(it, "loanID_guid"),
                            JsonUtils.getStringOrNull(it, "loanID_id")),
                    Loan(
                            LoanType.fromKey(JsonUtils.getString(it, "loanAppID_type")) ?: LoanType.LOAN_APP,
                            JsonUtils.getString(it, "loanAppID_guid"),
                            JsonUtils.getStringOrNull(it, "loanAppID_id"))
            )
        }

        // Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
        override fun newArray(size: Int): Array<LoanDocFolder?> {
            return arrayOfNulls(size)
        }

        // Delegates to the Parcel constructor, which must stay in step with writeToParcel.
        override fun createFromParcel(source: Parcel): LoanDocFolder {
            return LoanDocFolder(source)
        }

        /**
         * Get the parser function that parses a JSONObject into a [LoanDocFolder] object
         */
        fun getJsonParser(): (JSONObject) -> LoanDocFolder {
            // Exposes the private parser as a function value.
            return LoanDocFolder.JSON_PARSER
        }
    }

    /**
     * True only for an unwrapped folder holding exactly one document whose status is INCOMPLETE;
     * an empty list, two documents or a wrapped folder all give false.
     */
    fun isSingleIncomplete(): Boolean {
        return if (isWrapped) {
            false
        } else {
            mivoVio.size == 1 && mivoVio[0].status == DocStatus.INCOMPLETE
        }
    }

    /**
     * If this is still a top-level incomplete folder with a single spec then this folder is rejected
     */
    fun isRejected(): Boolean {
        // A wrapped folder uses its own status. An unwrapped folder counts as rejected exactly
        // when isSingleIncomplete holds, so one holding two documents is not rejected whatever its
        // status.
        return if (isWrapped) {
            status == DocStatus.REJECTED
        } else {
            isSingleIncomplete()
        }
    }

    /**
     * Uses the same keys the JSON parser reads. Dates pass through formatServerDate and documents
     * through LoanDoc.toMap, and a null loan reference yields null for all three of its keys.
     */
    fun toJson(): Map<String, Any?> {
        return mapOf(
                "id" to id,
                "borrower_complete_count" to borrower_complete_count,
                "borrower_marked_completed_at" to borrower_marked_completed_at?.formatServerDate(),
                "guid" to guid,
                "loan_docs" to mivoVio.map { it.toMap() },
                "name" to name,
                "status" to status.key,
                "status_string" to status_string,
                "status_message" to status_message,
                "is_wrapped" to isWrapped,
                "loanID_type" to loanID?.loanType?.key,
                "loanID_id" to loanID?.loanId,
                "loanID_guid" to loanID?.guid,
                "loanAppID_type" to loanAppID?.loanType?.key,
                "loanAppID_id" to loanAppID?.loanId,
                "loanAppID_guid" to loanAppID?.guid
        )
    }

    /**
     * Returns the first document of a wrapped folder, or of an unwrapped folder that passes
     * isSingleIncomplete. Any other unwrapped folder throws UnsupportedOperationException, and a
     * wrapped folder with an empty list fails on the index.
     */
    fun unwrap2(): LoanDoc {
        if (isWrapped) {
            return mivoVio[0]
        } else {
            if (isSingleIncomplete()) {
                return mivoVio[0]
            } else {
                throw UnsupportedOperationException("Can only call unwrap() on a LoanDocFolder that was created with wrap() or is in initial state")
            }
        }
    }

    /**
     * Field order must match the Parcel constructor one for one. isWrapped is written as 1 or 0,
     * and missing loan parts are written as null strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(borrower_complete_count)
        dest.writeString(borrower_marked_completed_at?.formatServerDate())
        dest.writeString(guid)
        // Pairs with createTypedArrayList(LoanDoc) in the Parcel constructor.
        dest.writeTypedList(mivoVio)
        dest.writeString(name)
        dest.writeString(status.key)
        dest.writeString(status_string)
        dest.writeString(status_message)
        dest.writeInt(if (isWrapped) 1 else 0)
        dest.writeString(loanID?.loanType?.key)
        dest.writeString(loanID?.guid)
        dest.writeString(loanID?.loanId)
        dest.writeString(loanAppID?.loanType?.key)
        dest.writeString(loanAppID?.guid)
        dest.writeString(loanAppID?.loanId)
    }

    /**
     * Reports no special contents, since only strings, ints and typed lists are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all twelve fields, including the mutable loanID and loanAppID. Reassigning either
     * one changes equality and hash, so a folder kept in a hash-based collection should not have
     * them changed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanDocFolder) return false

        if (id != other.id) return false
        if (borrower_complete_count != other.borrower_complete_count) return false
        if (borrower_marked_completed_at != other.borrower_marked_completed_at) return false
        if (guid != other.guid) return false
        if (mivoVio != other.mivoVio) return false
        if (name != other.name) return false
        if (status != other.status) return false
        if (status_string != other.status_string) return false
        if (status_message != other.status_message) return false
        if (isWrapped != other.isWrapped) return false
        if (loanID != other.loanID) return false
        if (loanAppID != other.loanAppID) return false

        return true
    }

    /**
     * Folds the same twelve fields as equals, in order, with the factor 31, counting isWrapped as
     * 1 or 0 and null values as 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + borrower_complete_count
        result = 31 * result + (borrower_marked_completed_at?.hashCode() ?: 0)
        result = 31 * result + guid.hashCode()
        result = 31 * result + mivoVio.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + status_string.hashCode()
        result = 31 * result + status_message.hashCode()
        result = 31 * result + (if (isWrapped) 1 else 0)
        result = 31 * result + (loanID?.hashCode() ?: 0)
        result = 31 * result + (loanAppID?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoanDocFolder(id=$id, borrower_complete_count=$borrower_complete_count, borrower_marked_completed_at=$borrower_marked_completed_at, guid=$guid, mivoVio=$mivoVio, name=$name, status=$status, status_string=$status_string, status_message=$status_message, isWrapped=$isWrapped, loanID=$loanID, loanAppID=$loanAppID)"
    }

    /**
     * A wrapped folder takes completion from its document through unwrap2. An unwrapped folder is
     * complete once borrower_marked_completed_at is set, whatever its status or documents.
     */
    fun isComplete(): Boolean {
        return if (isWrapped) {
            unwrap2().isComplete()
        } else {
            borrower_marked_completed_at != null
        }
    }
}
