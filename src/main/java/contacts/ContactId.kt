/*
 * Identifies a contact by its type and guid, and also carries a secondary id. Equality and hashing
 * use only the type and guid. Parcelling writes the type code, then the guid, then the id. The
 * parcel constructor reads them back in that order and passes APP_USER as the default type.
 */
package contacts

import android.os.Parcel
import android.os.Parcelable
import app.drawing.findByCodeOrDefault
import app.drawing.StringUtils

class ContactId(
    val contactType: ContactType,
    val guid: String = "",
    id: String? = guid
) : Parcelable {
    /**
     * A null or blank id falls back to the guid, so ContactId(PROSPECT, "g1", "") has id "g1".
     */
    val id = if (id != null && !StringUtils.isBlank(id)) id else guid

    /** The type under the name the share screens read it. */
    val key: ContactType get() = contactType

    /**
     * The id is left out, so two values with the same type and guid are equal even when their ids
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        return (other is ContactId
                && other.guid == guid
                && other.contactType == contactType)
    }

    override fun hashCode(): Int {
        return 31 * contactType.hashCode() + guid.hashCode()
    }

    constructor(parcel: Parcel) : this(
        contactType = parcel.readInt().findByCodeOrDefault(ContactType.APP_USER),
        guid = parcel.readString() ?: "",
        id = parcel.readString()
    )

    /**
     * This order must match the reads in the parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contactType.id)
        parcel.writeString(guid)
        parcel.writeString(id)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<ContactId> {
        override fun createFromParcel(parcel: Parcel): ContactId {
            return ContactId(parcel)
        }

        override fun newArray(size: Int): Array<ContactId?> {
            return arrayOfNulls(size)
        }
    }
}
