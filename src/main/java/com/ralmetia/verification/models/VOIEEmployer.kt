package com.ralmetia.verification.models

import android.os.Parcel
import android.os.Parcelable
import loan.graphql.VOIEEmployerFragment

/**
 * One income source of a verification report: the employer, its gross monthly income and the
 * confidence (100 or more counts as verified).
 */
data class VOIEEmployer(
    val name: String?,
    val amount: Double,
    val confidence: Int,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeDouble(amount)
        dest.writeInt(confidence)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VOIEEmployer> {
        fun fromFragment(fragment: VOIEEmployerFragment) =
            VOIEEmployer(fragment.employerName, fragment.grossMonthlyIncome, fragment.confidence)

        override fun createFromParcel(source: Parcel) =
            VOIEEmployer(source.readString(), source.readDouble(), source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<VOIEEmployer>(size)
    }
}
