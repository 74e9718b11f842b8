/*
 * Holds one prospect's contact details and outreach flags, and converts them three ways: a Parcel
 * for passing between Android components, JSON through PARSER, and a map through toMap. The Parcel
 * path carries all ten fields, but PARSER and toMap handle only eight. As a result, partnerGuid
 * and sacID come back empty after a JSON round trip. equals and hashCode compare all ten fields.
 */
package app.contacts.profile

import android.os.Parcel
import android.os.Parcelable
import app.converter.jsonMapRequestConverter
import app.converter.responseParser
import app.drawing.getBoolean as readBoolean
import app.drawing.getString as readString
import org.json.JSONObject

class Prospect(

    val guid: String = "",

    var firstName: String = "",

    var lastName: String = "",

    var email: String = "",

    var phone: String = "",

    var sentText: Boolean = false,

    var sentEmail: Boolean = false,

    var note: String = "",

    private val partnerGuid: String = "",

    var sacID: String = ""
) : Parcelable {

    /**
     * Keys match the ones PARSER reads, so a map built here parses back to the same eight fields;
     * partnerGuid and sacID are left out.
     */
    fun toMap() = mapOf(
        "guid" to guid,
        "first_name" to firstName,
        "last_name" to lastName,
        "email" to email,
        "phone" to phone,
        "sent_text" to sentText,
        "sent_email" to sentEmail,
        "note" to note
    )

    /**
     * isBlank treats whitespace-only values as missing. The three checks exclude each other, and
     * all three return false when both values are blank, e.g. phone " " and email "".
     */
    fun hasEmailAndPhone() = !phone.isBlank() && !email.isBlank()
    fun hasEmailOnly() = !email.isBlank() && phone.isBlank()
    fun hasPhoneOnly() = !phone.isBlank() && email.isBlank()

    override fun describeContents() = 0

    /**
     * Includes partnerGuid and sacID, which toMap does not send, so two prospects that produce the
     * same map can still be unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Prospect) return false

        if (guid != other.guid) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (email != other.email) return false
        if (phone != other.phone) return false
        if (sentText != other.sentText) return false
        if (sentEmail != other.sentEmail) return false
        if (note != other.note) return false
        if (partnerGuid != other.partnerGuid) return false
        if (sacID != other.sacID) return false

        return true
    }

    override fun hashCode(): Int {
        var result = guid.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + (if (sentText) 1 else 0)
        result = 31 * result + (if (sentEmail) 1 else 0)
        result = 31 * result + note.hashCode()
        result = 31 * result + partnerGuid.hashCode()
        result = 31 * result + sacID.hashCode()
        return result
    }

    override fun toString(): String {
        return "Prospect(guid=$guid, firstName=$firstName, lastName=$lastName, email=$email, phone=$phone, sentText=$sentText, sentEmail=$sentEmail, note=$note, partnerGuid=$partnerGuid, sacID=$sacID)"
    }

    /**
     * Field order here must match createFromParcel exactly, because a Parcel is read back by
     * position; each boolean is written as the int 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(guid)
            writeString(firstName)
            writeString(lastName)
            writeString(email)
            writeString(phone)
            writeInt(if (sentText) 1 else 0)
            writeInt(if (sentEmail) 1 else 0)
            writeString(note)
            writeString(partnerGuid)
            writeString(sacID)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Prospect> =
            object : Parcelable.Creator<Prospect> {

                // Reads in the same order as writeToParcel; any nonzero int counts as true.
                override fun createFromParcel(parcel: Parcel): Prospect {
                    return Prospect(
                        guid = parcel.readString()!!,
                        firstName = parcel.readString()!!,
                        lastName = parcel.readString()!!,
                        email = parcel.readString()!!,
                        phone = parcel.readString()!!,
                        sentText = parcel.readInt() != 0,
                        sentEmail = parcel.readInt() != 0,
                        note = parcel.readString()!!,
                        partnerGuid = parcel.readString()!!,
                        sacID = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Prospect?> = arrayOfNulls(size)
            }

        /**
         * Missing sent_text or sent_email values default to false. partnerGuid and sacID are not
         * read, so they keep their empty defaults.
         */
        val PARSER: (JSONObject) -> Prospect = {
            Prospect(
                guid = it.readString("guid"),
                firstName = it.readString("first_name"),
                lastName = it.readString("last_name"),
                email = it.readString("email"),
                phone = it.readString("phone"),
                sentText = it.readBoolean("sent_text", false),
                sentEmail = it.readBoolean("sent_email", false),
                note = it.readString("note")
            )
        }

        /**
         * Built from PARSER through responseParser.
         */
        private val RESPONSE_CONVERTER = responseParser(PARSER)

        private val REQUEST_CONVERTER = jsonMapRequestConverter<Prospect> {
            it.toMap()
        }
    }
}
