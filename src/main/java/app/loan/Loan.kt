/*
 * Represents a loan by its type and guid, plus a loan id that falls back to the guid, and lets it
 * travel through Android parcels. Equality and hashing use only type and guid, so loans that
 * differ only in loanId compare equal.
 */
package app.loan

import android.os.Parcel
import android.os.Parcelable
import app.drawing.findByCodeOrDefault

class Loan(
        val loanType: LoanType,
        val guid: String = "",
        loanId: String? = guid
): Parcelable {
    // Falls back to the guid when no usable id is given
    val loanId: String = if (loanId.isNullOrBlank()) guid else loanId

    companion object CREATOR : Parcelable.Creator<Loan> {
        override fun createFromParcel(parcel: Parcel): Loan {
            return Loan(parcel)
        }

        override fun newArray(size: Int): Array<Loan?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them: type code, guid, loanId. A null
     * guid becomes empty, and a null loanId falls back to the guid through the property
     * initializer.
     */
    constructor(parcel: Parcel) : this (
            parcel.readInt().findByCodeOrDefault(LoanType.LOAN),
            parcel.readString() ?: "",
            parcel.readString())

    /**
     * equals and hashCode both use only loanType and guid, so equal loans always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if(other !is Loan) return false
        return other.guid == guid && other.loanType == loanType
    }

    override fun hashCode(): Int {
        var result = loanType.hashCode()
        result = 31 * result + guid.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(loanType.id)
        parcel.writeString(guid)
        parcel.writeString(loanId)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun hasGuid() = guid.isNotBlank()

}
